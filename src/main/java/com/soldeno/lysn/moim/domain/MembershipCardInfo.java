/*
 * Mutable holder for a moim membership card's display data: name, emblem image, card colours, paid
 * usage period, card number, an extend flag and a MembershipInfo object. Most fields have getters
 * and setters, but originAuth and membershipInfoGlobal can only be read in this class.
 */
package com.soldeno.lysn.moim.domain;

public class MembershipCardInfo {
    /**
     * aceExtendFlag starts at 0, which equals ACE_DONT_NEED_TO_EXTEND, so a card whose flag is
     * never set reads as not needing an extension.
     */
    public static final int ACE_DONT_NEED_TO_EXTEND = 0;
    public static final int ACE_NEED_TO_EXTEND = 1;

    private long moimIdx = 0;
    /**
     * Starts at 0 and has no setter, so it stays 0 unless assigned from outside the class.
     */
    private int originAuth = 0;
    private String name;
    private String emblemImg;
    /**
     * The colours are stored as raw strings; nothing in this class parses or checks them.
     */
    private String cardBackgroundColor;
    private String cardTextColor;
    /**
     * The paid usage period is two strings; neither their order nor their format is checked.
     */
    private String paidUsageFrom;
    private String paidUsageTo;
    /**
     * Getter only, and nothing here assigns it, so getMembershipInfoGlobal can return null.
     */
    private MembershipInfo membershipInfoGlobal;
    private String memberCardNo;
    private int aceExtendFlag = 0;

    public int getAceExtendFlag() {
        return aceExtendFlag;
    }

    public String getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    public String getCardTextColor() {
        return cardTextColor;
    }

    public String getEmblemImg() {
        return emblemImg;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public MembershipInfo getMembershipInfoGlobal() {
        return membershipInfoGlobal;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public String getName() {
        return name;
    }

    public int getOriginAuth() {
        return originAuth;
    }

    public String getPaidUsageFrom() {
        return paidUsageFrom;
    }

    public String getPaidUsageTo() {
        return paidUsageTo;
    }

    public void setAceExtendFlag(int aceExtendFlag) {
        this.aceExtendFlag = aceExtendFlag;
    }

    public void setCardBackgroundColor(String cardBackgroundColor) {
        this.cardBackgroundColor = cardBackgroundColor;
    }

    public void setCardTextColor(String cardTextColor) {
        this.cardTextColor = cardTextColor;
    }

    public void setEmblemImg(String emblemImg) {
        this.emblemImg = emblemImg;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaidUsageFrom(String paidUsageFrom) {
        this.paidUsageFrom = paidUsageFrom;
    }

    public void setPaidUsageTo(String paidUsageTo) {
        this.paidUsageTo = paidUsageTo;
    }
}
