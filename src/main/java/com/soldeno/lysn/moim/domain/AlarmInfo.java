/*
 * Holds one moim alarm entry whose alarmType is one of the TYPE_ codes, with plain getters. Only
 * roomIdx has a setter; every other field is read-only in this class.
 */
package com.soldeno.lysn.moim.domain;

public class AlarmInfo {
    /**
     * The codes are not contiguous: 9, 16 to 19, 23 to 26 and 34 have no constant here. A value of
     * LAST_DEFINE_ALARM_TYPE or less therefore does not guarantee a named type.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_MENTION = 2;
    public static final int TYPE_COMMENT = 3;
    public static final int TYPE_MY_POST_COMMENT = 4;
    public static final int TYPE_COMMENT_MENTION = 5;
    public static final int TYPE_NOTICE_REGIST = 6;
    public static final int TYPE_POST_REDBELL = 7;
    public static final int TYPE_POST_MODIFIED = 8;
    public static final int TYPE_INVITE = 10;
    public static final int TYPE_JOIN_REQUEST = 11;
    public static final int TYPE_JOIN_REQUEST_ACCEPT = 12;
    public static final int TYPE_JOIN_REQUEST_INJECT = 13;
    public static final int TYPE_MANAGER_DELEGATE = 14;//모임관리자 지정/권한
    public static final int TYPE_MEMBER_FIRE = 15;
    public static final int TYPE_MOIM_NAME_CHANGED = 20;
    public static final int TYPE_MOIM_TYPE_CHANGED = 21;
    public static final int TYPE_MOIM_MEMBER_COUNT_LIMIT = 22;
    public static final int TYPE_MOIM_REDBELL_DONE = 27;
    public static final int TYPE_MOIM_CALENDAR = 28;
    public static final int TYPE_MOIM_ALBUM_IMAGE = 29;
    public static final int TYPE_MOIM_ALBUM_VIDEO = 30;
    public static final int TYPE_MOIM_VOTE_COMPLETE = 31;
    public static final int TYPE_MOIM_STAR_CHAT = 32;
    public static final int TYPE_MOIM_CALENDAR_DELETE_MEMBER = 33;
    public static final int TYPE_MOIM_USER_AUTH_CHANGED = 35;

    /**
     * Highest defined code (35). Any larger alarmType has no constant in this class.
     */
    public static final int LAST_DEFINE_ALARM_TYPE = TYPE_MOIM_USER_AUTH_CHANGED;


    private long moimIdx = 0;
    private String objectThumbImg;
    /**
     * Stays TYPE_NONE (0) unless assigned from outside.
     */
    private int alarmType = TYPE_NONE;
    private long alarmIdx;
    private String comment;
    private String confirmd;
    private String created;
    private long objectIdx;
    private String objectUseridx;
    private String requestUserIdx;
    private String roomIdx;
    /**
     * Read through getAlbumEtc, which does not follow the field's name.
     */
    private AlarmAlbumEtcInfo msgArgs;
    private long divisionKey;

    /**
     * Package-private and null by default, so getEtc can return null.
     */
    MoimAlarmEtc etc = null;

    public long getAlarmIdx() {
        return alarmIdx;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public AlarmAlbumEtcInfo getAlbumEtc() {
        return msgArgs;
    }

    public String getComment() {
        return comment;
    }

    public String getConfirmd() {
        return confirmd;
    }

    public String getCreated() {
        return created;
    }

    public long getDivisionKey() {
        return divisionKey;
    }

    public MoimAlarmEtc getEtc() {
        return etc;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public long getObjectIdx() {
        return objectIdx;
    }

    public String getObjectThumbImg() {
        return objectThumbImg;
    }

    public String getObjectUseridx() {
        return objectUseridx;
    }

    public String getRequestUserIdx() {
        return requestUserIdx;
    }

    public String getRoomIdx() {
        return roomIdx;
    }

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }

    /**
     * Holder for a member type string and a moim name string, with getters only.
     */
    public static class MoimAlarmEtc{
        String memberType;
        String moimName;

        public String getMemberType() {
            return memberType;
        }

        public String getMoimName() {
            return moimName;
        }
    }
}
