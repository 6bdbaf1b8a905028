package com.soldeno.lysn;

import android.content.Context;
import android.database.Cursor;

/**
 * Finds a stored room from the device's talk store, for when the room list is not loaded yet.
 */
public final class RoomLookup {
    private RoomLookup() {
    }

    /**
     * The first room of the given type that holds a talk from otherIdx, or null.
     */
    public static String findRoomIdx(Context context, int roomType, String otherIdx) {
        if (context == null || otherIdx == null) return null;
        Cursor rooms = context.getContentResolver().query(RoomUri.ROOMS_URI, new String[]{"roomidx"},
                "roomType = ?", new String[]{String.valueOf(roomType)}, null);
        if (rooms == null) return null;
        try {
            while (rooms.moveToNext()) {
                String roomIdx = rooms.getString(0);
                Cursor talks = context.getContentResolver().query(ChatUris.CHATS_URI2, new String[]{"roomidx"},
                        "roomidx = ? AND sender = ?", new String[]{roomIdx, otherIdx}, null);
                if (talks == null) continue;
                try {
                    if (talks.moveToFirst()) return roomIdx;
                } finally {
                    talks.close();
                }
            }
        } finally {
            rooms.close();
        }
        return null;
    }
}
