/*
 * Implements the empty ChatDao on a RoomDatabase, holding only the database and declaring no
 * required type converters.
 */
package com.soldeno.lysn.data.local;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class ChatDao_Impl implements ChatDao {
    private final RoomDatabase __db;

    public ChatDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
