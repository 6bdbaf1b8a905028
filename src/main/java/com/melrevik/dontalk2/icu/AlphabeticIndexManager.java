/*
 * Assigns strings to the buckets of an alphabetical index for one locale, with labels for each
 * bucket, by calling native index functions on libicu. One shared manager is built by getInstance
 * and rebuilt by updateLocale when the locale changes, and the old native index is destroyed
 * first. The constructor picks a CJK variant for Japanese, a China variant for exactly
 * Locale.CHINA, and the base index otherwise. The public methods pass through to that index, and
 * getLabel chains the bucket lookup into the label lookup.
 */
package com.melrevik.dontalk2.icu;

import com.soldeno.lysn.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AlphabeticIndexManager {
    /**
     * Shared manager, created and replaced only inside the two synchronized static factories.
     */
    private static AlphabeticIndexManager instance = null;
    private final AlphabeticIndexBase index;
    private final Locale locale;
    private final String language;
    public static final Locale ARABIC = new Locale("ar");
    public static final Locale GREEK = new Locale("el");
    public static final Locale HEBREW = new Locale("he");
    public static final Locale UKRAINIAN = new Locale("uk");
    public static final Locale THAI = new Locale("th");

    /**
     * Lowercased so it compares directly with the language field, which the constructor lowercases
     * the same way.
     */
    private static final String CHINESE_LANGUAGE = Locale.CHINESE.getLanguage().toLowerCase();
    private static final String JAPANESE_LANGUAGE = Locale.JAPANESE.getLanguage().toLowerCase();
    private static final String KOREAN_LANGUAGE = Locale.KOREAN.getLanguage().toLowerCase();

    /**
     * Wraps one native index handle. The bucket count is read once at construction and cached, so
     * it does not track later changes to the native index.
     */
    private static class AlphabeticIndexBase {
        protected long handle;
        private final int bucketCount;

        public AlphabeticIndexBase(Locale locale_network, String importantLabels_network) {
            long startTime_network = System.currentTimeMillis();
            String language_network = locale_network.getLanguage();
            // The handle is created first because every later native call takes it.
            handle = libicu.createAlphabeticIndex(language_network, importantLabels_network);
            // Every Chinese constant here has the language code zh, so this is true exactly when
            // the language is zh, and each following addLabels call passes zh.
            if(language_network.equals(Locale.CHINA.getLanguage())
            || language_network.equals(Locale.CHINESE.getLanguage())
            || language_network.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())
            || language_network.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())
            || language_network.equals(Locale.TAIWAN.getLanguage())){
                libicu.addLabels(handle, Locale.CHINA.getLanguage());
                libicu.addLabels(handle, Locale.CHINESE.getLanguage());
                libicu.addLabels(handle, Locale.TAIWAN.getLanguage());
                libicu.addLabels(handle, Locale.SIMPLIFIED_CHINESE.getLanguage());
                libicu.addLabels(handle, Locale.TRADITIONAL_CHINESE.getLanguage());
            }
            // English labels are added for every locale, after any Chinese ones.
            libicu.addLabels(handle, Locale.ENGLISH.getLanguage());
            // Read only after all labels are added, so the count includes them.
            bucketCount = libicu.getBucketCount(handle);
            Logger.logInfo("AlphabeticIndex", "mAlphabeticIndexBucketCount : " + bucketCount);
            Logger.logInfo("AlphabeticIndex", "AlphabeticIndex create time is " + (System.currentTimeMillis() - startTime_network) + " ms");
        }

        /**
         * Zeroes the handle after release, but bucketCount stays cached, so getBucketCount still
         * returns the old value afterwards.
         */
        public void destroy() {
            Logger.logInfo("AlphabeticIndex", "AlphabeticIndexBase(), destroy()");
            libicu.destroyAlphabeticIndex(handle);
            handle = 0;
        }

        public int getBucketCount() {
            return bucketCount;
        }

        /**
         * Any negative native result becomes -1, which getBucketLabel then turns into "#".
         */
        public int getBucketIndex(String s) {
            int idx = libicu.getBucketIndex(handle, s);
            if (idx < 0) {
                return -1;
            }
            return idx;
        }

        public String getBucketLabel(int index) {
            if (index < 0 || index >= getBucketCount()) {
                return "#";
            }
            String label = libicu.getBucketLabel(handle, index);
            if ("\u2026".equals(label)) {
                return "#";
            }
            return label;
        }

        /**
         * Returns null when there are no buckets. Labels are fetched through getBucketLabel, which
         * may be overridden, so a CJK index lists its extra bucket too. For example, a count of 3
         * gives the labels for indexes 0, 1 and 2.
         */
        public ArrayList<String> getBucketLabels() {
            int nLabels = getBucketCount();
            if (nLabels <= 0) {
                return null;
            }
            ArrayList<String> labels = new ArrayList<>(nLabels);
            for (int i = 0; i < nLabels; i++) {
                labels.add(getBucketLabel(i));
            }
            return labels;
        }
    }

    /**
     * Adds nothing to the base behaviour. It is chosen only when the locale equals Locale.CHINA.
     */
    private static class ChinaAlphabeticIndex extends AlphabeticIndexBase {

        public ChinaAlphabeticIndex(Locale locale_network, String importantLabels_network) {
            super(locale_network, importantLabels_network);
        }
    }

    // Adds an extra bucket at the position of the "\u65e5" bucket for strings that do not start with a CJK character.
    private static class CjkAlphabeticIndex extends AlphabeticIndexBase {
        /**
         * Field initializers run after the super constructor has created the handle, so this
         * lookup is valid. Calling super skips this class's shift, giving the native index. If the
         * lookup fails, the value is -1.
         */
        private final int dayBucketIndex = super.getBucketIndex("\u65e5");

        public CjkAlphabeticIndex(Locale locale_network, String importantLabels_network) {
            super(locale_network, importantLabels_network);
        }

        /**
         * Blocks whose characters count as CJK: kana, halfwidth and fullwidth forms, the ideograph
         * blocks, and the CJK symbol and compatibility blocks.
         */
        private static final Set<Character.UnicodeBlock> CJK_UNICODE_BLOCKS;

        static {
            Set<Character.UnicodeBlock> set = new HashSet<>();
            set.add(Character.UnicodeBlock.HIRAGANA);
            set.add(Character.UnicodeBlock.KATAKANA);
            set.add(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS);
            set.add(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
            set.add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
            set.add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A);
            set.add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B);
            set.add(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION);
            set.add(Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT);
            set.add(Character.UnicodeBlock.CJK_COMPATIBILITY);
            set.add(Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS);
            set.add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS);
            set.add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT);
            CJK_UNICODE_BLOCKS = Collections.unmodifiableSet(set);
        }

        /**
         * Takes a full code point, so supplementary characters such as Extension B ideographs are
         * checked as a whole rather than as surrogates.
         */
        private static boolean isCjkCodePoint(int c) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            return CJK_UNICODE_BLOCKS.contains(block);
        }

        @Override
        public int getBucketCount() {
            // One bucket is inserted at dayBucketIndex, so the count grows by one.
            return super.getBucketCount() + 1;
        }

        @Override
        public int getBucketIndex(String s) {
            int index = super.getBucketIndex(s);

            // With dayBucketIndex 5: a string in native bucket 5 that starts with a non-CJK
            // character gets 6, a CJK-initial string there stays at 5, native 7 becomes 8, and
            // native 3 or -1 is unchanged. When a string lands in this bucket it must be
            // non-empty, because codePointAt on an empty string throws.
            if (index == dayBucketIndex && !isCjkCodePoint(Character.codePointAt(s, 0))) {
                return index + 1;
            } else if (index > dayBucketIndex) {
                return index + 1;
            } else {
                return index;
            }
        }

        @Override
        public String getBucketLabel(int index) {
            if (index == dayBucketIndex) {
                return "\u4ed6";
            } else if (index > dayBucketIndex) {
                return super.getBucketLabel(index - 1);
            } else {
                return super.getBucketLabel(index);
            }
        }
    }

    /**
     * A null locale falls back to the default. Japanese is detected by language alone, but the
     * China variant needs full equality with Locale.CHINA, so plain zh or zh_TW get the base
     * index. The labels are logged once the index is built.
     */
    private AlphabeticIndexManager(Locale locale, String exemptLabels) {
        if (locale == null) {
            this.locale = Locale.getDefault();
        } else {
            this.locale = locale;
        }

        language = this.locale.getLanguage().toLowerCase();
        if (JAPANESE_LANGUAGE.equals(language)) {
            index = new CjkAlphabeticIndex(this.locale, exemptLabels);
        } else if (Locale.CHINA.equals(this.locale)) {
            index = new ChinaAlphabeticIndex(this.locale, exemptLabels);
        } else {
            index = new AlphabeticIndexBase(this.locale, exemptLabels);
        }

        ArrayList<String> labels = getBucketLabels();
        if (labels != null) {
            Logger.logInfo("AlphabeticIndex", "AddressBook Labels [" + this.locale.toString() + "]: " + labels.toString());
        }
    }

    /**
     * The first call's arguments decide the index. Later calls ignore their arguments and return
     * the same instance even for another locale, so updateLocale is the way to switch.
     */
    public static synchronized AlphabeticIndexManager getInstance(Locale locale, String exemptLabels) {
        if (instance == null) {
            instance = new AlphabeticIndexManager(locale, exemptLabels);
        }
        return instance;
    }

    /**
     * Rebuilds only when the locale differs. A change in exemptLabels alone does nothing. A null
     * locale never equals the stored one, so passing null always rebuilds, even when the default
     * locale is unchanged.
     */
    public static synchronized void updateLocale(Locale locale, String exemptLabels) {
        if (instance == null) {
            instance = new AlphabeticIndexManager(locale, exemptLabels);
        } else {
            if (!instance.isSameLocale(locale)) {
                // The old native handle is released before the new manager replaces the instance.
                instance.index.destroy();
                instance = new AlphabeticIndexManager(locale, exemptLabels);
            }
        }
    }

///////////////////////////////////////////////////////////////////////////////////////////
//PUBLIC METHODS
///////////////////////////////////////////////////////////////////////////////////////////

    public int getBucketIndex(String s) {
        return index.getBucketIndex(s);
    }

    public String getBucketLabel(int index) {
        return this.index.getBucketLabel(index);
    }

    /**
     * The argument is the string to classify, not a bucket number. A string that matches no bucket
     * gets "#".
     */
    public String getLabel(String index) {
        return getBucketLabel(getBucketIndex(index));
    }

    public ArrayList<String> getBucketLabels() {
        return index.getBucketLabels();
    }

    /**
     * Compares the whole Locale, country included, and returns false for null.
     */
    public boolean isSameLocale(Locale locale) {
        return this.locale.equals(locale);
    }



}
