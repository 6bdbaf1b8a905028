/*
 * Holds three per-room flags, each ROOM_OPTION_ENABLE or ROOM_OPTION_DISABLE and enabled by
 * default. The class gives them value equality, merging from a server map and export to database
 * columns.
 */
package com.soldeno.lysn.domains;

import android.content.ContentValues;

import com.soldeno.lysn.AppUtils;

import java.util.Map;

public class RoomOptions {
    public static final int ROOM_OPTION_DISABLE = 0;
    public static final int ROOM_OPTION_ENABLE = 1;

    private int chatDeliveryFlag = ROOM_OPTION_ENABLE;
    private int roomOutFlag = ROOM_OPTION_ENABLE;
    private int readVerifyFlag = ROOM_OPTION_ENABLE;

    /**
     * Two objects are equal when all three flags match. Because the check uses instanceof, a
     * subclass instance also counts as RoomOptions.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (!(obj instanceof RoomOptions))
            return false;

        RoomOptions item = (RoomOptions) obj;
        if (chatDeliveryFlag != item.chatDeliveryFlag)
            return false;

        if (roomOutFlag != item.roomOutFlag)
            return false;

        if (readVerifyFlag != item.readVerifyFlag)
            return false;

        return true;
    }

    /**
     * Combines the same three fields that equals compares, which keeps the two methods consistent.
     * With all flags at 1 the steps give 1, then 31*1+1=32, then 31*32+1=993.
     */
    @Override
    public int hashCode() {
        int result = chatDeliveryFlag;
        result = 31 * result + roomOutFlag;
        result = 31 * result + readVerifyFlag;
        return result;
    }

    public int getChatDeliveryFlag() {
        return chatDeliveryFlag;
    }

    public int getReadVerifyFlag() {
        return readVerifyFlag;
    }

    public int getRoomOutFlag() {
        return roomOutFlag;
    }

    /**
     * Writes each flag as an int under its own key in the given ContentValues.
     */
    public void onAddToDatabase(ContentValues values) {
        values.put("roomOptionsChatDeliveryFlag", getChatDeliveryFlag());
        values.put("roomOptionsRoomOutFlag", getRoomOutFlag());
        values.put("roomOptionsReadVerifyFlag", getReadVerifyFlag());
    }

    /**
     * A flag changes only when its key has a non-null value, so absent keys keep the current or
     * default value. Each value is read through toString and AppUtils.parseInt.
     */
    public void putAll(Map<String, Object> roomOptionsMap) {
        if (roomOptionsMap.get("chatDeliveryFlag") != null)
            chatDeliveryFlag = AppUtils.parseInt(roomOptionsMap.get("chatDeliveryFlag").toString());

        if (roomOptionsMap.get("roomOutFlag") != null)
            roomOutFlag = AppUtils.parseInt(roomOptionsMap.get("roomOutFlag").toString());

        if (roomOptionsMap.get("readVerifyFlag") != null)
            readVerifyFlag = AppUtils.parseInt(roomOptionsMap.get("readVerifyFlag").toString());
    }

    public void setChatDeliveryFlag(int chatDeliveryFlag) {
        this.chatDeliveryFlag = chatDeliveryFlag;
    }

    public void setReadVerifyFlag(int readVerifyFlag) {
        this.readVerifyFlag = readVerifyFlag;
    }

    public void setRoomOutFlag(int roomOutFlag) {
        this.roomOutFlag = roomOutFlag;
    }
}
