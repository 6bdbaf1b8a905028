package com.soldeno.lysn.data.local.user;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.OkHttpClient1;
import o.RequestPutMenus;
import kotlin.jvm.internal.Intrinsics;
import o.getCellularNetworkType;
import o.getContent;
import o.getQueryParams;
import o.handleRedirect;
import o.setContentCallback;
import o.setMenuList;
import o.setTimeout;

/**
 * Database with a single users table. The identity hash inserted in read() and the first hash
 * passed after the callback are the same string, so a schema change must update both together.
 */
public final class UserDatabase_Impl extends UserDatabase {
    private volatile RequestPutMenus userDao;

    @Override
    public final SupportSQLiteOpenHelper AudioAttributesCompatParcelizer(getCellularNetworkType config) {
        final UserDatabase_Impl owner = this;
        // The DDL in read() and the expected columns in the validation method describe the same
        // table. A change to one must be mirrored in the other, or validation returns false.
        getContent openHelperCallback = new getContent(config, new getContent.AudioAttributesCompatParcelizer(7) {
            // Creates the users table and the room master table
            @Override
            public final void read(SupportSQLiteDatabase database) {
                // The primary key is the pair (useridx, container), so one useridx can appear once
                // per container value. container defaults to 0 and ageStatus to -1.
                database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`useridx` TEXT NOT NULL, `container` INTEGER NOT NULL DEFAULT 0, `userId` TEXT, `username` TEXT, `editedName` TEXT, `idType` INTEGER, `profileMessage` TEXT, `multiProfile` TEXT, `multiProfileBG` TEXT, `isDropOut` TEXT, `updateTime` INTEGER, `isActive` TEXT, `idAttribute` INTEGER, `userToken` TEXT, `certi` TEXT, `isTempAccount` TEXT, `status` INTEGER, `ageStatus` INTEGER DEFAULT -1, `region` TEXT, `birthday` TEXT, `gender` TEXT, `updatedNotiTime` INTEGER, `moimIdx` INTEGER, PRIMARY KEY(`useridx`, `container`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row here, however often
                // creation runs.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bb14b38c79b4b38242ba489a529f9a2')");
            }

            // Drops the users table
            @Override
            public final void write(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `users`");
                List callbacks = owner.AudioAttributesImplApi21Parcelizer;
                if (callbacks != null) {
                    for (OkHttpClient1.AudioAttributesCompatParcelizer roomCallback : (List<OkHttpClient1.AudioAttributesCompatParcelizer>) callbacks) {
                        Intrinsics.checkNotNullParameter(database, "");
                    }
                }
            }

            @Override
            public final void AudioAttributesCompatParcelizer(SupportSQLiteDatabase database) {
                List callbacks = owner.AudioAttributesImplApi21Parcelizer;
                if (callbacks != null) {
                    for (OkHttpClient1.AudioAttributesCompatParcelizer roomCallback : (List<OkHttpClient1.AudioAttributesCompatParcelizer>) callbacks) {
                        Intrinsics.checkNotNullParameter(database, "");
                    }
                }
            }

            @Override
            public final void RemoteActionCompatParcelizer(SupportSQLiteDatabase database) {
                // The handle is stored on owner before owner.read and the callbacks run, so they
                // all see it already set.
                owner.AudioAttributesImplBaseParcelizer = database;
                owner.read(database);
                List callbacks = owner.AudioAttributesImplApi21Parcelizer;
                if (callbacks != null) {
                    for (OkHttpClient1.AudioAttributesCompatParcelizer roomCallback : (List<OkHttpClient1.AudioAttributesCompatParcelizer>) callbacks) {
                        roomCallback.AudioAttributesCompatParcelizer(database);
                    }
                }
            }

            @Override
            public final void MediaBrowserCompatItemReceiver(SupportSQLiteDatabase database) {
                setContentCallback.AudioAttributesCompatParcelizer(database);
            }

            // Compares the existing users table with the expected schema
            @Override
            public final getContent.IconCompatParcelizer AudioAttributesImplApi26Parcelizer(SupportSQLiteDatabase database) {
                // Sized for the 23 columns. The arguments are name, type, not-null flag,
                // primary-key position (useridx 1, container 2, others 0) and default value,
                // matching the DDL in read().
                HashMap<String, setTimeout.write> columns = new HashMap<>(23);
                columns.put("useridx", new setTimeout.write("useridx", "TEXT", true, 1, null, 1));
                columns.put("container", new setTimeout.write("container", "INTEGER", true, 2, "0", 1));
                columns.put("userId", new setTimeout.write("userId", "TEXT", false, 0, null, 1));
                columns.put("username", new setTimeout.write("username", "TEXT", false, 0, null, 1));
                columns.put("editedName", new setTimeout.write("editedName", "TEXT", false, 0, null, 1));
                columns.put("idType", new setTimeout.write("idType", "INTEGER", false, 0, null, 1));
                columns.put("profileMessage", new setTimeout.write("profileMessage", "TEXT", false, 0, null, 1));
                columns.put("multiProfile", new setTimeout.write("multiProfile", "TEXT", false, 0, null, 1));
                columns.put("multiProfileBG", new setTimeout.write("multiProfileBG", "TEXT", false, 0, null, 1));
                columns.put("isDropOut", new setTimeout.write("isDropOut", "TEXT", false, 0, null, 1));
                columns.put("updateTime", new setTimeout.write("updateTime", "INTEGER", false, 0, null, 1));
                columns.put("isActive", new setTimeout.write("isActive", "TEXT", false, 0, null, 1));
                columns.put("idAttribute", new setTimeout.write("idAttribute", "INTEGER", false, 0, null, 1));
                columns.put("userToken", new setTimeout.write("userToken", "TEXT", false, 0, null, 1));
                columns.put("certi", new setTimeout.write("certi", "TEXT", false, 0, null, 1));
                columns.put("isTempAccount", new setTimeout.write("isTempAccount", "TEXT", false, 0, null, 1));
                columns.put("status", new setTimeout.write("status", "INTEGER", false, 0, null, 1));
                // "-1" mirrors DEFAULT -1 on ageStatus, just as "0" above mirrors container's
                // default.
                columns.put("ageStatus", new setTimeout.write("ageStatus", "INTEGER", false, 0, "-1", 1));
                columns.put("region", new setTimeout.write("region", "TEXT", false, 0, null, 1));
                columns.put("birthday", new setTimeout.write("birthday", "TEXT", false, 0, null, 1));
                columns.put("gender", new setTimeout.write("gender", "TEXT", false, 0, null, 1));
                columns.put("updatedNotiTime", new setTimeout.write("updatedNotiTime", "INTEGER", false, 0, null, 1));
                columns.put("moimIdx", new setTimeout.write("moimIdx", "INTEGER", false, 0, null, 1));
                // The table declares no foreign keys or indices, so both expected sets stay empty.
                HashSet<setTimeout.AudioAttributesCompatParcelizer> foreignKeys = new HashSet<>(0);
                HashSet<setTimeout.read> indices = new HashSet<>(0);
                setTimeout expected = new setTimeout("users", columns, foreignKeys, indices);
                setTimeout found = setTimeout.RemoteActionCompatParcelizer(database, "users");
                // A mismatch returns false with both descriptions for diagnosis. A match returns
                // true with no message.
                if (!expected.equals(found)) {
                    StringBuilder builder = new StringBuilder("users(com.soldeno.lysn.data.local.user.User).\n Expected:\n")
                            .append(expected).append("\n Found:\n").append(found);
                    return new getContent.IconCompatParcelizer(false, builder.toString());
                }
                return new getContent.IconCompatParcelizer(true, null);
            }

            @Override
            public final void IconCompatParcelizer(SupportSQLiteDatabase database) {
            }
        }, "9bb14b38c79b4b38242ba489a529f9a2", "6de3aadd23c76595cb70361457f48a0a");
        // The configuration is built from config and the callback above. The helper itself comes
        // from config's own factory.
        SupportSQLiteOpenHelper.Configuration.AudioAttributesCompatParcelizer builder = SupportSQLiteOpenHelper.Configuration.RemoteActionCompatParcelizer(config.write);
        String str = config.MediaDescriptionCompat;
        builder.write = str;
        Intrinsics.checkNotNullParameter(openHelperCallback, "");
        builder.AudioAttributesCompatParcelizer = openHelperCallback;
        SupportSQLiteOpenHelper.Configuration configuration = builder.AudioAttributesCompatParcelizer();
        return config.MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver.create(configuration);
    }

    @Override
    public final handleRedirect AudioAttributesImplBaseParcelizer() {
        // Only the users table is registered, and both maps are empty.
        return new handleRedirect(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"users"});
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> AudioAttributesImplApi21Parcelizer() {
        HashMap hashMap = new HashMap();
        hashMap.put(RequestPutMenus.class, setMenuList.AudioAttributesImplApi26Parcelizer());
        return hashMap;
    }

    @Override
    public final Set<Class<? extends Object>> MediaBrowserCompatCustomActionResultReceiver() {
        return new HashSet<>();
    }

    @Override
    public final List<getQueryParams> RemoteActionCompatParcelizer(Map<Class<? extends Object>, Object> map) {
        return new ArrayList<>();
    }

    @Override
    public final RequestPutMenus MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver() {
        // Double-checked lazy init. The volatile read skips the lock once the field is set, and
        // the second check under the lock ensures only one setMenuList is ever created.
        RequestPutMenus requestPutMenus;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new setMenuList(this);
            }
            requestPutMenus = this.userDao;
        }
        return requestPutMenus;
    }
}
