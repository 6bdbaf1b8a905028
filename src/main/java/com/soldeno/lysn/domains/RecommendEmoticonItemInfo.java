/*
 * Describes a recommended emoticon: its name, price and price type, id, emoticon type, image
 * download URL and ribbon status. The numeric attributes are boxed Integers, so each is null until
 * set. Check for null before unboxing one to compare it with the int constants below, or it throws
 * NullPointerException.
 */
package com.soldeno.lysn.domains;

public class RecommendEmoticonItemInfo {
    /**
     * Emoticon type codes are 1 and 2. The price type codes below are 1 for cream and 3 for cake,
     * and no price type 2 is defined here.
     */
    public static final int EMOTICON_TYPE_STICON = 1;
    public static final int EMOTICON_TYPE_ANICON = 2;

    public static final int EMOTICON_PRICE_TYPE_CREAM = 1;
    public static final int EMOTICON_PRICE_TYPE_CAKE = 3;

    /**
     * Ribbon status codes run from 0 for none up to 3. getRibbonStatus returns null, not 0, when
     * no status has been set.
     */
    public static final int EMOTICON_RIBBON_STATUS_NONE = 0;
    public static final int EMOTICON_RIBBON_STATUS_NEW = 1;
    public static final int EMOTICON_RIBBON_STATUS_HOT = 2;
    public static final int EMOTICON_RIBBON_STATUS_BEST = 3;

    String emoticonName;
    /**
     * The price is kept as text, separate from its numeric type code.
     */
    String emoticonPrice;
    Integer emoticonPriceType;

    String emoticonID;
    Integer emoticonType;
    String emoticonImageDownloadURL;
    Integer ribbonStatus;

    public String getEmoticonID() {
        return emoticonID;
    }

    public String getEmoticonImageDownloadURL() {
        return emoticonImageDownloadURL;
    }

    public String getEmoticonName() {
        return emoticonName;
    }

    public String getEmoticonPrice() {
        return emoticonPrice;
    }

    public Integer getEmoticonPriceType() {
        return emoticonPriceType;
    }

    public Integer getEmoticonType() {
        return emoticonType;
    }

    public Integer getRibbonStatus() {
        return ribbonStatus;
    }

    public void setEmoticonID(String emoticonID) {
        this.emoticonID = emoticonID;
    }

    public void setEmoticonImageDownloadURL(String emoticonImageDownloadURL) {
        this.emoticonImageDownloadURL = emoticonImageDownloadURL;
    }

    public void setEmoticonName(String emoticonName) {
        this.emoticonName = emoticonName;
    }

    public void setEmoticonPrice(String emoticonPrice) {
        this.emoticonPrice = emoticonPrice;
    }

    public void setEmoticonPriceType(Integer emoticonPriceType) {
        this.emoticonPriceType = emoticonPriceType;
    }

    public void setEmoticonType(Integer emoticonType) {
        this.emoticonType = emoticonType;
    }

    public void setRibbonStatus(Integer ribbonStatus) {
        this.ribbonStatus = ribbonStatus;
    }

}
