package com.soldeno.lysn.data.model.api;

import java.util.Locale;

import com.soldeno.lysn.AppUtils;

import kotlin.text.StringsKt;

public final class BaseModelKt {
    /**
     * When the default locale's language matches Chinese, the value comes from
     * tools.AppUtils.getChineseLanguageCode(). Every other language uses
     * AppUtils.getDefaultLanguage().
     */
    public static final String getLanguage() {
        String languageCode;
        String language = Locale.getDefault().getLanguage();
        String chineseLanguage = Locale.CHINESE.getLanguage();
        // getLanguage() returns only the language code, so the locale's country never affects this
        // branch.
        if (StringsKt.contains(language, chineseLanguage, false)) {
            languageCode = com.soldeno.lysn.tools.AppUtils.getChineseLanguageCode();
        } else {
            languageCode = AppUtils.getDefaultLanguage();
        }
        return languageCode;
    }
}
