/*
 * Describes the translation of a message: source and target language codes, the translated text
 * lines, a hash value and a translatedBy marker that starts as "0". toMap and the map constructor
 * use the same key names and skip null values, so an instance survives a round trip through a map.
 * equals compares only the two languages and the translated list.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslateInfo implements Serializable {
    public static final String AR = "ar";
    public static final String BN = "bn";
    public static final String C_HASH = "c_hash";
    public static final String DE = "de";
    public static final String EN = "en";
    public static final String ES = "es";
    public static final String FR = "fr";
    public static final String HI = "hi";
    public static final String IN = "in";
    public static final String IN_FLITTO = "id";
    public static final String IT = "it";
    public static final String JA = "ja";
    public static final String KM = "km";
    public static final String KO = "ko";
    public static final String MS = "ms";
    public static final String NO_TRANSLATE = "no_translate";
    public static final String PT = "pt";
    public static final String RU = "ru";
    public static final String SOURCE_LANGUAGE = "sourceLang";
    public static final String TARGET_LANGUAGE = "targetLang";
    public static final String TH = "th";
    public static final String TR = "tr";
    public static final String TRANSLATED = "translated";
    public static final String TRANSLATEDBY = "translatedBy";
    public static final String VI = "vi";
    public static final String ZH_CN = "zh-CN";
    public static final String ZH_TW = "zh-TW";
    private static final long serialVersionUID = 53738444188678485L;
    private String c_hash = null;
    private String sourceLang;
    private String targetLang;
    /**
     * Defaults to "0", so toMap emits translatedBy unless a caller sets it to null, and the map
     * constructor keeps "0" when the key is missing.
     */
    private String translatedBy = "0";
    private ArrayList<String> translated;

    private boolean isEqual(String str1, String str2) {
        if (str1 == null) {
            if (str2 != null) {
                return false;
            }
        } else if (!str1.equals(str2)) {
            return false;
        }
        return true;
    }

    /**
     * Null against null is equal and null against a list is not. Two lists are compared with
     * ArrayList.equals, element by element and in order, so ["x","y"] differs from ["y","x"].
     */
    private boolean isEqual(ArrayList<String> arrayList1, ArrayList<String> arrayList2) {
        boolean isEqual = true;
        if (arrayList1 == null && arrayList2 != null) {
            isEqual = false;
        } else if (arrayList2 == null && arrayList1 != null) {
            isEqual = false;
        } else if (!(arrayList1 == null || arrayList2 == null)) {
            isEqual = arrayList1.equals(arrayList2);
        }
        return isEqual;
    }

    /**
     * c_hash and translatedBy are not compared, so two instances that differ only in those fields
     * count as equal.
     */
    public boolean equals(TranslateInfo translateInfo) {
        if (translateInfo == null) {
            return false;
        }
        if (!isEqual(this.sourceLang, translateInfo.sourceLang)) {
            return false;
        }
        if (!isEqual(this.targetLang, translateInfo.targetLang)) {
            return false;
        }
        if (!isEqual(this.translated, translateInfo.translated)) {
            return false;
        }
        return true;
    }

    public String getSourceLang() {
        return this.sourceLang;
    }

    public String getTargetLang() {
        return this.targetLang;
    }

    public ArrayList<String> getTranslated() {
        return this.translated;
    }

    public String getTranslatedBy() {
        return this.translatedBy;
    }

    /**
     * c_hash has a setter but no getter; toMap is its only way out.
     */
    public void setC_hash(String c_hash) {
        this.c_hash = c_hash;
    }

    public void setSourceLang(String sourceLang) {
        this.sourceLang = sourceLang;
    }

    public void setTargetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public void setTranslated(ArrayList<String> translated) {
        this.translated = translated;
    }

    public void setTranslatedBy(String translatedBy) {
        this.translatedBy = translatedBy;
    }

    /**
     * Adds only non-null fields, so a new instance maps to just {translatedBy="0"}. The translated
     * list is put by reference, not copied.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> retValue = new HashMap<>();
        if (this.sourceLang != null) {
            retValue.put("sourceLang", this.sourceLang);
        }
        if (this.targetLang != null) {
            retValue.put("targetLang", this.targetLang);
        }
        if (this.translated != null) {
            retValue.put("translated", this.translated);
        }
        if (this.c_hash != null) {
            retValue.put("c_hash", this.c_hash);
        }
        if (this.translatedBy != null) {
            retValue.put("translatedBy", this.translatedBy);
        }
        return retValue;
    }

    public TranslateInfo() {
    }

    /**
     * A null map leaves the defaults in place. String values are converted with toString. The
     * translated value must be a List and is copied into a new ArrayList, so later changes to the
     * map's list do not reach this instance.
     */
    public TranslateInfo(Map<String, Object> oMap) {
        if (oMap == null) {
            return;
        }
        if (oMap.get("sourceLang") != null) {
            this.sourceLang = oMap.get("sourceLang").toString();
        }
        if (oMap.get("targetLang") != null) {
            this.targetLang = oMap.get("targetLang").toString();
        }
        if (oMap.get("translated") != null) {
            this.translated = new ArrayList<>((List) oMap.get("translated"));
        }
        if (oMap.get(C_HASH) != null) {
            this.c_hash = oMap.get(C_HASH).toString();
        }
        if (oMap.get("translatedBy") != null) {
            this.translatedBy = oMap.get("translatedBy").toString();
        }
    }
}
