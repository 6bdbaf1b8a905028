/*
 * An open-chat entry for the home lists that adds a room index and a moim index to what
 * OpenChatInfo reads from a map.
 */
package com.soldeno.lysn.domains;

import com.soldeno.lysn.AppUtils;

import java.util.Map;

public class OpenChatHomeItemInfo extends OpenChatInfo {
    long moimIdx;
    String roomIdx;

    @Override
    public long getMoimIdx() {
        return moimIdx;
    }

    public String getRoomIdx() {
        return roomIdx;
    }

    /**
     * The parent fills its fields first. roomIdx goes through AppUtils.parseInt and back to a
     * String, so the stored text is the string form of the parsed int, not the raw value.
     */
    @Override
    public void putAll(Map<String, Object> map) {
        super.putAll(map);
        if(map.get("roomIdx") != null)
            setRoomIdx(String.valueOf(AppUtils.parseInt(map.get("roomIdx").toString())));
        if(map.get("moimIdx") != null)
            setMoimIdx(AppUtils.parseLong(map.get("moimIdx").toString()));
    }

    @Override
    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }
}
