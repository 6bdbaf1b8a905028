/*
 * Reads every phone entry from the device contacts, normalizes each number and returns a list of
 * maps with originalNo, phone and name. Rows come sorted by display name; rows with no digits or
 * no name are skipped, and a row equal to the previously kept one is dropped. Numbers are parsed
 * with libphonenumber using either the country code found in the number or the device's current
 * one, and stored in E.164 digits without '+'. loadContactsAsync runs the same load on an
 * AsyncTask and hands the result to a listener.
 */
package com.soldeno.lysn.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.soldeno.lysn.tools.CountryCodeSelector;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactLoader {
    public interface OnContactsLoadedListener {
        void onLoaded(ArrayList<Map<String, String>> numberArray);
    }

    /**
     * One shared instance, created on first call to getInstance.
     */
    static ContactLoader instance;

    public static ContactLoader getInstance() {
        if(instance == null) {
            instance = new ContactLoader();
        }
        return instance;
    }

    // Returns true for an empty string or one with non-whitespace content, false for whitespace only
    public static boolean isEmptyOrNotBlank(String str) {
        // "" gives true, "a b" gives true, "   " gives false; a null argument throws.
        return str.length() == 0 || str.trim().replaceAll("\\s+", "").length() > 0;
    }

    /**
     * Must run off the main thread, as loadContactsAsync does; a null cursor yields an empty list.
     */
    public ArrayList<Map<String, String>> loadPhoneContacts(Context ctx) {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{"contact_id", "data1", "display_name"};

        // Sorting by display name puts repeated entries of the same contact next to each other,
        // which the duplicate check below depends on.
        Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, "display_name COLLATE LOCALIZED ASC");
        ArrayList<Map<String, String>> numberArray = new ArrayList<>();

        String curCountryCodeInt = CountryCodeSelector.getCurrentCountryCode(ctx);

        if (cursor != null && cursor.moveToFirst()) {
            String prevPhone = null;
            String prevName = null;

            do {
                int index = cursor.getColumnIndex("data1");
                String originalNo = null;
                String phone = "";
                if (cursor.getString(index) != null) {
                    originalNo = cursor.getString(index);
                    // Keeps digits only, so separators and a leading '+' are dropped.
                    phone = originalNo.replaceAll("[^0-9]", "");
                }

                String curPhoneCountryCode = "82";
                // Prefix stripping only happens when the current country code is "82".
                if (curPhoneCountryCode.equals(curCountryCodeInt)) {
                    phone = stripCarrierPrefix(phone);
                }

                // The country code is read before the leading-zero removal below.
                String phoneCountryCodeInt = CountryCodeSelector.extractCountryCode(phone);
                String name = cursor.getString(cursor.getColumnIndex("display_name"));
                if (name == null) {
                    name = "";
                }

                // Names longer than 20 characters are cut to their first 20.
                if (name.length() > 20) {
                    name = name.substring(0, 20);
                }

                // 전화번호랑 이름 비어있을 경우
                if (phone.length() == 0 || name.length() == 0) {
                    continue;
                }

                // Only one leading zero is removed.
                if (phone.charAt(0) == '0') {
                    phone = phone.substring(1);
                }

                // 같은 연락처가 중복으로 연결된 것이 간혹 있는 듯
                if (((prevPhone != null) && prevPhone.equals(phone))
                        && ((prevName != null) && prevName.equals(name))) {
                    // Only the previous kept row is compared, so duplicates are caught only when
                    // adjacent in the sorted order.
                    continue;
                }

                // 원번호를 유지해야 한다.
                Map<String, String> m = new HashMap<>();
                // The unformatted number as stored in the contact; stored rows always have one,
                // since rows without a number were skipped.
                m.put("originalNo", originalNo);

                //국가번호가 비어있는 경우 처리
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                Phonenumber.PhoneNumber phoneNumber = null;

                // With no code found in the number, the region comes from the current country
                // code, otherwise from the extracted one; a parse failure leaves phoneNumber null.
                if (phoneCountryCodeInt.length() == 0) {
                    // 국가번호가 비어있는 경우 현재 국가번호를 사용한다.
                    int nCountryCode = Integer.parseInt(curCountryCodeInt);
                    try {
                        phoneNumber = phoneUtil.parse(phone, phoneUtil.getRegionCodeForCountryCode(nCountryCode));
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    // 국가번호로 값이 있는 경우
                    int nCountryCode = Integer.parseInt(phoneCountryCodeInt);
                    try {
                        phoneNumber = phoneUtil.parse(phone, phoneUtil.getRegionCodeForCountryCode(nCountryCode));
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }
                }

                String resultPhone = phone;
                // Without a parsed number the cleaned digits are stored unchanged.
                if (phoneNumber != null) {
                    //국가코드를 인식했을 경우 국제전화 형식으로 변경해서 저장한다.
                    resultPhone = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
                }

                resultPhone = resultPhone.replace("+", "");
                m.put("phone", resultPhone);
                //이름값이 없으면 전화번호로 대입한다.
                String newName = name;
                // Names here are non-empty, so this catches whitespace-only names, which are
                // replaced by the phone number.
                if (!isEmptyOrNotBlank(newName)) {
                    m.put("name", resultPhone);

                } else {
                    m.put("name", name);
                }

                numberArray.add(m);

                // Updated only for rows that were kept; skipped rows do not change what the next
                // row is compared with.
                prevPhone = phone;
                prevName = name;

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return numberArray;
    }

    /**
     * Prefixes are checked in order against the already stripped string, so "001002123" loses
     * "001" and then "002", leaving "123".
     */
    public String stripCarrierPrefix(String phone) {
        String prefixes[] = {"00700", "00777", "00365", "00361", "001", "002"};
        for (int i = 0; i < prefixes.length; i++) {
            if (phone.startsWith(prefixes[i])) {
                phone = phone.substring(prefixes[i].length());
            }
        }

        return phone;
    }

    /**
     * The load runs on a background thread and the listener is called on the main thread with the
     * finished list.
     */
    public void loadContactsAsync(Context context, OnContactsLoadedListener listener) {
        AsyncTask<Context, Void, ArrayList<Map<String, String>>> loadTask = new AsyncTask<Context, Void, ArrayList<Map<String, String>>>() {
            @Override
            protected ArrayList<Map<String, String>> doInBackground(Context... params) {

                Context ctx = params[0];
                ArrayList<Map<String, String>> contactList = loadPhoneContacts(ctx);

                if (contactList == null) {
                    return null;
                }

                return contactList;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
            }

            @Override
            protected void onPostExecute(ArrayList<Map<String, String>> contactList) {
                super.onPostExecute(contactList);
                if (listener != null) {
                    listener.onLoaded(contactList);
                }
            }
        };

        loadTask.execute(context);
    }
}
