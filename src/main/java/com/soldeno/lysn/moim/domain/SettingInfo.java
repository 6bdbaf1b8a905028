/*
 * Holds one set of moim settings as int codes, each with named constants and a default, and merges
 * another set into itself. NONE (-1) marks a field as unset. putAll copies a field from the source
 * only when its value is above -1, so a source with some fields left at NONE updates just the
 * others. addFriendFlag, alarmFlag, alarmComment and alarmPost have getters but no setters, so
 * within this class only putAll can change them after construction.
 */
package com.soldeno.lysn.moim.domain;

public class SettingInfo {
    /**
     * Sentinel for "not set". Every other named constant is 0 or positive, so putAll treats any
     * value of -1 or below as absent.
     */
    public static final int NONE = -1;

    public static final int TYPE_PUBLIC_MOIM = 1;
    public static final int TYPE_PUBLIC_ONLY_NAME_MOIM = 2;
    public static final int TYPE_PRIVATE_MOIM = 3;
    /**
     * One of TYPE_PUBLIC_MOIM, TYPE_PUBLIC_ONLY_NAME_MOIM or TYPE_PRIVATE_MOIM (1 to 3).
     * setMoimType stores any int without checking it.
     */
    private int moimType = TYPE_PUBLIC_MOIM;
    public static final int MOIM_CONFIRM_FLAG_OFF = 0;
    public static final int MOIM_CONFIRM_FLAG_ON = 1;
    private int moimConfirmFlag = MOIM_CONFIRM_FLAG_OFF;//0:OFF,1:ON

    public static final int ADD_FRIEND_FLAG_OFF = 0;
    public static final int ADD_FRIEND_FLAG_ON = 1;
    /**
     * Starts at NONE rather than OFF, so a fresh instance passed to putAll leaves the receiver's
     * addFriendFlag as it was.
     */
    private int addFriendFlag = NONE;//0:OFF,1:ON

    public static final int ALARM_FLAG_OFF = 0;
    public static final int ALARM_FLAG_ON = 1;
    private int alarmFlag = ALARM_FLAG_ON;//0:OFF,1:ON

    public static final int ALARM_COMMENT_ALL_RECIVE = 1;
    public static final int ALARM_COMMENT_ABOUT_ME = 2;
    public static final int ALARM_COMMENT_REJECT = 3;
    private int alarmComment = ALARM_COMMENT_ABOUT_ME;//1:전체수신,2:내게관계된것만,3:수신거부

    public static final int ALARM_POST_ALL_RECIVE = 1;
    public static final int ALARM_POST_ABOUT_ME = 2;
    public static final int ALARM_POST_REJECT = 3;
    private int alarmPost = ALARM_POST_ABOUT_ME;//1:전체수신,2:내게 관련된것만,3:수신거부

    public static final int MOIM_ACTIVE_OPEN_FLAG_OFF = 0;
    public static final int MOIM_ACTIVE_OPEN_FLAG_ON = 1;
    /**
     * Also starts at NONE, so putAll skips it until setActiveOpenFlag gives it 0 or 1.
     */
    private int activeOpenFlag = NONE;//0:OFF,1:ON

    public static final int MOIM_MY_ALARM_FLAG_OFF = 0;
    public static final int MOIM_MY_ALARM_FLAG_ON = 1;
    private int myAlarmFlag = MOIM_MY_ALARM_FLAG_ON;

    public static final int MOIM_MY_COMMENT_ALARM_FLAG_OFF = 0;
    public static final int MOIM_MY_COMMENT_ALARM_FLAG_ON = 1;
    private int commentOnAlarmFlag = MOIM_MY_COMMENT_ALARM_FLAG_ON;

    public static final int MOIM_PART_OF_ALARM_FLAG_OFF = 0;
    public static final int MOIM_PART_OF_ALARM_FLAG_ON = 1;
    /**
     * The neighbouring alarm flags default to ON, but this one defaults to OFF.
     */
    private int partOfAlarmFlag = MOIM_PART_OF_ALARM_FLAG_OFF;

    public static final int MOIM_TAGGED_ME_ALARM_FLAG_OFF = 0;
    public static final int MOIM_TAGGED_ME_ALARM_FLAG_ON = 1;
    private int taggedMeAlarmFlag = MOIM_TAGGED_ME_ALARM_FLAG_ON;

    public static final int MOIM_NOTICE_ALARM_FLAG_OFF = 0;
    public static final int MOIM_NOTICE_ALARM_FLAG_ON = 1;
    private int noticeAlarmFlag = MOIM_NOTICE_ALARM_FLAG_ON;

    public static final int MOIM_ARTIST_ALARM_FLAG_OFF = 0;
    public static final int MOIM_ARTIST_ALARM_FLAG_ON = 1;
    private int artistAlarmFlag = MOIM_ARTIST_ALARM_FLAG_ON;

    public static final int MOIM_STAFF_ALARM_FLAG_OFF = 0;
    public static final int MOIM_STAFF_ALARM_FLAG_ON = 1;

