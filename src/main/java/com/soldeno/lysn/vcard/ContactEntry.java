/*
 * Splits one vCard content line into an optional group, an upper-cased property name, a list of
 * name/value parameter pairs and the raw text after the first unquoted colon. VCardParser calls
 * parse once for each line inside a card and dispatches on the resulting name.
 */
package com.soldeno.lysn.vcard;

import java.util.ArrayList;

public class ContactEntry {
    public String name;
    public ArrayList<String[]> params = new ArrayList<>();             // 파라메터, String[name,value]
    public String value;
    public String group;
    public int index = -1;

    // Parses a content line of the form [group.]NAME[;PARAM=VALUE...]:VALUE
    public static ContactEntry parse(String line) {
        ContactEntry entry = new ContactEntry();

        // Backslash escapes are handled only before the value: an escaped n or N becomes CRLF, and
        // any other escaped character is kept literally.
        boolean escape = false;
        boolean inQuotes = false;

        StringBuilder builder = new StringBuilder();
        String[] param = new String[2];

        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (escape) {
                if (c == 'n' || c == 'N') {
                    builder.append("\r\n");
                } else {
                    builder.append(c);
                }
                escape = false;
            } else if (c == '\\') {
                escape = true;
            } else {
                if (c == ';' || c == ':') {
                    // Delimiters inside double quotes stay part of the text, while the quote
                    // characters themselves are dropped.
                    if (!inQuotes) {
                        // The first unquoted ';' or ':' ends the name, and each later one closes a
                        // parameter, whose name stays null if no '=' came before it.
                        if (entry.name == null) {
                            entry.name = builder.toString().toUpperCase();
                        } else {
                            param[1] = builder.toString();
                            entry.params.add(param);
                            param = new String[2];
                        }

                        builder = new StringBuilder();

                        if (c == ':') {
                            if (i < line.length() - 1) {
                                entry.value = line.substring(i + 1);
                                // A value containing "!$_" is cleared, which makes parse return
                                // null for the whole line.
                                if (entry.value != null && (entry.value.contains("!$_") || entry.value.isEmpty())) {
                                    entry.value = null;
                                }
                            } else {
                                // A colon as the last character gives an empty value, and the
                                // entry is still returned.
                                entry.value = "";
                            }
                            break;
                        }
                        continue;
                    }
                } else if (c == '=' && !inQuotes) {
                    param[0] = builder.toString().toUpperCase();
                    builder = new StringBuilder();
                    continue;
                } else if (c == '"') {
                    inQuotes = !inQuotes;
                    continue;
                } else if (c == '.' && entry.name == null){
                    entry.group = builder.toString();
                    builder = new StringBuilder();
                    continue;
                }

                builder.append(c);
            }
        }

        // A line with no unquoted colon, or whose value was cleared, returns null and is skipped
        // by the caller.
        if (entry.name != null && entry.value != null) {
            return entry;
        }

        return null;
    }
}
