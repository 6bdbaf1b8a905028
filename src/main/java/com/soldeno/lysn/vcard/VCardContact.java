/*
 * Holds one parsed contact's entries: a name, a categories entry, and lists of phone, email and
 * label entries. assignPhoneTypes and assignEmailTypes map each phone or email entry's TYPE values
 * to a position in phoneTypeGroups or emailTypeGroups and store it in the entry's index.
 * getPhoneLabel and getEmailLabel build display text from a string resource plus recognized type
 * tokens. All four first look for a label entry named X_ABLABEL in the same group, so they only
 * see labels added before the call.
 */
package com.soldeno.lysn.vcard;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;

import java.util.ArrayList;

public class VCardContact {
    /**
     * Tokens getPhoneLabel recognizes in parameter values, at positions HOME 0, CELL 1, WORK 2 and
     * FAX 3. Any other value adds nothing to the label.
     */
    public final static String[] phoneTypeNames = new String[] {
            PhoneType.HOME.toString(),
            PhoneType.CELL.toString(),
            PhoneType.WORK.toString(),
            PhoneType.FAX.toString(),
    };

    /**
     * The only type token getEmailLabel looks for in an email's parameter values.
     */
    public final static String[] internetTypeNames = new String[] {
            ContactType.INTERNET.toString()
    };

    /**
     * Kept position by position in step with phoneTypeGroups, each group written as TYPE=...
     * parameters; for example, position 4 is the WORK and FAX pair.
     */
    public final static String[] phoneTypeParams = new String[] {
            "",
            "TYPE=HOME",
            "TYPE=CELL",
            "TYPE=WORK",
            "TYPE=WORK;TYPE=FAX",
            "TYPE=HOME;TYPE=FAX",
            "TYPE=PAGER",
            "",
            "",
            "TYPE=CAR",
            "",
            "TYPE=ISDN",
            "",
            "TYPE=FAX",
            "TYPE=VOICE",
            "",
            "",
            "TYPE=WORK;TYPE=CELL",
            "TYPE=WORK;TYPE=PAGER",
            "",
            ""
    };

    /**
     * assignPhoneTypes stores the position of the first group matching an entry's TYPE values. A
     * match needs the same number of values, each present in the group, so order does not matter.
     * For example, TYPE=FAX then TYPE=WORK gives 4, and a lone TYPE=CAR gives 9.
     */
    public final static String[][] phoneTypeGroups = new String[][]{
            new String[]{""},
            new String[]{PhoneType.HOME.toString()},
            new String[]{PhoneType.CELL.toString()},
            new String[]{PhoneType.WORK.toString()},
            new String[]{PhoneType.WORK.toString(), PhoneType.FAX.toString()},
            new String[]{PhoneType.HOME.toString(), PhoneType.FAX.toString()},
            new String[]{PhoneType.PAGER.toString()},
            new String[]{""},
            new String[]{""},
            new String[]{PhoneType.CAR.toString()},
            new String[]{""},
            new String[]{PhoneType.ISDN.toString()},
            new String[]{""},
            new String[]{PhoneType.FAX.toString()},
            new String[]{PhoneType.VOICE.toString()},
            new String[]{""},
            new String[]{""},
            new String[]{PhoneType.WORK.toString(), PhoneType.CELL.toString()},
            new String[]{PhoneType.WORK.toString(), PhoneType.PAGER.toString()},
            new String[]{""},
            new String[]{""},
    };

    public final static String[] emailTypeParams = new String[] {
            "",
            "TYPE=INTERNET;TYPE=HOME",
            "TYPE=INTERNET;TYPE=WORK",
            "",
            "TYPE=INTERNET;TYPE=WORK",
    };

    /**
     * Scanned by assignEmailTypes. Position 1 holds ContactType.HOME's token and position 2 holds
     * ContactType.WORK's token.
     */
    public final static String[][] emailTypeGroups = new String[][]{
            new String[]{""},
            new String[]{ContactType.HOME.toString()},
            new String[]{ContactType.WORK.toString()},
            new String[]{""},
            new String[]{""},
    };

    ContactEntry nameEntry;
    ContactEntry categoriesEntry;
    /**
     * The three lists stay null until their first add, so getPhones, getEmails and getLabels
     * return null rather than an empty list. Callers receive the list objects themselves.
     */
    ArrayList<ContactEntry> phones;
    ArrayList<ContactEntry> emails;
    ArrayList<ContactEntry> labels;

    public void addEmail(@NonNull ContactEntry entry) {
        if(emails == null) {
            emails = new ArrayList<>();
        }
        emails.add(entry);
    }