    /**
     * ENABLE and DISABLE use the same 1/0 codes as the ON/OFF pairs above, and new instances start
     * disabled.
     */
    public static final int DETAIL_VIEW_ENABLE = 1;
    public static final int DETAIL_VIEW_DISABLE = 0;
    private int detailViewFlag = DETAIL_VIEW_DISABLE;

    public int getMoimType() {
        return this.moimType;
    }

    public void setMoimType(int moimType) {
        this.moimType = moimType;
    }

    public int getMoimConfirmFlag() {
        return this.moimConfirmFlag;
    }

    public void setMoimConfirmFlag(int moimConfirmFlag) {
        this.moimConfirmFlag = moimConfirmFlag;
    }

    public int getAddFriendFlag() {
        return this.addFriendFlag;
    }

    public int getAlarmFlag() {
        return this.alarmFlag;
    }

    public int getAlarmComment() {
        return this.alarmComment;
    }

    public int getAlarmPost() {
        return this.alarmPost;
    }

    public int getActiveOpenFlag() {
        return this.activeOpenFlag;
    }

    public void setActiveOpenFlag(int activeOpenFlag) {
        this.activeOpenFlag = activeOpenFlag;
    }

    /**
     * Merges settingInfo into this object for all fourteen fields. A value is copied only when it
     * is greater than NONE, so OFF (0) is copied but -1 keeps the receiver's current value.
     * Example: a source with alarmFlag 0 and addFriendFlag -1 turns this alarmFlag off and leaves
     * addFriendFlag unchanged. A null argument throws NullPointerException at the first getter
     * call.
     */
    public void putAll(SettingInfo settingInfo) {
        if (settingInfo.getMoimType() > NONE)
            this.moimType = settingInfo.getMoimType();
        if (settingInfo.getMoimConfirmFlag() > NONE)
            this.moimConfirmFlag = settingInfo.getMoimConfirmFlag();
        if (settingInfo.getAddFriendFlag() > NONE)
            this.addFriendFlag = settingInfo.getAddFriendFlag();
        if (settingInfo.getAlarmFlag() > NONE)
            this.alarmFlag = settingInfo.getAlarmFlag();
        if (settingInfo.getAlarmComment() > NONE)
            this.alarmComment = settingInfo.getAlarmComment();
        if (settingInfo.getAlarmPost() > NONE)
            this.alarmPost = settingInfo.getAlarmPost();
        if (settingInfo.getActiveOpenFlag() > NONE)
            this.activeOpenFlag = settingInfo.getActiveOpenFlag();
        // From here on, values go through the setters instead of direct assignment. Each setter
        // shown is a plain assignment, so the result is the same.
        if (settingInfo.getMyAlarmFlag() > NONE)
            setMyAlarmFlag(settingInfo.getMyAlarmFlag());
        if (settingInfo.getCommentOnAlarmFlag() > NONE)
            setCommentOnAlarmFlag(settingInfo.getCommentOnAlarmFlag());
        if (settingInfo.getPartOfAlarmFlag() > NONE)
            setPartOfAlarmFlag(settingInfo.getPartOfAlarmFlag());
        if (settingInfo.getTaggedMeAlarmFlag() > NONE)
            setTaggedMeAlarmFlag(settingInfo.getTaggedMeAlarmFlag());
        if (settingInfo.getNoticeAlarmFlag() > NONE)
            setNoticeAlarmFlag(settingInfo.getNoticeAlarmFlag());
        if (settingInfo.getArtistAlarmFlag() > NONE)
            setArtistAlarmFlag(settingInfo.getArtistAlarmFlag());
        if (settingInfo.getDetailViewFlag() > NONE)
            setDetailViewFlag(settingInfo.getDetailViewFlag());
    }

    public int getMyAlarmFlag() { return this.myAlarmFlag;}

    public void setMyAlarmFlag(int myAlarmFlag) { this.myAlarmFlag = myAlarmFlag;}

    public int getCommentOnAlarmFlag() { return this.commentOnAlarmFlag; }

    public void setCommentOnAlarmFlag(int commentOnAlarmFlag) { this.commentOnAlarmFlag = commentOnAlarmFlag; }

    public int getPartOfAlarmFlag() { return this.partOfAlarmFlag; }

    public void setPartOfAlarmFlag(int partOfAlarmFlag) { this.partOfAlarmFlag = partOfAlarmFlag; }

    public int getTaggedMeAlarmFlag() { return this.taggedMeAlarmFlag; }

    public void setTaggedMeAlarmFlag(int taggedMeAlarmFlag) { this.taggedMeAlarmFlag = taggedMeAlarmFlag; }

    public int getNoticeAlarmFlag() { return this.noticeAlarmFlag; }

    public void setNoticeAlarmFlag(int noticeAlarmFlag) { this.noticeAlarmFlag = noticeAlarmFlag; }

    public int getArtistAlarmFlag() { return this.artistAlarmFlag; }

    public void setArtistAlarmFlag(int artistAlarmFlag) { this.artistAlarmFlag = artistAlarmFlag; }

    public int getDetailViewFlag() {
        return this.detailViewFlag;
    }

    public void setDetailViewFlag(int detailViewFlag) {
        this.detailViewFlag = detailViewFlag;
    }
}
