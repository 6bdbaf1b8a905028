/*
 * Room database implementation that backs two tables, `bubbleArtistExtensions` keyed by `useridx`
 * and `securedPreferences` keyed by `keyName`. createOpenHelper hands RoomOpenHelper a delegate
 * for schema version 4 that creates, drops and validates those tables, and asks the configured
 * factory for the SQLite helper. When the database opens, the delegate stores it and starts
 * invalidation tracking, which covers both tables. The DAO accessors build each implementation
 * lazily, at most once, behind double-checked locking on volatile fields. clearAllTables empties
 * both tables in one transaction and then checkpoints the WAL and vacuums.
 */
package com.soldeno.lysn.data.local.settings;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import kotlin.jvm.internal.Intrinsics;

public final class UserExtensionDatabase_Impl extends UserExtensionDatabase {
    /**
     * Volatile so that a DAO assigned inside the synchronized block is visible to other threads on
     * the unlocked fast path; null until the first request.
     */
    private volatile BubbleArtistExtensionDao bubbleArtistDao;
    private volatile SecuredPreferenceDao securedPreferencesDao;

    /**
     * Wraps the schema delegate in a RoomOpenHelper along with the identity hash and legacy hash,
     * then builds a SupportSQLiteOpenHelper from the configuration's context and name.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash must equal the one written into room_master_table in createAllTables below; a stored
        // hash that differs marks a schema mismatch.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column names, types, NOT NULL flags and the primary key must match the
                // expectations built in onValidateSchema, or validation fails.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `bubbleArtistExtensions` (`useridx` TEXT NOT NULL, `groupName` TEXT, `nickname` TEXT, `tagList` TEXT, `storeUrl` TEXT, `fontStoreUrl` TEXT, `isMate` INTEGER NOT NULL, PRIMARY KEY(`useridx`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `securedPreferences` (`keyName` TEXT NOT NULL, `longValue` INTEGER, `stringValue` TEXT, PRIMARY KEY(`keyName`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d7ec36737369c960890b74fc0c9e039')");
            }

            // Only the two entity tables are dropped; room_master_table and its stored hash stay
            // in place.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `bubbleArtistExtensions`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `securedPreferences`");
                List callbacks = UserExtensionDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback databaseCallback : (List<RoomDatabase.Callback>) callbacks) {
                        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List callbacks = UserExtensionDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback databaseCallback : (List<RoomDatabase.Callback>) callbacks) {
                        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the invalidation tracker is set up before the callbacks, so they see an
                // opened instance.
                UserExtensionDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                UserExtensionDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List callbacks = UserExtensionDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback databaseCallback : (List<RoomDatabase.Callback>) callbacks) {
                        databaseCallback.onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Room's helper removes any FTS sync triggers before migrations run; onPostMigrate has
            // nothing to restore afterwards.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Builds the expected shape of each table and compares it with what TableInfo.read
            // finds in the live database. The first mismatch returns an invalid result that
            // carries both descriptions, so `securedPreferences` is checked only when
            // `bubbleArtistExtensions` already matches.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
                // Column arguments are name, SQL type, NOT NULL, primary-key position (0 when not
                // part of the key), default value and created-from; `useridx` is NOT NULL at key
                // position 1.
                hashMap.put("useridx", new TableInfo.Column("useridx", "TEXT", true, 1, null, 1));
                hashMap.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
                hashMap.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                hashMap.put("tagList", new TableInfo.Column("tagList", "TEXT", false, 0, null, 1));
                hashMap.put("storeUrl", new TableInfo.Column("storeUrl", "TEXT", false, 0, null, 1));
                hashMap.put("fontStoreUrl", new TableInfo.Column("fontStoreUrl", "TEXT", false, 0, null, 1));
                // `isMate` is the only non-key column declared NOT NULL, which matches its INTEGER
                // NOT NULL in the CREATE statement.
                hashMap.put("isMate", new TableInfo.Column("isMate", "INTEGER", true, 0, null, 1));
                TableInfo _info = new TableInfo("bubbleArtistExtensions", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existing = TableInfo.read(supportSQLiteDatabase, "bubbleArtistExtensions");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "bubbleArtistExtensions(com.soldeno.lysn.data.local.settings.BubbleArtistExtension).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(3);
                hashMap2.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 1, null, 1));
                hashMap2.put("longValue", new TableInfo.Column("longValue", "INTEGER", false, 0, null, 1));
                hashMap2.put("stringValue", new TableInfo.Column("stringValue", "TEXT", false, 0, null, 1));
                TableInfo _info2 = new TableInfo("securedPreferences", hashMap2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existing2 = TableInfo.read(supportSQLiteDatabase, "securedPreferences");
                if (!_info2.equals(_existing2)) {
                    return new RoomOpenHelper.ValidationResult(false, "securedPreferences(com.soldeno.lysn.data.local.settings.SecuredPreferences).\n Expected:\n" + _info2 + "\n Found:\n" + _existing2);
                }
                // Reached only when both tables match their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4d7ec36737369c960890b74fc0c9e039", "215294f6cc1111d3653020f52d2a7b42");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // The name is passed through unchanged; under SupportSQLiteOpenHelper's contract a null
        // name gives an in-memory database.
        String s = configuration.name;
        SupportSQLiteOpenHelper.Configuration.Builder builder2 = builder;
        builder.name(s);
        Intrinsics.checkNotNullParameter(callback, "");
        builder.callback(callback);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Both maps are empty because there are no shadow tables and no views to link to base tables.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The array must list every table created in createAllTables so both are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"bubbleArtistExtensions", "securedPreferences"});
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BubbleArtistExtensionDao.class, BubbleArtistExtensionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SecuredPreferenceDao.class, SecuredPreferenceDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        List<Migration> mmigrations = new ArrayList<>();
        return mmigrations;
    }

    /**
     * Deletes every row but keeps the schema; it must run off the main thread.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables end up empty or neither
            // changes.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bubbleArtistExtensions`");
            _db.execSQL("DELETE FROM `securedPreferences`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws; without setTransactionSuccessful the transaction is
            // rolled back.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log back into the main file, and the cursor
            // is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // on this connection is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final BubbleArtistExtensionDao bubbleArtistExtensionDao() {
        BubbleArtistExtensionDao getos;
        if (this.bubbleArtistDao != null) {
            return this.bubbleArtistDao;
        }
        synchronized (this) {
            if (this.bubbleArtistDao == null) {
                this.bubbleArtistDao = new BubbleArtistExtensionDao_Impl(this);
            }
            getos = this.bubbleArtistDao;
        }
        return getos;
    }

    @Override
    public final SecuredPreferenceDao securedPreferenceDao() {
        SecuredPreferenceDao setkidpolicytypelist;
        if (this.securedPreferencesDao != null) {
            return this.securedPreferencesDao;
        }
        synchronized (this) {
            if (this.securedPreferencesDao == null) {
                this.securedPreferencesDao = new SecuredPreferenceDao_Impl(this);
            }
            setkidpolicytypelist = this.securedPreferencesDao;
        }
        return setkidpolicytypelist;
    }
}
