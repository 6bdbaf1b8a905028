package com.soldeno.lysn.data.local.message;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public final class TalkDatabaseKeyHook implements SQLiteDatabaseHook {
    private String key;

    /**
     * Does nothing before keying.
     */
    @Override
    public final void preKey(SQLiteDatabase sQLiteDatabase) {
    }

    TalkDatabaseKeyHook(String str) {
        this.key = str;
    }

    // Applies the key, then migrates files written by older cipher versions
    @Override
    public final void postKey(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase != null) {
            // Single quotes are doubled so the key stays inside the SQL string literal, e.g. it's
            // becomes it''s.
            Object[] objArr = {this.key.replace("'", "''")};
            String format = String.format("PRAGMA key = '%s';", Arrays.copyOf(objArr, 1));
            sQLiteDatabase.rawExecSQL(format);
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase.rawExecSQL("PRAGMA cipher_migrate;");
        }
    }
}
