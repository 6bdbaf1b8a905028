/*
 * Implements AlbumListDao over the RoomDatabase it is given; getRequiredConverters returns an
 * empty list because it needs no type converters.
 */
package app;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class AlbumListDao_Impl implements AlbumListDao {
    private final RoomDatabase __db;

    public AlbumListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
