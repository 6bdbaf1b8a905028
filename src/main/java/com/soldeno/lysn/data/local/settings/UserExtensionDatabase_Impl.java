package com.soldeno.lysn.data.local.settings;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.OkHttpClient1;
import o.RequestPutDeviceToken;
import o.RequestPutMenu;
import kotlin.jvm.internal.Intrinsics;
import o.getCellularNetworkType;
import o.getContent;
import o.getOs;
import o.getQueryParams;
import o.handleRedirect;
import o.setContentCallback;
import o.setKidPolicyTypeList;
import o.setTimeout;

/**
 * Database with two tables, bubbleArtistExtensions and securedPreferences, at schema version 4;
 * each DAO is built lazily, once per instance.
 */
public final class UserExtensionDatabase_Impl extends UserExtensionDatabase {
    private volatile getOs bubbleArtistDao;
    private volatile setKidPolicyTypeList securedPreferencesDao;

    @Override
    public final SupportSQLiteOpenHelper AudioAttributesCompatParcelizer(getCellularNetworkType configuration) {
        // The first hash must equal the one written into room_master_table in read below; a stored
        // hash that differs marks a schema mismatch.
        getContent callback = new getContent(configuration, new getContent.AudioAttributesCompatParcelizer(4) {
            @Override
            public final void read(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column names, types, NOT NULL flags and the primary key must match the
                // expectations built in AudioAttributesImplApi26Parcelizer, or validation fails.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `bubbleArtistExtensions` (`useridx` TEXT NOT NULL, `groupName` TEXT, `nickname` TEXT, `tagList` TEXT, `storeUrl` TEXT, `fontStoreUrl` TEXT, `isMate` INTEGER NOT NULL, PRIMARY KEY(`useridx`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `securedPreferences` (`keyName` TEXT NOT NULL, `longValue` INTEGER, `stringValue` TEXT, PRIMARY KEY(`keyName`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the single fixed row holding the identity hash; INSERT OR REPLACE
                // keeps it unique.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d7ec36737369c960890b74fc0c9e039')");
            }

            @Override
            public final void write(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops both tables, so every stored row is lost.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `bubbleArtistExtensions`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `securedPreferences`");
                List callbacks = UserExtensionDatabase_Impl.this.AudioAttributesImplApi21Parcelizer;
                if (callbacks != null) {
                    for (OkHttpClient1.AudioAttributesCompatParcelizer databaseCallback : (List<OkHttpClient1.AudioAttributesCompatParcelizer>) callbacks) {
                        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
                    }
                }
            }

            @Override
            public final void AudioAttributesCompatParcelizer(SupportSQLiteDatabase supportSQLiteDatabase) {
                List callbacks = UserExtensionDatabase_Impl.this.AudioAttributesImplApi21Parcelizer;
                if (callbacks != null) {
                    for (OkHttpClient1.AudioAttributesCompatParcelizer databaseCallback : (List<OkHttpClient1.AudioAttributesCompatParcelizer>) callbacks) {
                        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "");
                    }
                }
            }

            @Override
            public final void RemoteActionCompatParcelizer(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and read(...) runs before the callbacks, so they see an
                // opened instance.
                UserExtensionDatabase_Impl.this.AudioAttributesImplBaseParcelizer = supportSQLiteDatabase;
                UserExtensionDatabase_Impl.this.read(supportSQLiteDatabase);
                List callbacks = UserExtensionDatabase_Impl.this.AudioAttributesImplApi21Parcelizer;
                if (callbacks != null) {
                    for (OkHttpClient1.AudioAttributesCompatParcelizer databaseCallback : (List<OkHttpClient1.AudioAttributesCompatParcelizer>) callbacks) {
                        databaseCallback.AudioAttributesCompatParcelizer(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void MediaBrowserCompatItemReceiver(SupportSQLiteDatabase supportSQLiteDatabase) {
                setContentCallback.AudioAttributesCompatParcelizer(supportSQLiteDatabase);
            }

            @Override
            public final void IconCompatParcelizer(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final getContent.IconCompatParcelizer AudioAttributesImplApi26Parcelizer(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each entry holds the column name, type, not-null flag and primary-key position
                // (1 marks the key column, 0 none), followed by the null default and 1. They must
                // mirror the CREATE TABLE statement.
                HashMap<String, setTimeout.write> hashMap = new HashMap<>(7);
                hashMap.put("useridx", new setTimeout.write("useridx", "TEXT", true, 1, null, 1));
                hashMap.put("groupName", new setTimeout.write("groupName", "TEXT", false, 0, null, 1));
                hashMap.put("nickname", new setTimeout.write("nickname", "TEXT", false, 0, null, 1));
                hashMap.put("tagList", new setTimeout.write("tagList", "TEXT", false, 0, null, 1));
                hashMap.put("storeUrl", new setTimeout.write("storeUrl", "TEXT", false, 0, null, 1));
                hashMap.put("fontStoreUrl", new setTimeout.write("fontStoreUrl", "TEXT", false, 0, null, 1));
                hashMap.put("isMate", new setTimeout.write("isMate", "INTEGER", true, 0, null, 1));
                // Empty sets: this table is expected to have no foreign keys and no indices.
                setTimeout _info = new setTimeout("bubbleArtistExtensions", hashMap, new HashSet<setTimeout.AudioAttributesCompatParcelizer>(0), new HashSet<setTimeout.read>(0));
                setTimeout _existing = setTimeout.RemoteActionCompatParcelizer(supportSQLiteDatabase, "bubbleArtistExtensions");
                // The first table that differs ends validation with a failed result that shows
                // both expected and found schemas.
                if (!_info.equals(_existing)) {
                    return new getContent.IconCompatParcelizer(false, "bubbleArtistExtensions(com.soldeno.lysn.data.local.settings.BubbleArtistExtension).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                HashMap<String, setTimeout.write> hashMap2 = new HashMap<>(3);
                hashMap2.put("keyName", new setTimeout.write("keyName", "TEXT", true, 1, null, 1));
                hashMap2.put("longValue", new setTimeout.write("longValue", "INTEGER", false, 0, null, 1));
                hashMap2.put("stringValue", new setTimeout.write("stringValue", "TEXT", false, 0, null, 1));
                setTimeout _info2 = new setTimeout("securedPreferences", hashMap2, new HashSet<setTimeout.AudioAttributesCompatParcelizer>(0), new HashSet<setTimeout.read>(0));
                setTimeout _existing2 = setTimeout.RemoteActionCompatParcelizer(supportSQLiteDatabase, "securedPreferences");
                if (!_info2.equals(_existing2)) {
                    return new getContent.IconCompatParcelizer(false, "securedPreferences(com.soldeno.lysn.data.local.settings.SecuredPreferences).\n Expected:\n" + _info2 + "\n Found:\n" + _existing2);
                }
                // Reached only when both tables match.
                return new getContent.IconCompatParcelizer(true, null);
            }
        }, "4d7ec36737369c960890b74fc0c9e039", "215294f6cc1111d3653020f52d2a7b42");
        SupportSQLiteOpenHelper.Configuration.AudioAttributesCompatParcelizer builder = SupportSQLiteOpenHelper.Configuration.RemoteActionCompatParcelizer(configuration.write);
        String s = configuration.MediaDescriptionCompat;
        SupportSQLiteOpenHelper.Configuration.AudioAttributesCompatParcelizer builder2 = (SupportSQLiteOpenHelper.Configuration.AudioAttributesCompatParcelizer) builder;
        builder.write = s;
        Intrinsics.checkNotNullParameter(callback, "");
        builder.AudioAttributesCompatParcelizer = callback;
        return configuration.MediaControllerCompatMediaControllerImplApi21ExtraBinderRequestResultReceiver.create(builder.AudioAttributesCompatParcelizer());
    }

    @Override
    public final handleRedirect AudioAttributesImplBaseParcelizer() {
        // The array must list every table created in read so both are tracked.
        return new handleRedirect(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), new String[]{"bubbleArtistExtensions", "securedPreferences"});
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> AudioAttributesImplApi21Parcelizer() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(getOs.class, RequestPutDeviceToken.read());
        _typeConvertersMap.put(setKidPolicyTypeList.class, RequestPutMenu.read());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends Object>> MediaBrowserCompatCustomActionResultReceiver() {
        // Always empty.
        return new HashSet<>();
    }

    @Override
    public final List<getQueryParams> RemoteActionCompatParcelizer(Map<Class<? extends Object>, Object> map) {
        List<getQueryParams> mmigrations = new ArrayList<>();
        // No migrations are registered; the list is always empty.
        return mmigrations;
    }

    @Override
    public final getOs MediaBrowserCompatMediaItem() {
        getOs getos;
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check under the lock keeps two threads from each building one.
        if (this.bubbleArtistDao != null) {
            return this.bubbleArtistDao;
        }
        synchronized (this) {
            if (this.bubbleArtistDao == null) {
                this.bubbleArtistDao = new RequestPutDeviceToken(this);
            }
            getos = this.bubbleArtistDao;
        }
        return getos;
    }

    @Override
    public final setKidPolicyTypeList MediaBrowserCompatSearchResultReceiver() {
        setKidPolicyTypeList setkidpolicytypelist;
        // Same double-checked pattern as the artist DAO, sharing the lock on this instance.
        if (this.securedPreferencesDao != null) {
            return this.securedPreferencesDao;
        }
        synchronized (this) {
            if (this.securedPreferencesDao == null) {
                this.securedPreferencesDao = new RequestPutMenu(this);
            }
            setkidpolicytypelist = this.securedPreferencesDao;
        }
        return setkidpolicytypelist;
    }
}
