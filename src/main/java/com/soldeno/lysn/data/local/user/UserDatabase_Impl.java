/*
 * Implements UserDatabase over one users table. createOpenHelper wraps a RoomOpenHelper delegate
 * at schema version 7, which creates, drops and validates the table and handles opening, and
 * passes it to whatever open-helper factory the configuration holds. On open, the handle is
 * stored, invalidation tracking is set up over users, and registered callbacks are told.
 * clearAllTables empties users and compacts the file, and getUserDao hands out one lazily built
 * UserDao_Impl bound to this database.
 */
package com.soldeno.lysn.data.local.user;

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

/**
 * Database with a single users table. The identity hash inserted in createAllTables() and the first hash
 * passed after the callback are the same string, so a schema change must update both together.
 */
public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Null until the first getUserDao call. Because it is volatile, a thread that reads it as
     * non-null without taking the lock also sees a fully constructed DAO.
     */
    private volatile UserDao userDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Captured because inside the anonymous delegate "this" means the delegate, while
        // mCallbacks, mDatabase and the invalidation tracker belong to the database.
        final UserDatabase_Impl owner = this;
        // The DDL in createAllTables() and the expected columns in the validation method describe the same
        // table. A change to one must be mirrored in the other, or validation returns false.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            // Creates the users table and the room master table
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                // The primary key is useridx plus container, so one useridx may have several rows,
                // one per container value. An insert that omits container stores 0, and one that
                // omits ageStatus stores -1.
                database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`useridx` TEXT NOT NULL, `container` INTEGER NOT NULL DEFAULT 0, `userId` TEXT, `username` TEXT, `editedName` TEXT, `idType` INTEGER, `profileMessage` TEXT, `multiProfile` TEXT, `multiProfileBG` TEXT, `isDropOut` TEXT, `updateTime` INTEGER, `isActive` TEXT, `idAttribute` INTEGER, `userToken` TEXT, `certi` TEXT, `isTempAccount` TEXT, `status` INTEGER, `ageStatus` INTEGER DEFAULT -1, `region` TEXT, `birthday` TEXT, `gender` TEXT, `updatedNotiTime` INTEGER, `moimIdx` INTEGER, PRIMARY KEY(`useridx`, `container`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The id is fixed, so INSERT OR REPLACE overwrites the single identity row instead
                // of adding another when creation runs again.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bb14b38c79b4b38242ba489a529f9a2')");
            }

            // Drops the users table
            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                // Only users is dropped; room_master_table stays in place.
                database.execSQL("DROP TABLE IF EXISTS `users`");
                List callbacks = owner.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback roomCallback : (List<RoomDatabase.Callback>) callbacks) {
                        Intrinsics.checkNotNullParameter(database, "");
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase database) {
                List callbacks = owner.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback roomCallback : (List<RoomDatabase.Callback>) callbacks) {
                        Intrinsics.checkNotNullParameter(database, "");
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                // The handle is stored on owner before owner.internalInitInvalidationTracker and the callbacks run, so they
                // all see it already set.
                owner.mDatabase = database;
                owner.internalInitInvalidationTracker(database);
                List callbacks = owner.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback roomCallback : (List<RoomDatabase.Callback>) callbacks) {
                        // Callbacks run in list order and receive the handle that was already
                        // stored on owner.
                        roomCallback.onOpen(database);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes Room's full-text-search sync triggers before any migration changes
                // tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            // Compares the existing users table with the expected schema
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Sized for the 23 columns. The arguments are name, type, not-null flag,
                // primary-key position (useridx 1, container 2, others 0) and default value,
                // matching the DDL in createAllTables().
                HashMap<String, TableInfo.Column> columns = new HashMap<>(23);
                columns.put("useridx", new TableInfo.Column("useridx", "TEXT", true, 1, null, 1));
                columns.put("container", new TableInfo.Column("container", "INTEGER", true, 2, "0", 1));
                columns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                columns.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                columns.put("editedName", new TableInfo.Column("editedName", "TEXT", false, 0, null, 1));
                columns.put("idType", new TableInfo.Column("idType", "INTEGER", false, 0, null, 1));
                columns.put("profileMessage", new TableInfo.Column("profileMessage", "TEXT", false, 0, null, 1));
                columns.put("multiProfile", new TableInfo.Column("multiProfile", "TEXT", false, 0, null, 1));
                columns.put("multiProfileBG", new TableInfo.Column("multiProfileBG", "TEXT", false, 0, null, 1));
                columns.put("isDropOut", new TableInfo.Column("isDropOut", "TEXT", false, 0, null, 1));
                columns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
                columns.put("isActive", new TableInfo.Column("isActive", "TEXT", false, 0, null, 1));
                columns.put("idAttribute", new TableInfo.Column("idAttribute", "INTEGER", false, 0, null, 1));
                columns.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, 1));
                columns.put("certi", new TableInfo.Column("certi", "TEXT", false, 0, null, 1));
                columns.put("isTempAccount", new TableInfo.Column("isTempAccount", "TEXT", false, 0, null, 1));
                columns.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                columns.put("ageStatus", new TableInfo.Column("ageStatus", "INTEGER", false, 0, "-1", 1));
                columns.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
                columns.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
                columns.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                columns.put("updatedNotiTime", new TableInfo.Column("updatedNotiTime", "INTEGER", false, 0, null, 1));
                columns.put("moimIdx", new TableInfo.Column("moimIdx", "INTEGER", false, 0, null, 1));
                // No foreign keys or indices are expected on users.
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("users", columns, foreignKeys, indices);
                // Reads the live users table's columns, foreign keys and indices from the open
                // database.
                TableInfo found = TableInfo.read(database, "users");
                // A mismatch, such as container being declared without NOT NULL in the live table,
                // yields a failed result whose message prints both the expected and the found
                // schema.
                if (!expected.equals(found)) {
                    StringBuilder builder = new StringBuilder("users(com.soldeno.lysn.data.local.user.User).\n Expected:\n")
                            .append(expected).append("\n Found:\n").append(found);
                    return new RoomOpenHelper.ValidationResult(false, builder.toString());
                }
                // Reaching this line means the live table matches, so the valid result carries no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }
        }, "9bb14b38c79b4b38242ba489a529f9a2", "6de3aadd23c76595cb70361457f48a0a");
        // config.context and config.name feed the helper configuration; under the
        // SupportSQLiteOpenHelper contract, a null name opens an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        String str = config.name;
        builder.name(str);
        Intrinsics.checkNotNullParameter(openHelperCallback, "");
        builder.callback(openHelperCallback);
        SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        // The concrete helper, and so the SQLite engine behind it, comes from the factory in the
        // configuration rather than from this class.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are registered, so only writes to users invalidate
        // observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"users"});
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to the converter classes UserDao_Impl reports as required, so
        // Room can match them against the converters the configuration supplies.
        HashMap hashMap = new HashMap();
        hashMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, since getAutoMigrations declares none.
        return new HashSet<>();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns an empty list, so no auto-migration steps exist for this database.
        return new ArrayList<>();
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction so it commits atomically. If execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `users`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies logged pages into the main file before VACUUM; the
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open on this connection, for example when clearAllTables runs
            // within runInTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final UserDao getUserDao() {
        // Double-checked lazy init. The volatile read skips the lock once the field is set, and
        // the second check under the lock ensures only one UserDao_Impl is ever created.
        UserDao requestPutMenus;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDao_Impl(this);
            }
            // The field is copied into a local while the lock is held, so the method returns
            // exactly the instance it saw under the lock.
            requestPutMenus = this.userDao;
        }
        return requestPutMenus;
    }
}
