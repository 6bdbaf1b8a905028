/*
 * A lazily created singleton builds the country list on its first request and caches it. Later
 * calls return that same list whatever Context they pass. So the locale of the first caller's
 * context fixes the names, the headers and the sort order for as long as the process lives.
 */
package com.soldeno.lysn.tools;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.soldeno.lysn.domains.CountryData;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Country list of the country pickers: every region libphonenumber knows, with its calling code
 * and its name in the device language, sorted by name. Built once and kept.
 */
public class CountryRepository {
    private static CountryRepository instance;
    private List<CountryData> countryList;

    public static synchronized CountryRepository getInstance() {
        if (instance == null) {
            instance = new CountryRepository();
        }
        return instance;
    }

    /**
     * Synchronized so that a preload and a later call build the list only once; a second caller
     * waits and then gets the cached list.
     */
    public synchronized List<CountryData> getCountryList(Context context) {
        if (countryList == null) {
            // The configuration's first locale names the countries. Each header is the name's
            // first letter upper-cased, or empty when the name is empty.
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            List<CountryData> list = new ArrayList<>();
            for (String region : util.getSupportedRegions()) {
                String name = new Locale("", region).getDisplayCountry(locale);
                list.add(new CountryData(region, String.valueOf(util.getCountryCodeForRegion(region)), name,
                        name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(locale)));
            }
            Collator collator = Collator.getInstance(locale);
            // Collator sorts by the locale's language rules instead of raw character order.
            Collections.sort(list, (a, b) -> collator.compare(a.getCountryName(), b.getCountryName()));
            countryList = list;
        }
        return countryList;
    }

    /**
     * Builds and caches the list now; the result is discarded here.
     */
    public void preload(Context context) {
        getCountryList(context);
    }
}
