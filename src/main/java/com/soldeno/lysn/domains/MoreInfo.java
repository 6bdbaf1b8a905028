/*
 * Describes one menu entry: an id, per-locale icon and name maps, an action URL, a badge count, a
 * type and whether a divider line is drawn. getMoreInfoName picks a label for the current locale
 * and falls back through other sources. equals compares two entries field by field.
 */
package com.soldeno.lysn.domains;

import android.content.Context;

import com.tordanex.bubble.playm.R;

import java.util.HashMap;
import java.util.Locale;

public class MoreInfo {
    public static final int MORE_LINE_NONE = 0;
    public static final int MORE_LINE_USED = 1;

    public static final String MORE_TYPE_MOVE = "0";
    public static final String MORE_TYPE_SUB_TITLE = "1";

    String moreId;

    HashMap<String, String> icon;
    HashMap<String, String> name;

    String actionUrl;
    Integer badge;

    String moreType = MORE_TYPE_MOVE;
    int lineFlag = MORE_LINE_NONE;

    /**
     * Overloads equals with a MoreInfo parameter, so it runs only when the argument's static type
     * is MoreInfo. A null field on either side makes it return false even when both sides hold
     * null. Two new instances are therefore never equal, because moreId is null in both.
     */
    public boolean equals(MoreInfo info) {
        if (info == null) return false;
        if (moreId == null || info.moreId == null || !moreId.equals(info.moreId)) return false;
        if (badge == null || info.badge == null || !badge.equals(info.badge)) return false;
        if (actionUrl == null || info.actionUrl == null || !actionUrl.equals(info.actionUrl)) return false;
        if (icon == null || info.icon == null || !icon.equals(info.icon)) return false;
        if (name == null || info.name == null || !name.equals(info.name)) return false;
        if (lineFlag != info.lineFlag) return false;
        if (moreType == null || info.moreType == null || !moreType.equals(info.moreType)) return false;

        return true;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public Integer getBadge() {
        // Returns 0 for an unset badge, so callers can unbox the result without a null check.
        return (badge == null ? 0 : badge);
    }

    public HashMap<String, String> getIcon() {
        return icon;
    }

    public String getMoreId() {
        return moreId;
    }

    /**
     * Looks up name by the default locale's country code, for example "KR", then by the "default"
     * key. Only if both lookups give null does it fall back to string resources for three known
     * moreId values. Any other id without a name match returns null.
     */
    public String getMoreInfoName(Context context) {
        String moreInfoName = null;
        if(getName() != null) {
            moreInfoName = getName().get(Locale.getDefault().getCountry());
            if (moreInfoName == null) moreInfoName = getName().get("default");
        }
        if(moreInfoName == null) {
            if ("moreMenuSetting".equals(getMoreId())) moreInfoName = context.getString(R.string.title_setting);
            else if ("moreMenuNotice".equals(getMoreId())) moreInfoName = context.getString(R.string.title_announce);
            else if ("moreMenuEmoticon".equals(getMoreId())) moreInfoName = context.getString(R.string.dontalk_emoticon);
        }

        return moreInfoName;
    }

    public String getMoreType() {
        return moreType;
    }

    public HashMap<String, String> getName() {
        return name;
    }

    /**
     * True only for MORE_LINE_USED; any other lineFlag value counts as no line.
     */
    public boolean isUsedDivideLine() {
        return lineFlag == MORE_LINE_USED;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }

    public void setLineFlag(int lineFlag) {
        this.lineFlag = lineFlag;
    }
}
