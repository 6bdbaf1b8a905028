/*
 * Turns vCard text into a list of VCardContact objects. parse walks the text line by line. It
 * opens a contact at each BEGIN:VCARD line and passes every line up to END:VCARD through
 * ContactEntry.parse, routing N, FN, TEL, EMAIL and X_ABLABEL entries to that contact. At END it
 * has the contact assign phone and email types and adds it to the list.
 */
package com.soldeno.lysn.vcard;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class VCardParser {

    /**
     * Only all-upper or all-lower keywords match, with optional blanks around the colon; a
     * mixed-case line such as "Begin:vCard" does not open a card.
     */
    private static final Pattern BEGIN_PATTERN = Pattern.compile("\\p{Blank}*((BEGIN)|(begin))\\p{Blank}*:\\p{Blank}*((VCARD)|(vcard))\\p{Blank}*");
    private static final Pattern END_PATTERN = Pattern.compile("\\p{Blank}*((END)|(end))\\p{Blank}*:\\p{Blank}*((VCARD)|(vcard))\\p{Blank}*");

    private VCardContact parseLine(String line, VCardContact contact) {
        if (contact == null) {
            contact = new VCardContact();
        }

        ContactEntry entry = ContactEntry.parse(line);

        if(entry != null) {
            // Entries with any other name are parsed but dropped.
            if(VCardProperty.N.toString().equals(entry.name)) {
                handleStructuredName(entry, contact);
            } else if(VCardProperty.FN.toString().equals(entry.name)) {
                handleFormattedName(entry, contact);
            } else if(VCardProperty.TEL.toString().equals(entry.name)) {
                handlePhone(entry, contact);
            } else if(VCardProperty.EMAIL.toString().equals(entry.name)) {
                handleEmail(entry, contact);
            } else if(VCardExtendedProperty.X_ABLABEL.toString().equals(entry.name)) {
                handleLabel(entry, contact);
            }
        }

        return contact;
    }

    private void handleEmail(ContactEntry entry, VCardContact contact) {
        if(entry == null) {
            return;
        }

        contact.addEmail(entry);
    }

    private void handleLabel(ContactEntry entry, VCardContact contact) {
        if(entry == null) {
            return;
        }

        contact.addLabel(entry);
    }

    private void handleFormattedName(ContactEntry entry, VCardContact contact) {
        if(entry == null) return;

        contact.setNameEntry(entry);
    }

    private void handleStructuredName(ContactEntry entry, VCardContact contact) {
        if(entry == null) return;

        // Structured-name (N) entries are stored through setCategoriesEntry, and FN entries
        // through setNameEntry.
        contact.setCategoriesEntry(entry);
    }

    private void handlePhone(ContactEntry entry, VCardContact contact) {
        if(entry == null) return;

        contact.addPhone(entry);
    }

    public ArrayList<VCardContact> parse(String content)
    {
        // Lines are split on LF or CRLF; continuation lines are not joined, so each one is parsed
        // on its own.
        String[] lines = content.split("\r?\n");
        ArrayList<VCardContact> list = new ArrayList<VCardContact>();
        VCardContact contact = null;

        boolean inVCARD = false;
        boolean isEnd = false;

        for(String line: lines) {
            // A second BEGIN before END replaces the open contact, and what it had collected is
            // lost.
            if(BEGIN_PATTERN.matcher(line).matches()) {
                contact = new VCardContact();
                inVCARD = true;
            }

            if(inVCARD && END_PATTERN.matcher(line).matches()) {
                isEnd = true;
            }

            // The BEGIN line itself also goes through parseLine, where no branch handles it. The
            // END line is not parsed because isEnd is already set.
            if(inVCARD && !isEnd) {
                parseLine(line, contact);
            }

            // Types are assigned before the contact is listed. Resetting the state afterwards
            // makes lines between cards ignored until the next BEGIN.
            if(isEnd && contact != null) {
                contact.assignPhoneTypes();
                contact.assignEmailTypes();
                list.add(contact);
                contact = null;
                inVCARD = false;
                isEnd = false;
            }
        }

        // A card that is never closed by END is not included.
        return list;
    }
}
