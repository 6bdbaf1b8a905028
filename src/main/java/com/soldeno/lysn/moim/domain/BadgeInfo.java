/*
 * Mutable holder for a badge's index, kind and type, with plain getters and setters. Kind and type
 * start at 0, which matches neither BADGE_TYPE constant, so an unset badge has no named type.
 */
package com.soldeno.lysn.moim.domain;

public class BadgeInfo {
    public static final int BADGE_TYPE_OFFICAIL = 1;
    public static final int BADGE_TYPE_INFORMATION = 2;
    private String badgeIdx;
    private int badgeKind = 0;
    private int badgeType = 0;

    public String getBadgeIdx() {
        return badgeIdx;
    }

    public int getBadgeKind() {
        return badgeKind;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public void setBadgeIdx(String badgeIdx) {
        this.badgeIdx = badgeIdx;
    }

    public void setBadgeKind(int badgeKind) {
        this.badgeKind = badgeKind;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }
}
