/*
 * Builds vCard text in a StringBuilder, one CRLF-terminated content line per call. A caller writes
 * a card with writeBegin and writeVersion, then FN, N, TEL, EMAIL and label lines, then writeEnd,
 * and reads the text through getResult; nothing enforces that order. The one-line methods forward
 * to the same writers under other names. The shared itemIndex links grouped lines: TEL and EMAIL
 * written with hasItem take the current itemN prefix, and only writeLabel advances it. Names,
 * values and parameters are appended as given, without escaping.
 */
package com.soldeno.lysn.vcard;

import java.util.ArrayList;
import java.util.HashMap;

public class VCardWriter {
    /**
     * Only positions 1 (';'), 2 (':') and 6 ('.') are read by the writers below.
     */
    private final static char[] SEPARATORS = {',', ';', ':', '\\', '\n', '\r', '.'};
    private final static String[] ESCAPES = {"\\r", "\\n", "\\N", "\\\\", "\\,", "\\;", "\\:"};

    /**
     * Set in the constructor and not cleared by any method here, so one writer accumulates every
     * card written with it, and getResult returns all of them together.
     */
    StringBuilder builder = null;
    /**
     * Starts at 0 and grows by one with each writeLabel call.
     */
    int itemIndex = 0;

    public VCardWriter() {
        builder = new StringBuilder();
    }

    public String getResult() {
        if (builder == null) return null;

        return builder.toString();
    }

    // The same writers under the names their callers use.
    public String toText() { return getResult(); }
    public String getVCardString() { return getResult(); }
    public HashMap<String, String> defaultNameParams() { return createCharsetParams(); }
    public HashMap<String, String> getDefaultOptions() { return createCharsetParams(); }
    public String getEmailTypeLabel(int type) { return getEmailType(type); }
    public String getPhoneTypeLabel(int type) { return getPhoneType(type); }
    public void begin() { writeBegin(); }
    public void startVCard() { writeBegin(); }
    public void addVersion() { writeVersion(); }
    public void appendVersion() { writeVersion(); }
    public void finish() { writeEnd(); }
    public void endVCard() { writeEnd(); }
    public void addName(String name, HashMap<String, String> params) { writeFormattedNameMap(name, params); }
    public void appendDisplayName(String name, HashMap<String, String> params) { writeFormattedNameMap(name, params); }
    public void appendStructuredName(ArrayList<String> categories, HashMap<String, String> params) { writeStructuredNameMap(categories, params); }
    public void addPhone(String value, String type, boolean hasItem) { writeTel(value, type, hasItem); }
    public void appendPhone(String value, String type, boolean hasItem) { writeTel(value, type, hasItem); }
    public void appendEmail(String value, String type, boolean hasItem) { writeEmail(value, type, hasItem); }
    public void appendExtendedProperty(String label, String value) { writeLabel(label, value); }

