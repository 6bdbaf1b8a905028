/*
 * Holds one push alarm: its index and type, user and message text, a room index, the requesting
 * user's level, and a nested MoimPushEtcMessage returned by getEtc. Only requestUserAuth and
 * roomIdx have setters; the other fields are package-private.
 */
package com.soldeno.lysn.moim.domain;

public class MoimPushMessage {
    /**
     * alarmIdx, alarmType and requestUserAuth start at -1, so values that were never filled read
     * as -1 rather than 0.
     */
    long alarmIdx = -1;
    int alarmType = -1;
    String useridx;
    String message;
    String master;
    String roomIdx = null;

    int requestUserAuth = -1;
    MoimPushEtcMessage etc;

    public long getAlarmIdx() {
        return alarmIdx;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public MoimPushEtcMessage getEtc() {
        return etc;
    }

    public String getMaster() {
        return master;
    }

    public String getMessage() {
        return message;
    }

    public int getRequestUserAuth() {
        return requestUserAuth;
    }

    public String getRoomIdx() {
        return roomIdx;
    }

    public String getUseridx() {
        return useridx;
    }

    public void setRequestUserAuth(int requestUserAuth) {
        this.requestUserAuth = requestUserAuth;
    }

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }
}
