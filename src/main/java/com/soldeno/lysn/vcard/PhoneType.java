/*
 * Lists vCard phone type tokens, each paired with a readable description. getType returns the
 * token and getDescription returns the text.
 */
package com.soldeno.lysn.vcard;

public enum PhoneType {
    /**
     * Every token equals its constant's name. So toString(), which VCardContact compares against,
     * gives the same text as getType().
     */
    TYPE("TYPE", "Type")
    ,HOME("HOME", "Home")
    ,WORK("WORK", "Work")
    , OTHER("OTHER", "Other")
    , VOICE("VOICE", "Voice")
    , FAX("FAX", "Fax")
    , CELL("CELL", "Cell")
    , PAGER("PAGER", "Pager")
    , BBS("BBS", "BBS")
    , MODEM("MODEM", "Modem")
    , CAR("CAR", "Car")
    , ISDN("ISDN", "ISDN")
    , VIDEO("VIDEO", "Video")
    , MSG("MSG", "Message Service")
    , PREF("PREF", "Preferred")
    , NON_STANDARD("NON_STANDARD", "Non-Standard");

    private final String type;
    private final String desc;

    PhoneType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getDescription() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
