package com.soldeno.lysn.data.model.api;

import java.util.Locale;

import o.addVideoFrameProcessingOffset;
import o.createAndAcquireSession;
import o.getSettingUrl;
import o.isBlindComment;

public final class BaseModelKt {
    /**
     * When the default locale's language matches Chinese, the value comes from
     * isBlindComment.IconCompatParcelizer(). Every other language uses
     * getSettingUrl.AudioAttributesCompatParcelizer().
     */
    public static final String getLanguage() {
        String str;
        String message;
        String language = Locale.getDefault().getLanguage();
        addVideoFrameProcessingOffset.write(language, "");
        String chineseLanguage = Locale.CHINESE.getLanguage();
        addVideoFrameProcessingOffset.write(chineseLanguage, "");
        // getLanguage() returns only the language code, so the locale's country never affects this
        // branch.
        if (createAndAcquireSession.write((CharSequence) language, (CharSequence) chineseLanguage, false)) {
            str = isBlindComment.IconCompatParcelizer();
            message = "getChineseLanguage(...)";
        } else {
            str = getSettingUrl.AudioAttributesCompatParcelizer();
            message = "getLanguage(...)";
        }
        addVideoFrameProcessingOffset.write(str, message);
        return str;
    }
}
