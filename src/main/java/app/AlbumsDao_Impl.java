/*
 * Implements AlbumsDao over the given RoomDatabase, keeping it in __db; it declares no type
 * converters, so getRequiredConverters returns an empty list.
 */
package app;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class AlbumsDao_Impl implements AlbumsDao {
    private final RoomDatabase __db;

    public AlbumsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
