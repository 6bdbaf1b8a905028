/*
 * Opens one process-wide encrypted local database file, "our.db", keyed from the signed-in user's
 * index and a passphrase taken from the context, and exposes DAOs for boxes, chats, diaries and
 * diary sync state. Callers reach it through companion.getInstance(context), which builds the
 * database once under a lock, registers two schema migrations and probes the file with a read
 * open. If that probe fails the file is deleted and rebuilt, and only a database whose open
 * succeeded is stored in the static field. The migrations turn chats.imagerate into a text column
 * and add the diary tables.
 */
package com.tordanex.bubble.data.repository.our;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melrevik.ittalk.organization.liborganization;
import com.soldeno.lysn.userobject.UserInfoManager;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import o.BaseDatabase;
import o.BoxDao;
import o.ChatDao;
import o.Constants;
import o.DatabaseFactory;
import o.DatabaseMigration;
import o.DiaryDao;
import o.DiarySyncDao;
import o.Outcome;
import o.PassphraseProvider;

public abstract class OurDatabase extends BaseDatabase {
    /**
     * Read by the unlocked first check; volatile so a thread that sees a non-null value sees the
     * instance fully published by setInstance.
     */
    private static volatile OurDatabase instance;
    /**
     * Entry point to the lazy factory; the no-argument getInstance only returns what was stored
     * and is null before the first successful factory call.
     */
    public static final Companion companion = new Companion();

