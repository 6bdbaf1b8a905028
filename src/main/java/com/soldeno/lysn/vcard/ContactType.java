package com.soldeno.lysn.vcard;

/**
 * The TYPE parameter values of email entries; toString gives the value as it appears in the card.
 */
public enum ContactType {
    HOME, WORK, OTHER, INTERNET
}
