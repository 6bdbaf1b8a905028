package com.soldeno.lysn.domains;

import java.util.Map;

/**
 * Box settings of a message, kept under the "ourBox" key of the common metadata.
 */
public class OurBox {
    public static final String DATA_KEY_BGCOLOR = "bgColor";

    private String bgColor;

    /**
     * Null when the message carries no box settings.
     */
    public static OurBox createOurBoxFromMap(Map<String, Object> map) {
        if (map == null) return null;
        OurBox ourBox = new OurBox();
        if (map.get(DATA_KEY_BGCOLOR) != null) ourBox.bgColor = map.get(DATA_KEY_BGCOLOR).toString();
        return ourBox;
    }

    public String getBgColor() {
        return bgColor;
    }
}
