/*
 * Implements deleteAll with one precompiled DELETE that every call reuses, run inside a Room
 * transaction.
 */
package com.soldeno.lysn.data.local.settings;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class BubbleArtistExtensionDao_Impl implements BubbleArtistExtensionDao {
    private final RoomDatabase __db;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BubbleArtistExtensionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // SharedSQLiteStatement compiles this SQL once and lends out the same statement while no
        // other call holds it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM bubbleArtistExtensions";
            }
        };
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The delete commits only if setTransactionSuccessful was reached; if it throws, the
            // transaction rolls back, and the statement is released either way so the next call
            // can acquire it.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