    /**
     * Labels attach to phones and emails by sharing a group and carrying the X_ABLABEL name, not
     * by position.
     */
    public void addLabel(@NonNull ContactEntry labelEntry) {
        if(labels == null) {
            labels = new ArrayList<>();
        }
        labels.add(labelEntry);
    }

    public void setNameEntry(@NonNull ContactEntry entry) {
        nameEntry = entry;
    }

    public void setCategoriesEntry(@NonNull ContactEntry entry) { categoriesEntry = entry; }

    public void addPhone(@NonNull ContactEntry entry) {
        if(phones == null) {
            phones = new ArrayList<>();
        }
        phones.add(entry);
    }

    @Nullable
    public String getEmailValue(int idx) {
        // Only the upper bound is checked, so idx must not be negative; getPhoneValue follows the
        // same rule. A past-the-end index or a null slot gives null.
        if(emails == null || emails.size() == 0 || emails.size() <= idx) {
            return null;
        }

        ContactEntry entry = emails.get(idx);

        if(entry == null) {
            return null;
        }

        return entry.value;
    }

    @IntRange(from = 0)
    public int getEmailCount() {
        return emails == null ? 0 : emails.size();
    }

    public ArrayList<ContactEntry> getEmails() {
        return emails;
    }

    @Nullable
    public String getEmailLabel(@Nullable Context context, int emailIndex) {
        // Without a context the default text cannot be read, so null is returned.
        if(context == null) {
            return null;
        }

        if(emails == null || emails.size() <= emailIndex || emails.get(emailIndex) == null) {
            return null;
        }


        // The resource text is the starting point. Recognized tokens are appended straight after
        // it, with no separator.
        String desc = context.getString(R.string.dontalk_other);
        ContactEntry contactEntry = emails.get(emailIndex);

        // A custom label wins: the first X_ABLABEL label entry in the email's group is returned
        // unchanged. An email without a group never matches, since equals with a null argument is
        // false.
        if(labels != null && labels.size() > 0) {
            for(ContactEntry labelEntry : labels) {
                if(labelEntry.group != null && labelEntry.group.equals(contactEntry.group)) {
                    if(labelEntry.name != null && labelEntry.name.equals(VCardExtendedProperty.X_ABLABEL.toString())) {
                        return labelEntry.value;
                    }
                }
            }
        }

        int typeIdx;
        ArrayList<String> typeStr = new ArrayList<>();
        ArrayList<Integer> resultTypeIndexes = new ArrayList<>();

        // Every parameter's second item is checked whatever its name, so each params element needs
        // at least two items. resultTypeIndexes keeps its matches across parameters, so earlier
        // tokens are copied into typeStr again. The append loop then skips tokens already present
        // in desc.
        for(String[] paramPair : contactEntry.params) {
            for(typeIdx = 0; typeIdx < internetTypeNames.length; typeIdx++) {
                if (internetTypeNames[typeIdx].equals(paramPair[1])) {
                    resultTypeIndexes.add(typeIdx);
                }
            }

            if(resultTypeIndexes.size() > 0) {
                for(int idx : resultTypeIndexes) {
                    if(idx != -1 && internetTypeNames.length > idx) {
                        typeStr.add(internetTypeNames[idx]);
                    }
                }
            }
        }

        for(typeIdx = 0; typeIdx < typeStr.size(); typeIdx ++) {
            // The guard tests the first collected token, not the current one. If that first token
            // equals ContactType.OTHER's text, nothing is appended.
            if (!ContactType.OTHER.toString().equals(typeStr.get(0))) {
                if(desc == null || !desc.contains(typeStr.get(typeIdx))) {
                    desc += typeStr.get(typeIdx);
                }
            }
        }

        // Removes every occurrence of the OTHER token, but only when desc is strictly longer than
        // it. A desc that is exactly that token is returned as is.
        if(ContactType.OTHER.toString().length() < desc.length() && desc.contains(ContactType.OTHER.toString())) {
            desc = desc.replace(ContactType.OTHER.toString(), "");
        }

        return desc;
    }

    public ArrayList<ContactEntry> getLabels() {
        return labels;
    }

    @Nullable
    public String getNameValue() {
        // Null both when no entry was set and when its value is empty. The value itself must be
        // non-null, since isEmpty is called on it.
        if(nameEntry == null) {
            return null;
        } else {
            String name = nameEntry.value;

            if(name.isEmpty()) {
                return null;
            }

            return name;
        }
    }

    @Nullable
    public ContactEntry getNameEntry() {
        return nameEntry;
    }

