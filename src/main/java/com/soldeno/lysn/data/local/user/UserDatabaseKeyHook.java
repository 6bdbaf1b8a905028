package com.soldeno.lysn.data.local.user;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public final class UserDatabaseKeyHook implements SQLiteDatabaseHook {
    private String key;

    @Override
    public final void preKey(SQLiteDatabase database) {
    }

    UserDatabaseKeyHook(String key) {
        this.key = key;
    }

    @Override
    public final void postKey(SQLiteDatabase database) {
        if (database != null) {
            String format = String.format("PRAGMA key = '%s';", Arrays.copyOf(new Object[]{this.key}, 1));
            database.rawExecSQL(format);
        }
        if (database != null) {
            // cipher_migrate upgrades a file written in an older SQLCipher format in place.
            database.rawExecSQL("PRAGMA cipher_migrate;");
        }
    }
}
