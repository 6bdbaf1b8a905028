package com.soldeno.lysn.data.local.user;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * SQLCipher hook. Nothing is needed before keying; after keying it sets the stored key and then
 * runs cipher_migrate for older cipher formats.
 */
public final class UserDatabase$write$write implements SQLiteDatabaseHook {
    private String key;

    @Override
    public final void preKey(SQLiteDatabase database) {
    }

    UserDatabase$write$write(String key) {
        this.key = key;
    }

    @Override
    public final void postKey(SQLiteDatabase database) {
        if (database != null) {
            StringCompanionObject loop = StringCompanionObject.INSTANCE;
            String format = String.format("PRAGMA key = '%s';", Arrays.copyOf(new Object[]{this.key}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "");
            database.rawExecSQL(format);
        }
        if (database != null) {
            database.rawExecSQL("PRAGMA cipher_migrate;");
        }
    }
}
