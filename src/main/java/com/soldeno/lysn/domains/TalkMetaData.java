/*
 * Holds the metadata attached to a talk message: an app id, a button label and icon address,
 * execute and install addresses, their sender-side counterparts and an os string. An instance
 * comes either from an os string alone or from a key/value map, and the public constants name the
 * keys such maps use. Only three fields have setters; the others are fixed once the instance is
 * built, apart from direct access within the package.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;
import java.util.Map;

public class TalkMetaData implements Serializable {
    public static final String METADATA_ADDRESS = "address";
    public static final String METADATA_APPID = "appId";
    public static final String METADATA_BUBBLETALK = "bubbleTalk";
    public static final String METADATA_BUBBLE_FAILED_IDX_LIST = "bubbleFailedIdxList";
    public static final String METADATA_BUTTONICONURL = "buttonIconUrl";
    public static final String METADATA_BUTTONTEXT = "buttonText";
    public static final String METADATA_COMBINATION = "combination";
    public static final String METADATA_EXECUTEURL = "executeUrl";
    public static final String METADATA_FILEINFO = "fileInfo";
    public static final String METADATA_HIDE = "hide";
    public static final String METADATA_INSTALLURL = "installUrl";
    public static final String METADATA_LIVE = "live";
    public static final String METADATA_MEDIA = "media";
    public static final String METADATA_OS = "os";
    public static final String METADATA_OS_ANDROID = "android";
    public static final String METADATA_OS_COMMON = "common";
    public static final String METADATA_OS_IOS = "ios";
    public static final String METADATA_OS_MAC = "mac";
    public static final String METADATA_OS_WINDOWS = "win";
    public static final String METADATA_READONLY = "readOnly";
    public static final String METADATA_SENDERBUTTONICONURL = "senderButtonIconUrl";
    public static final String METADATA_SENDERBUTTONTEXT = "senderButtonText";
    public static final String METADATA_SENDEREXECUTEURL = "senderExecuteUrl";
    public static final String METADATA_TRANSLATEINFO = "translateInfo";
    public static final String METADATA_URLINFO = "urlInfo";
    public static final String METADATA_VCARD = "vcard";
    public static final String METADATA_VOTEINFO = "voteInfo";
    /**
     * Pins the serialized form's version, so Java serialization does not derive one from the shape
     * of the class.
     */
    private static final long serialVersionUID = -2432825999810494592L;
    /**
     * Fields are package-private, so code in the same package can read or assign them directly,
     * beyond the three setters.
     */
    String appId = null;
    String buttonIconUrl = null;
    String buttonText = null;
    String executeUrl = null;
    String installUrl = null;
    String os = null;
    String senderButtonIconUrl = null;
    String senderButtonText = null;
    String senderExecuteUrl = null;

    /**
     * Sets only os; every other field stays null until a setter is called.
     */
    public TalkMetaData(String os) {
        this.os = os;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getButtonIconUrl() {
        return this.buttonIconUrl;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getExecuteUrl() {
        return this.executeUrl;
    }

    public String getInstallUrl() {
        return this.installUrl;
    }

    public String getOs() {
        return this.os;
    }

    public String getSenderButtonIconUrl() {
        return this.senderButtonIconUrl;
    }

    public String getSenderButtonText() {
        return this.senderButtonText;
    }

    public String getSenderExecuteUrl() {
        return this.senderExecuteUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setExecuteUrl(String executeUrl) {
        this.executeUrl = executeUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    /**
     * Copies each of the eight recognised keys whose value is non-null, converting it with
     * toString, so a number or boolean value becomes its text form. The os key is not read here,
     * so os stays null. A null map leaves every field null, and keys that are absent or map to
     * null leave their fields null too.
     */
    public TalkMetaData(Map<String, Object> oMap) {
        if (oMap == null) {
            return;
        }
        if (oMap.get(METADATA_APPID) != null) {
            this.appId = oMap.get(METADATA_APPID).toString();
        }
        // The literal keys spell the same strings as the matching METADATA_ constants, so a map
        // built with those constants is read correctly.
        if (oMap.get("buttonText") != null) {
            this.buttonText = oMap.get("buttonText").toString();
        }
        if (oMap.get("buttonIconUrl") != null) {
            this.buttonIconUrl = oMap.get("buttonIconUrl").toString();
        }
        if (oMap.get("executeUrl") != null) {
            this.executeUrl = oMap.get("executeUrl").toString();
        }
        if (oMap.get("installUrl") != null) {
            this.installUrl = oMap.get("installUrl").toString();
        }
        if (oMap.get("senderButtonText") != null) {
            this.senderButtonText = oMap.get("senderButtonText").toString();
        }
        if (oMap.get("senderButtonIconUrl") != null) {
            this.senderButtonIconUrl = oMap.get("senderButtonIconUrl").toString();
        }
        if (oMap.get("senderExecuteUrl") != null) {
            this.senderExecuteUrl = oMap.get("senderExecuteUrl").toString();
        }
    }
}
