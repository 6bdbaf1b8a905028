package com.melrevik.dontalk2.icu;

import android.icu.text.AlphabeticIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Stand-in for the app's native ICU binding (libicu, a JNI library that is not part of this
 * program): the alphabetic index is handed on to android.icu.text.AlphabeticIndex, which does
 * the same work. A handle is the position of the index in a table; the ICU data path that the
 * native library needed is not used.
 */
public final class libicu {
    private static final List<AlphabeticIndex<Object>> indexes = new ArrayList<>();
    private static final List<List<String>> labels = new ArrayList<>();

    private libicu() {
    }

    public static synchronized long createAlphabeticIndex(String language, String icuDataPath) {
        indexes.add(new AlphabeticIndex<Object>(new Locale(language)));
        labels.add(null);
        return indexes.size();
    }

    public static synchronized void addLabels(long handle, String language) {
        indexes.get((int) handle - 1).addLabels(new Locale(language));
        labels.set((int) handle - 1, null);
    }

    private static List<String> labels(long handle) {
        List<String> list = labels.get((int) handle - 1);
        if (list == null) {
            list = indexes.get((int) handle - 1).getBucketLabels();
            labels.set((int) handle - 1, list);
        }
        return list;
    }

    public static synchronized int getBucketCount(long handle) {
        return labels(handle).size();
    }

    public static synchronized int getBucketIndex(long handle, String s) {
        return indexes.get((int) handle - 1).getBucketIndex(s);
    }

    public static synchronized String getBucketLabel(long handle, int index) {
        return labels(handle).get(index);
    }

    public static synchronized void destroyAlphabeticIndex(long handle) {
        indexes.set((int) handle - 1, null);
        labels.set((int) handle - 1, null);
    }
}
