package com.soldeno.lysn.vcard;

/**
 * The standard vCard properties and parameters the app reads and writes; toString gives the name
 * as it appears in the card.
 */
public enum VCardProperty {
    BEGIN, END, VERSION, N, FN, TEL, EMAIL, CHARSET
}
