package com.soldeno.lysn.data.model.api;

import java.util.Locale;

import com.soldeno.lysn.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BaseModelKt {
    /**
     * When the default locale's language matches Chinese, the value comes from
     * tools.AppUtils.getChineseLanguageCode(). Every other language uses
     * AppUtils.getDefaultLanguage().
     */
    public static final String getLanguage() {
        String str;
        String message;
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "");
        String chineseLanguage = Locale.CHINESE.getLanguage();
        Intrinsics.checkNotNullExpressionValue(chineseLanguage, "");
        // getLanguage() returns only the language code, so the locale's country never affects this
        // branch.
        if (StringsKt.contains((CharSequence) language, (CharSequence) chineseLanguage, false)) {
            str = com.soldeno.lysn.tools.AppUtils.getChineseLanguageCode();
            message = "getChineseLanguage(...)";
        } else {
            str = AppUtils.getDefaultLanguage();
            message = "getLanguage(...)";
        }
        Intrinsics.checkNotNullExpressionValue(str, message);
        return str;
    }
}