    /**
     * Returns a new map holding the CHARSET key set to utf-8, for use with the FN and N map
     * writers.
     */
    public HashMap<String, String> createCharsetParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(VCardProperty.CHARSET.toString(), "utf-8");
        return params;
    }

    public String getEmailType(int type) {
        // -1 and any index at or past the array length give null, which writeTel and writeEmail
        // treat as no type.
        if (type == -1 || VCardContact.emailTypeParams.length <= type) {
            return null;
        } else {
            return  VCardContact.emailTypeParams[type];
        }
    }

    public String getPhoneType(int type) {
        if (type == -1 || VCardContact.phoneTypeParams.length <= type) {
            return null;
        } else {
            return VCardContact.phoneTypeParams[type];
        }
    }

    public void writeBegin() {
        builder.append(VCardProperty.BEGIN.toString());
        builder.append(SEPARATORS[2]);
        builder.append("VCARD");
        builder.append("\r\n");
    }

    public void writeEmail(String value, String type, boolean hasItem) {

        if (hasItem) {
            // With hasItem, the line gets the current group; e.g. itemIndex 2 gives
            // "item2.EMAIL…". The index is not advanced here.
            builder.append("item" + itemIndex);
            builder.append(SEPARATORS[6]);
        }

        builder.append(VCardProperty.EMAIL.toString());

        if (type != null && !type.isEmpty()) {
            builder.append(SEPARATORS[1]);
            builder.append(type);
        }
        builder.append(SEPARATORS[2]);
        builder.append(value);
        builder.append("\r\n");
    }

    public void writeEmailWithParams(String value, ArrayList<String[]> params, boolean hasItem) {

        if (hasItem) {
            builder.append("item" + itemIndex);
            builder.append(SEPARATORS[6]);
        }

        builder.append(VCardProperty.EMAIL.toString());

        // Pairs are written as NAME=VALUE with ';' between them and none after the last; e.g.
        // pairs A=1 and B=2 give "EMAIL;A=1;B=2:". The counter i only decides whether a separator
        // follows.
        if (params != null && params.size() > 0) {
            builder.append(SEPARATORS[1]);

            int i = 0;
            for (String[] pair : params) {
                builder.append(pair[0]);
                builder.append("=");
                builder.append(pair[1]);

                if (params.size() - 1 > i) {
                    builder.append(SEPARATORS[1]);
                }

                i++;
            }
        }

        builder.append(SEPARATORS[2]);
        builder.append(value);
        builder.append("\r\n");
    }

    public void writeEnd() {
        builder.append(VCardProperty.END.toString());
        builder.append(SEPARATORS[2]);
        builder.append("VCARD");
        builder.append("\r\n");
    }

    /**
     * Always prefixes the line with the current group and then advances itemIndex. A TEL or EMAIL
     * written with hasItem just before this call therefore shares its itemN group.
     */
    public void writeLabel(String label, String value) {
        builder.append("item");
        builder.append(itemIndex);
        builder.append(SEPARATORS[6]);
        builder.append(label);
        builder.append(SEPARATORS[2]);
        builder.append(value);
        builder.append("\r\n");
        itemIndex++;
    }

    public void writeFormattedName(String name, ArrayList<String[]> params) {
        builder.append(VCardProperty.FN.toString());

        // Same pair joining as writeEmailWithParams, here for the FN line.
        if (params != null && params.size() > 0) {
            builder.append(SEPARATORS[1]);

            int i = 0;

            for (String[] pair : params) {
                builder.append(pair[0]);
                builder.append("=");
                builder.append(pair[1]);

                if (params.size() - 1 > i) {
                    builder.append(SEPARATORS[1]);
                }

                i++;
            }
        }

        builder.append(SEPARATORS[2]);
        builder.append(name);
        builder.append("\r\n");
    }

    public void writeFormattedNameMap(String name, HashMap<String, String> params) {
        builder.append(VCardProperty.FN.toString());

        if (params != null && params.size() > 0) {
            builder.append(SEPARATORS[1]);

            int i = 0;

            // HashMap iteration order is not defined, so the parameters may appear in any order.
            for (String key : params.keySet()) {
                builder.append(key);
                builder.append("=");
                builder.append(params.get(key));

                if (params.size() - 1 > i) {
                    builder.append(SEPARATORS[1]);
                }

                i++;
            }
        }

        builder.append(SEPARATORS[2]);
        builder.append(name);
        builder.append("\r\n");
    }

    public void writeStructuredName(ArrayList<String> categories, ArrayList<String[]> params) {
        builder.append(VCardProperty.N.toString());

        if (params != null && params.size() > 0) {
            builder.append(SEPARATORS[1]);

            int i = 0;

            for (String[] pair : params) {
                builder.append(pair[0]);
                builder.append("=");
                builder.append(pair[1]);

                if (params.size() - 1 > i) {
                    builder.append(SEPARATORS[1]);
                }

                i++;
            }
        }

        builder.append(SEPARATORS[2]);

        // Each component is followed by ';', with null components written as empty, so the line
        // always ends with ';'; e.g. ["Doe", null, "John"] gives "N:Doe;;John;". categories itself
        // must not be null.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) != null) {
                builder.append(categories.get(i));
            }

            builder.append(SEPARATORS[1]);
        }

        builder.append("\r\n");
    }

    public void writeStructuredNameMap(ArrayList<String> categories, HashMap<String, String> params) {
        builder.append(VCardProperty.N.toString());

        if (params != null && params.size() > 0) {
            builder.append(SEPARATORS[1]);

            int i = 0;

            // Same map-based parameter writing as writeFormattedNameMap, in HashMap order.
            for (String key : params.keySet()) {
                builder.append(key);
                builder.append("=");
                builder.append(params.get(key));

                if (params.size() - 1 > i) {
                    builder.append(SEPARATORS[1]);
                }

                i++;
            }
        }

        builder.append(SEPARATORS[2]);

        // Components are written as in writeStructuredName, each followed by ';'.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) != null) {
                builder.append(categories.get(i));
            }

            builder.append(SEPARATORS[1]);
        }

        builder.append("\r\n");
    }

    public void writeTel(String value, String type, boolean hasItem) {

        // Same layout as writeEmail, with the TEL property; e.g. type "TYPE=CELL" and value 123
        // without hasItem give "TEL;TYPE=CELL:123".
        if (hasItem) {
            builder.append("item" + itemIndex);
            builder.append(SEPARATORS[6]);
        }

        builder.append(VCardProperty.TEL.toString());

        if (type != null && !type.isEmpty()) {
            builder.append(SEPARATORS[1]);
            builder.append(type);
        }


        builder.append(SEPARATORS[2]);
        builder.append(value);
        builder.append("\r\n");
    }

    public void writeTelWithParams(String value, ArrayList<String[]> params, boolean hasItem) {

        if (hasItem) {
            builder.append("item" + itemIndex);
            builder.append(SEPARATORS[6]);
        }

        builder.append(VCardProperty.TEL.toString());

        // Same pair joining as writeEmailWithParams.
        if (params != null && params.size() > 0) {
            builder.append(SEPARATORS[1]);

            int i = 0;
            for (String[] pair : params) {
                builder.append(pair[0]);
                builder.append("=");
                builder.append(pair[1]);

                if (params.size() - 1 > i) {
                    builder.append(SEPARATORS[1]);
                }

                i++;
            }
        }

        builder.append(SEPARATORS[2]);
        builder.append(value);
        builder.append("\r\n");
    }

    public void writeVersion() {
        builder.append(VCardProperty.VERSION.toString());
        builder.append(SEPARATORS[2]);
        // The version text comes from VCardVersion.V3_0, whatever the card's content.
        builder.append(VCardVersion.V3_0.getVersion());
        builder.append("\r\n");
    }
}