    public static final OurDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(OurDatabase database) {
        instance = database;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked creation: the first read skips the lock once the database exists, and the
         * second read inside the lock stops two threads that both saw null from building it twice.
         */
        public final OurDatabase getInstance(Context context) {
            Object result;
            OurDatabase instance = OurDatabase.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = OurDatabase.getInstance();
                    if (instance == null) {
                        // The key set below is made by decoding the chat password bytes with
                        // Constants.defaultCharset, taking the characters, and turning them back
                        // into bytes with SQLiteDatabase.getBytes.
                        BaseDatabase.Builder openBuilder = DatabaseFactory.openBuilder(context, OurDatabase.class, "our.db");
                        // The database is encrypted with the per-user chat password
                        SupportSQLiteOpenHelper.Factory supportFactory = new SupportFactory(SQLiteDatabase.getBytes(new String(liborganization.getChatPassword(UserInfoManager.inst().getMyUserIdx(), PassphraseProvider.getPassphrase(context)), Constants.defaultCharset).toCharArray()));
                        openBuilder.openHelperFactory = supportFactory;
                        openBuilder.allowMainThreadQueries = true;
                        // Both migrations sit on the same builder, so a version-1 file goes 1 to 2
                        // then 2 to 3, and the rebuild after a failed open reuses them.
                        BaseDatabase.Builder builder = openBuilder.addMigrations(getMigration1To2()).addMigrations(getMigration2To3());
                        instance = (OurDatabase) builder.build();
                        try {
                            // Opening right away, inside the try, makes a wrong key or unreadable
                            // file surface here before the instance is stored.
                            result = Outcome.of(instance.openHelper.getReadableDatabase());
                        } catch (Throwable throwable) {
                            result = Outcome.of(new Outcome.Failure(throwable));
                        }
                        // A database that cannot be opened is deleted and created again
                        if (Outcome.exceptionOrNull(result) != null) {
                            // Removes the file and every locally stored row; the second build
                            // starts from an empty database with the same key and migrations.
                            context.deleteDatabase("our.db");
                            instance = (OurDatabase) builder.build();
                            // This second open is not guarded, so if it throws, the exception
                            // reaches the caller and the static field stays null, letting a later
                            // call try again.
                            instance.openHelper.getReadableDatabase();
                        }
                        OurDatabase.setInstance(instance);
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Upgrade from version 2 to 3 that only adds tables and leaves existing ones untouched.
     */
    public static final class Migration2To3 extends DatabaseMigration {
        public Migration2To3(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // Entries are keyed per room, so the same diaryIdx may appear once in each of several
            // rooms.
            database.execSQL("CREATE TABLE diary (\n    diaryIdx INTEGER NOT NULL,\n    roomIdx TEXT NOT NULL,\n    regDate TEXT NOT NULL,\n    title TEXT NOT NULL,\n    contents TEXT NOT NULL,\n    contentImageUrl TEXT NOT NULL,\n    isRead INTEGER NOT NULL,\n    PRIMARY KEY (roomIdx, diaryIdx)\n)");
            // Sync state table with no primary key; deleted and localLastIdx are its only nullable
            // columns.
            database.execSQL("CREATE TABLE diarySync (\n    imageUrl TEXT NOT NULL,\n    lastIdx INTEGER NOT NULL,\n    deleted TEXT,\n    localLastIdx INTEGER,\n    roomIdx TEXT NOT NULL\n)");
        }
    }

    public abstract BoxDao boxDao();

    public abstract ChatDao chatDao();

    public abstract DiaryDao diaryDao();

    public abstract DiarySyncDao diarySyncDao();
    /**
     * Built once when the class initialises and handed to the builder through the getters below.
     */
    private static final Migration1To2 migration1To2 = new Migration1To2(1, 2);
    private static final Migration2To3 migration2To3 = new Migration2To3(2, 3);

    public static final Migration1To2 getMigration1To2() {
        return migration1To2;
    }

    public static final Migration2To3 getMigration2To3() {
        return migration2To3;
    }

    /**
     * Upgrade from version 1 to 2 that changes chats.imagerate to TEXT by rebuilding the table,
     * because SQLite cannot change a column's type in place.
     */
    public static final class Migration1To2 extends DatabaseMigration {
        public Migration1To2(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // A temporary text column holds the converted values so they can be copied into the
            // new table; for example an imagerate of 1.5 becomes '1.5'.
            database.execSQL("ALTER TABLE chats ADD COLUMN temp_image_rate TEXT");
            database.execSQL("UPDATE chats SET temp_image_rate = CAST(imagerate AS TEXT)");
            // Repeats the old columns with imagerate declared TEXT and without temp_image_rate.
            database.execSQL("CREATE TABLE temp_box_chats (_id INTEGER PRIMARY KEY AUTOINCREMENT, container INTEGER, roomidx TEXT, idx INTEGER, type TEXT, ckey TEXT, text TEXT, delidx INTEGER, sticon TEXT, anicon TEXT, sender TEXT, listener TEXT, time TEXT, pung INTEGER, url TEXT, thumburl TEXT, users TEXT, roomname TEXT, imagerate TEXT, metaData TEXT, failed INTEGER, pungclick INTEGER, local_path TEXT, t_local_path TEXT, sendTime INTEGER, emoticonId TEXT, metaFlag INTEGER, mVer TEXT, receiver TEXT, mediaTime INTEGER, c_hash TEXT, reply_idx INTEGER, c_idx INTEGER, autopung INTEGER)");
            // Columns pair by position, so temp_image_rate at the end of the SELECT fills
            // imagerate at the end of the INSERT list; OR REPLACE keeps one row per _id.
            database.execSQL("INSERT OR REPLACE INTO temp_box_chats (_id, container, roomidx, idx, type, ckey, text, delidx, sticon, anicon, sender, listener, time, pung, url, thumburl, users, roomname, metaData, failed, pungclick, local_path, t_local_path, emoticonId, metaFlag, mVer, receiver, mediaTime, c_hash, reply_idx, sendTime, c_idx, autopung, imagerate) SELECT _id, container, roomidx, idx, type, ckey, text, delidx, sticon, anicon, sender, listener, time, pung, url, thumburl, users, roomname, metaData, failed, pungclick, local_path, t_local_path, emoticonId, metaFlag, mVer, receiver, mediaTime, c_hash, reply_idx, sendTime, c_idx, autopung, temp_image_rate FROM chats");
            database.execSQL("DROP TABLE chats");
            database.execSQL("ALTER TABLE temp_box_chats RENAME TO chats");
            // The old index went away with the dropped table, so it is created again on the
            // renamed one.
            database.execSQL("CREATE INDEX chats_idx ON chats (roomidx, idx, container, type ASC)");
        }
    }
}