    public @Nullable String[] getCategories() {
        if(categoriesEntry == null) {
            return null;
        }

        String categories = categoriesEntry.value;

        // Splits on each semicolon, so Friends;Work gives two parts. String.split drops trailing
        // empty parts, so Friends; gives one part. A null or empty value yields null, never an
        // empty array.
        if(categories == null || categories.isEmpty()) {
            return null;
        } else {
            return categories.split(";");
        }
    }

    @Nullable
    public ContactEntry getCategoriesEntry() {
        return categoriesEntry;
    }

    @IntRange(from = 0)
    public int getPhoneCount() {
        return phones == null ? 0 : phones.size();
    }

    /**
     * 전화번호.
     */
    @Nullable
    public String getPhoneValue(int idx) {
        if(phones == null || phones.size() == 0 || phones.size() <= idx) {
            return null;
        }

        ContactEntry entry = phones.get(idx);

        if(entry == null) {
            return null;
        }

        return entry.value;
    }

    public ArrayList<ContactEntry> getPhones() {
        return phones;
    }

    @Nullable
    public String getPhoneLabel(@Nullable Context context, int idx) {
        // Null for a missing context or an index past the end; idx must not be negative. As in
        // getEmailLabel, a grouped X_ABLABEL label below returns early.
        if(context == null || getPhoneCount() == 0 || getPhoneCount() <= idx) {
            return null;
        }

        if(phones.get(idx) == null) {
            return null;
        }

        String desc = context.getString(R.string.dontalk_other);
        ContactEntry contactEntry = phones.get(idx);

        if(labels != null && labels.size() > 0) {
            for(ContactEntry labelEntry : labels) {
                if(labelEntry.group != null && labelEntry.group.equals(contactEntry.group)) {
                    if(labelEntry.name != null && labelEntry.name.equals(VCardExtendedProperty.X_ABLABEL.toString())) {
                        return labelEntry.value;
                    }
                }
            }
        }

        boolean isFax = false;
        int typeIdx;
        ArrayList<String> typeStr = new ArrayList<>();
        ArrayList<Integer> resultTypeIndexes = new ArrayList<>();

        // Values are matched against phoneTypeNames whatever the parameter name. For TYPE=WORK
        // then TYPE=FAX, resultTypeIndexes grows from [2] to [2, 3]. Because the whole list is
        // copied after each parameter, typeStr ends as WORK, WORK, FAX.
        for(String[] paramPair : contactEntry.params) {
            for(typeIdx = 0; typeIdx < phoneTypeNames.length; typeIdx++) {
                if (phoneTypeNames[typeIdx].equals(paramPair[1])) {
                    resultTypeIndexes.add(typeIdx);
                }
            }

            if(resultTypeIndexes.size() > 0) {
                for(int i : resultTypeIndexes) {
                    if(i != -1 && phoneTypeNames.length > i) {
                        typeStr.add(phoneTypeNames[i]);
                    }
                }
            }
        }

        // FAX only sets isFax and is added once at the end, after a space. Other tokens are
        // appended when desc does not already contain them and the first token is not OTHER's. For
        // WORK, WORK, FAX this appends WORK once, then a space and FAX.
        for(typeIdx = 0; typeIdx < typeStr.size(); typeIdx++) {
            if(PhoneType.FAX.toString().equals(typeStr.get(typeIdx))) {
                isFax = true;
            } else if (!ContactType.OTHER.toString().equals(typeStr.get(0))) {
                if(desc == null || !desc.contains(typeStr.get(typeIdx))) {
                    desc += typeStr.get(typeIdx);
                }
            }
        }

        if(isFax) {
            desc += " " + PhoneType.FAX.toString();
        }

        if(ContactType.OTHER.toString().length() < desc.length() && desc.contains(ContactType.OTHER.toString())) {
            desc = desc.replace(ContactType.OTHER.toString(), "");
        }

        return desc;
    }

