package com.soldeno.lysn.vcard;

/**
 * vCard extension properties (X-...); toString gives the name as it appears in the card.
 */
public enum VCardExtendedProperty {
    X_ABLABEL;

    @Override
    public String toString() {
        return name().replace('_', '-');
    }
}
