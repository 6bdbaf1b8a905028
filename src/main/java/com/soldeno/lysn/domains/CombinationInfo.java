/*
 * Holds sixteen optional text and URL strings and converts them to and from a string-keyed map.
 * toMap writes only the non-null fields under the public key constants. The map constructor reads
 * the same keys back, so a map produced by toMap rebuilds the same field values. The no-argument
 * constructor and the setters instead build an instance one field at a time. Each key constant's
 * text matches the name of the field it carries.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a String, so each one takes part in Java serialization as it is.
 */
public class CombinationInfo implements Serializable {
    /**
     * Fixed version id; changing it makes Java deserialization reject instances serialized with
     * the current value.
     */
    private static final long serialVersionUID = -8742643489396491775L;

    /**
     * These keys are shared by toMap and the map constructor. Changing a key's text changes both
     * sides together, but maps built elsewhere with the old text would then no longer be read.
     */
    public static final String SENDER_TEXT = "senderText";
    public static final String SENDER_THUMB_URL = "senderThumbUrl";
    public static final String TITLE_TEXT = "titleText";
    public static final String SENDER_TITLE_TEXT = "senderTitleText";
    public static final String IMAGE_LINK_URL = "imageLinkUrl";
    public static final String SENDER_IMAGE_LINK_URL = "senderImageLinkUrl";
    public static final String CONTRACT_TEXT = "contractText";
    public static final String CONTRACT_ICON_URL = "contractIconUrl";
    public static final String SETTING_TEXT = "settingText";
    public static final String SENDER_SETTING_TEXT = "senderSettingText";
    public static final String SETTING_URL = "settingUrl";
    public static final String SENDER_SETTING_URL = "senderSettingUrl";
    public static final String UPPER_TITLE_TEXT = "upperTitleText";
    public static final String UPPER_SENDER_TITLE_TEXT = "upperSenderTitleText";
    public static final String UPPER_TEXT = "upperText";
    public static final String UPPER_SENDER_TEXT = "upperSenderText";

    /**
     * Every field starts null, and null means absent. toMap omits a null field, and the map
     * constructor leaves a field null when its key is missing or maps to null.
     */
    private String senderText = null;                        // 전송자 표시 문구
    private String senderThumbUrl = null;                    // 전송자 썸네일 URL
    private String titleText = null;                        // 대상 표시 문구
    private String senderTitleText = null;                    // 전송자 - 대상 표시 문구
    private String imageLinkUrl = null;                        // 이미지 링크 URL
    private String senderImageLinkUrl = null;                // 전송자 - 이미지 링크 URL
    private String contractText = null;                    // 약정 문구
    private String contractIconUrl = null;                    // 약정 아이콘 이미지 URL
    private String settingText = null;                        // 설정 텍스트
    private String senderSettingText = null;                // 전송자 - 설정 텍스트
    private String settingUrl = null;                        // 설정 URI
    private String senderSettingUrl = null;                    // 전송자 - 설정 URI
    private String upperTitleText = null;                    // 대상 문구(상단)
    private String upperSenderTitleText = null;            // 전송자 - 대상 문구(상단)
    private String upperText = null;                        // 본문 문구(상단)
    private String upperSenderText = null;                    // 전송자 - 본문 문구(상단)

    public String getContractIconUrl() {
        return contractIconUrl;
    }

    public String getContractText() {
        return contractText;
    }

    public String getImageLinkUrl() {
        return imageLinkUrl;
    }

    public String getSenderImageLinkUrl() {
        return senderImageLinkUrl;
    }

    public String getSenderSettingText() {
        return senderSettingText;
    }

    public String getSenderSettingUrl() {
        return senderSettingUrl;
    }

    public String getSenderText() {
        return senderText;
    }

    public String getSenderThumbUrl() {
        return senderThumbUrl;
    }

    public String getSenderTitleText() {
        return senderTitleText;
    }

    public String getSettingText() {
        return settingText;
    }