    /**
     * Null entries and entries with a null value are skipped and keep whatever index they already
     * had.
     */
    public void assignPhoneTypes() {
        if(phones == null) {
            return;
        }

        ContactEntry entry;
        ArrayList<String[]> typePairs;
        ArrayList<String> typeStr;
        boolean isMatch = false;
        boolean isNext = false;
        boolean isLabelFound = false;


        int presentIdx;
        int groupIdx;
        int subTypeIdx;
        int typeIdx;

        for(int i = 0; i < phones.size(); i ++) {
            entry = phones.get(i);

            if(entry == null || entry.value == null) {
                continue;
            }

            typePairs = entry.params;
            typeStr = new ArrayList<>();

            // Only parameters named TYPE count here, unlike in getPhoneLabel. Values compare
            // case-sensitively, so a lowercase work matches no group.
            for(String[] typePair:typePairs) {
                if(PhoneType.TYPE.toString().equals(typePair[0])) {
                    typeStr.add(typePair[1]);
                }
            }

            isLabelFound = false;
            // Custom labels are searched only for a non-empty group. The first X_ABLABEL label in
            // that group is enough.
            if(entry.group != null && !entry.group.isEmpty()) {
                if(labels != null && labels.size() > 0) {
                    for(ContactEntry labelEntry : labels) {
                        if(entry.group.equals(labelEntry.group)) {
                            if(VCardExtendedProperty.X_ABLABEL.toString().equals(labelEntry.name)) {
                                isLabelFound = true;

                                break;
                            }
                        }
                    }
                }
            }

            // An entry with a custom label gets index 0 unless a type group matches below.
            presentIdx = isLabelFound ? 0 : -1;

            for(groupIdx = 0; groupIdx < phoneTypeGroups.length; groupIdx ++) {
                // Because sizes must match, an entry with no TYPE values matches nothing and keeps
                // -1, or 0 with a custom label. Two values only try positions 4, 5, 17 and 18.
                if(typeStr.size() != phoneTypeGroups[groupIdx].length) {
                    continue;
                }

                isMatch = false;
                // isMatch turns true only once the last value has been found in the group; a
                // missing value stops the scan. Membership is tested per value, so TYPE=WORK given
                // twice also matches position 4.
                for(typeIdx = 0; typeIdx < typeStr.size(); typeIdx ++) {
                    isNext = false;
                    for(subTypeIdx = 0; subTypeIdx < phoneTypeGroups[groupIdx].length; subTypeIdx ++) {
                        if(phoneTypeGroups[groupIdx][subTypeIdx].equals(typeStr.get(typeIdx))) {
                            isNext = true;
                            break;
                        }
                    }

                    if(!isNext) {
                        break;
                    }

                    if(typeIdx == typeStr.size() - 1) {
                        isMatch = true;
                    }
                }

                if(isMatch) {
                    presentIdx = groupIdx;
                    break;
                }
            }

            entry.index = presentIdx;
        }
    }

    /**
     * Collects TYPE values and checks for a grouped X_ABLABEL label the same way as
     * assignPhoneTypes. No group sizes are compared, so one shared value is enough for a group to
     * match.
     */
    public void assignEmailTypes() {
        if(emails == null)
            return;
        ContactEntry entry;
        ArrayList<String[]> typePairs;
        ArrayList<String> typeStr;
        boolean isNext = false;
        boolean isLabelFound = false;


        int presentIdx;
        int groupIdx;
        int subTypeIdx;
        int typeIdx;

        for(int i = 0; i < emails.size(); i ++) {
            entry = emails.get(i);

            if(entry == null || entry.value == null) {
                continue;
            }

            typePairs = entry.params;
            typeStr = new ArrayList<>();

            for(String[] typePair:typePairs) {
                if(PhoneType.TYPE.toString().equals(typePair[0])) {
                    typeStr.add(typePair[1]);
                }
            }

            isLabelFound = false;

            if(entry.group != null && !entry.group.isEmpty()) {
                if(labels != null && labels.size() > 0) {
                    for(ContactEntry labelEntry : labels) {
                        if(entry.group.equals(labelEntry.group)) {
                            if(VCardExtendedProperty.X_ABLABEL.toString().equals(labelEntry.name)) {
                                isLabelFound = true;

                                break;
                            }
                        }
                    }
                }
            }

            if(!isLabelFound) {
                presentIdx = -1;
            } else {
                presentIdx = 0;
            }

            // The last group that shares any type with the entry wins.
            for (groupIdx = 0; groupIdx < emailTypeGroups.length; groupIdx++) {
                // The break below leaves only this loop over the entry's values, so the outer scan
                // goes on. HOME and WORK tokens set 1 and then 2; values found in no group leave
                // -1, or 0 with a custom label.
                for (typeIdx = 0; typeIdx < typeStr.size(); typeIdx++) {
                    isNext = false;
                    for (subTypeIdx = 0; subTypeIdx < emailTypeGroups[groupIdx].length; subTypeIdx++) {
                        if (emailTypeGroups[groupIdx][subTypeIdx].equals(typeStr.get(typeIdx))) {
                            isNext = true;
                            break;
                        }
                    }

                    if (isNext) {
                        presentIdx = groupIdx;
                        break;
                    }
                }
            }
            entry.index = presentIdx;
        }
    }
}
