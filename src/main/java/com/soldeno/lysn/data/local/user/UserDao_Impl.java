/*
 * Runs getCurrentUserId as a pooled Room query and reads the first column of at most one row into
 * a String.
 */
package com.soldeno.lysn.data.local.user;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public String getCurrentUserId() {
        final String _sql = "SELECT userId FROM users LIMIT 1";
        // A pooled query with 0 bind arguments; release in the finally returns it to the pool
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // An empty table and a null userId both give null, so callers must be ready for null.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