    public String getSettingUrl() {
        return settingUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getUpperSenderText() {
        return upperSenderText;
    }

    public String getUpperSenderTitleText() {
        return upperSenderTitleText;
    }

    public String getUpperText() {
        return upperText;
    }

    public String getUpperTitleText() {
        return upperTitleText;
    }

    public void setContractIconUrl(String contractIconUrl) {
        this.contractIconUrl = contractIconUrl;
    }

    public void setContractText(String contractText) {
        this.contractText = contractText;
    }

    public void setImageLinkUrl(String imageLinkUrl) {
        this.imageLinkUrl = imageLinkUrl;
    }

    public void setSenderImageLinkUrl(String senderImageLinkUrl) {
        this.senderImageLinkUrl = senderImageLinkUrl;
    }

    public void setSenderSettingText(String senderSettingText) {
        this.senderSettingText = senderSettingText;
    }

    public void setSenderSettingUrl(String senderSettingUrl) {
        this.senderSettingUrl = senderSettingUrl;
    }

    public void setSenderText(String senderText) {
        this.senderText = senderText;
    }

    public void setSenderThumbUrl(String senderThumbUrl) {
        this.senderThumbUrl = senderThumbUrl;
    }

    public void setSenderTitleText(String senderTitleText) {
        this.senderTitleText = senderTitleText;
    }

    public void setSettingText(String settingText) {
        this.settingText = settingText;
    }

    public void setSettingUrl(String settingUrl) {
        this.settingUrl = settingUrl;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setUpperSenderText(String upperSenderText) {
        this.upperSenderText = upperSenderText;
    }

    public void setUpperSenderTitleText(String upperSenderTitleText) {
        this.upperSenderTitleText = upperSenderTitleText;
    }

    public void setUpperText(String upperText) {
        this.upperText = upperText;
    }

    public void setUpperTitleText(String upperTitleText) {
        this.upperTitleText = upperTitleText;
    }

    /**
     * Leaves all sixteen fields null, so toMap on such an instance returns an empty map.
     */
    public CombinationInfo() {
    }

    /**
     * Builds a new HashMap on each call and adds an entry only for a non-null field. An instance
     * with only titleText set to "Hi" yields the one-entry map {titleText=Hi}. Empty strings are
     * kept, since only null is tested. Changing the returned map does not change this instance.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        if (senderText != null) result.put(SENDER_TEXT, senderText);
        if (senderThumbUrl != null) result.put(SENDER_THUMB_URL, senderThumbUrl);
        if (titleText != null) result.put(TITLE_TEXT, titleText);
        if (senderTitleText != null) result.put(SENDER_TITLE_TEXT, senderTitleText);
        if (imageLinkUrl != null) result.put(IMAGE_LINK_URL, imageLinkUrl);
        if (senderImageLinkUrl != null) result.put(SENDER_IMAGE_LINK_URL, senderImageLinkUrl);
        if (contractText != null) result.put(CONTRACT_TEXT, contractText);
        if (contractIconUrl != null) result.put(CONTRACT_ICON_URL, contractIconUrl);
        if (settingText != null) result.put(SETTING_TEXT, settingText);
        if (senderSettingText != null) result.put(SENDER_SETTING_TEXT, senderSettingText);
        if (settingUrl != null) result.put(SETTING_URL, settingUrl);
        if (senderSettingUrl != null) result.put(SENDER_SETTING_URL, senderSettingUrl);
        if (upperTitleText != null) result.put(UPPER_TITLE_TEXT, upperTitleText);
        if (upperSenderTitleText != null) result.put(UPPER_SENDER_TITLE_TEXT, upperSenderTitleText);
        if (upperText != null) result.put(UPPER_TEXT, upperText);
        if (upperSenderText != null) result.put(UPPER_SENDER_TEXT, upperSenderText);
        return result;
    }

    /**
     * Fills fields from a map such as one returned by toMap. A null map leaves every field null,
     * as does a map that has none of the known keys. Keys not named by the constants are ignored.
     */
    public CombinationInfo(Map<String, Object> clist) {
        if (clist == null) return;

        // Each value is read through toString, so a non-String value is stored as its text: an
        // Integer 3 under titleText becomes "3". A key that maps to null leaves the field null.
        // Each key is looked up twice, once for the test and once for the read.
        if (clist.get(SENDER_TEXT) != null) senderText = clist.get(SENDER_TEXT).toString();
        if (clist.get(SENDER_THUMB_URL) != null) senderThumbUrl = clist.get(SENDER_THUMB_URL).toString();
        if (clist.get(TITLE_TEXT) != null) titleText = clist.get(TITLE_TEXT).toString();
        if (clist.get(SENDER_TITLE_TEXT) != null) senderTitleText = clist.get(SENDER_TITLE_TEXT).toString();
        if (clist.get(IMAGE_LINK_URL) != null) imageLinkUrl = clist.get(IMAGE_LINK_URL).toString();
        if (clist.get(SENDER_IMAGE_LINK_URL) != null) senderImageLinkUrl = clist.get(SENDER_IMAGE_LINK_URL).toString();
        if (clist.get(CONTRACT_TEXT) != null) contractText = clist.get(CONTRACT_TEXT).toString();
        if (clist.get(CONTRACT_ICON_URL) != null) contractIconUrl = clist.get(CONTRACT_ICON_URL).toString();
        if (clist.get(SETTING_TEXT) != null) settingText = clist.get(SETTING_TEXT).toString();
        if (clist.get(SENDER_SETTING_TEXT) != null) senderSettingText = clist.get(SENDER_SETTING_TEXT).toString();
        if (clist.get(SETTING_URL) != null) settingUrl = clist.get(SETTING_URL).toString();
        if (clist.get(SENDER_SETTING_URL) != null) senderSettingUrl = clist.get(SENDER_SETTING_URL).toString();
        if (clist.get(UPPER_TITLE_TEXT) != null) upperTitleText = clist.get(UPPER_TITLE_TEXT).toString();
        if (clist.get(UPPER_SENDER_TITLE_TEXT) != null) upperSenderTitleText = clist.get(UPPER_SENDER_TITLE_TEXT).toString();
        if (clist.get(UPPER_TEXT) != null) upperText = clist.get(UPPER_TEXT).toString();
        if (clist.get(UPPER_SENDER_TEXT) != null) upperSenderText = clist.get(UPPER_SENDER_TEXT).toString();
    }
}
