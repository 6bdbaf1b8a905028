/*
 * Holds one last-index row: a room id string and four long indexes, with the row id kept by
 * ItemInfo. onAddToDatabase writes the fields under the same column names that LastIndexLoader
 * reads. The id is not written, so an insert leaves the row id to the provider.
 */
package com.soldeno.lysn;

import android.content.ContentValues;

public class LastIndexModel extends ItemInfo {
    long lastIdx;
    long lastDelIdx;
    long lastReqIdx;
    long lastReqDelIdx;
    String roomIdx;

    public long getLastDelIdx() {
        return lastDelIdx;
    }

    public long getLastReqDelIdx() {
        return lastReqDelIdx;
    }

    public long getLastReqIdx() {
        return lastReqIdx;
    }

    public void setLastDelIdx(long lastDelIdx) {
        this.lastDelIdx = lastDelIdx;
    }

    public void setLastReqDelIdx(long lastReqDelIdx) {
        this.lastReqDelIdx = lastReqDelIdx;
    }

    public void setLastReqIdx(long lastReqIdx) {
        this.lastReqIdx = lastReqIdx;
    }

    public long getLastIdx() {
        return lastIdx;
    }

    public String getRoomIdx() {
        return roomIdx;
    }

    @Override
    public void onAddToDatabase(ContentValues model) {
        model.put("lastidx", lastIdx);
        model.put("lastdelidx", lastDelIdx);
        model.put("roomidx", roomIdx);
        model.put("lastreqidx", lastReqIdx);
        model.put("lastreqdelidx", lastReqDelIdx);
    }

    public void setLastIdx(long lastIdx) {
        this.lastIdx = lastIdx;
    }

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }
}
