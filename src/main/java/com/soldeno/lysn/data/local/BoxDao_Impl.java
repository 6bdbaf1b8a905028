/*
 * Implements the empty BoxDao on a RoomDatabase; it holds the database and declares that no type
 * converters are needed.
 */
package com.soldeno.lysn.data.local;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class BoxDao_Impl implements BoxDao {
    private final RoomDatabase __db;

    public BoxDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
