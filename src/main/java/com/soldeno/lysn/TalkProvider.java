/*
 * Keeps chats, rooms and last-read indexes in one SQLite file, talk.db, with one table each, built
 * from TABLES and COLUMNS plus an autoincrement _id. A static UriMatcher turns each table URI and
 * its /{id} form into a code; query, insert, update and delete take the table from that code and
 * limit odd codes to the single row. Every write notifies observers of the URI. Inserts go through
 * insertRow, which catches a full disk, records the row's room in the static diskFullRooms set and
 * broadcasts to this package. applyBatchOperations runs BatchOperation items in one transaction
 * and rolls all of them back if one insert fails.
 */
package com.soldeno.lysn;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stores the chat messages, rooms and last-read indexes on the device (content://...talk/chats,
 * /rooms, /lastindex, each with /{id} for one row). The tables have the columns and types of the
 * talk database schema (TalkDatabase), which hold what the items write in onAddToDatabase. When
 * the disk is full, the room of the failed write is remembered and "chat_disk_full" is broadcast.
 */
public class TalkProvider extends ContentProvider {
    /**
     * All three tables share the authority of the contract's chats URI.
     */
    private static final String AUTHORITY = TalkProviderContract.CHATS_URI.getAuthority();
    /**
     * TABLES and COLUMNS are parallel: COLUMNS[i] defines TABLES[i], and the same i also sets that
     * table's URI codes.
     */
    private static final String[] TABLES = {"chats", "rooms", "lastindex"};
    private static final String[][] COLUMNS = {
            {"container INTEGER", "roomidx TEXT", "idx INTEGER", "type TEXT", "ckey TEXT", "text TEXT",
                    "delidx INTEGER", "sticon TEXT", "anicon TEXT", "sender TEXT", "listener TEXT", "time TEXT",
                    "pung INTEGER", "url TEXT", "thumburl TEXT", "users TEXT", "roomname TEXT", "imagerate TEXT",
                    "metaData TEXT", "failed INTEGER", "pungclick INTEGER", "local_path TEXT", "t_local_path TEXT",
                    "emoticonId TEXT", "metaFlag INTEGER", "mVer TEXT", "receiver TEXT", "mediaTime INTEGER",
                    "c_hash TEXT", "reply_idx INTEGER", "sendTime INTEGER", "c_idx INTEGER", "autopung INTEGER"},
            {"roomidx TEXT", "name TEXT", "roomsLastIdx TEXT", "lastChatIdx INTEGER", "lastChatTime TEXT",
                    "lastDelChatIdx INTEGER", "editedName TEXT", "roomAlarm INTEGER", "roomFavorite INTEGER",
                    "unreadCount INTEGER", "roomType INTEGER", "openPungCheckTime INTEGER", "bgImageList TEXT",
                    "blockMenuList TEXT", "roomInputType INTEGER", "roomsPCLastIdx TEXT", "announceHide INTEGER",
                    "time TEXT", "lastChatText TEXT", "lastChatType TEXT", "lastChatSender TEXT",
                    "lastChatLastDelTime TEXT", "lastDelChatSender TEXT", "groupId TEXT", "blockFlag INTEGER",
                    "mqttHost TEXT", "mqttPort INTEGER", "topic TEXT", "mqttSSLPort INTEGER", "serverList TEXT",
                    "announceTime INTEGER", "announceSender INTEGER", "IOT_ROOM_PUB_TOPIC TEXT",
                    "IOT_ROOM_SUB_TOPIC TEXT", "moimIdx INTEGER", "moimName TEXT", "groupName TEXT",
                    "openchat_name TEXT", "description TEXT", "hashTags TEXT", "openChatProfileImg TEXT",
                    "openChatProfileThumbImg TEXT", "allowOnlyDefaultProfile INTEGER", "allowSearch INTEGER",
                    "isAnnouncementOnly INTEGER", "participantCount INTEGER", "maxParticipantCount INTEGER",
                    "manager TEXT", "subManager TEXT", "inviteLink TEXT", "created TEXT", "updated TEXT",
                    "passwordRequire INTEGER", "activeOpenedUser TEXT", "friendAddableUser TEXT",
                    "openChatUserProfileList TEXT", "banned TEXT", "banCanceled TEXT", "blocked TEXT",
                    "stopped TEXT", "stopCanceled TEXT", "openChatStatus INTEGER", "openChatBanWords TEXT",
                    "maxInputLength INTEGER", "starchat_starUser TEXT", "waitImageKey TEXT",
                    "waitThumbImageKey TEXT", "waitMessage TEXT", "startTime TEXT", "starUser TEXT",
                    "subscribeDT TEXT", "subscribeFlag INTEGER", "anniversaryDays TEXT", "maxInputLengthMap TEXT",
                    "resetReplyDay INTEGER", "webCache TEXT", "starTalkData TEXT", "IOT_BUBBLE_SUB_TOPIC TEXT",
                    "fontData TEXT", "starTalkFontDataList TEXT", "userBubbleProfile TEXT", "artistPauseMsg TEXT",
                    "mate TEXT", "roomOptionsChatDeliveryFlag INTEGER", "roomOptionsRoomOutFlag INTEGER",
                    "roomOptionsReadVerifyFlag INTEGER"},
            {"roomidx TEXT", "lastidx INTEGER", "lastdelidx INTEGER", "lastreqidx INTEGER", "lastreqdelidx INTEGER"}};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Static and synchronized, because provider calls can arrive on several threads. It lives only
     * in process memory, so the marks are lost when the process ends.
     */
    private static final Set<String> diskFullRooms = Collections.synchronizedSet(new HashSet<String>());

    static {
        for (int i = 0; i < TABLES.length; i++) {
            // Even codes mean a whole table and odd codes mean one row: rooms is code 2 and
            // rooms/5 is code 3, and code / 2 gives back table index 1.
            MATCHER.addURI(AUTHORITY, TABLES[i], i * 2);
            MATCHER.addURI(AUTHORITY, TABLES[i] + "/#", i * 2 + 1);
        }
    }

    private SQLiteOpenHelper helper;

    /**
     * A room that has no index from the server yet.
     */
    public static boolean isTemporaryRoom(String roomIdx) {
        // Null and the empty string both count as having no server index.
        return roomIdx == null || roomIdx.isEmpty();
    }

    public static boolean isDiskFull(String roomIdx) {
        // Null is never marked, so it returns false.
        return roomIdx != null && diskFullRooms.contains(roomIdx);
    }

    /**
     * Removing a room that is not in the set does nothing.
     */
    public static void clearDiskFull(String roomIdx) {
        diskFullRooms.remove(roomIdx);
    }

    @Override
    public boolean onCreate() {
        // Version 1. The tables are created when the database is first opened, which happens at
        // the first get*Database call, not here.
        helper = new SQLiteOpenHelper(getContext(), "talk.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (int i = 0; i < TABLES.length; i++) {
                    // For lastindex this builds: CREATE TABLE lastindex (_id INTEGER PRIMARY KEY
                    // AUTOINCREMENT, roomidx TEXT, lastidx INTEGER, lastdelidx INTEGER, lastreqidx
                    // INTEGER, lastreqdelidx INTEGER).
                    db.execSQL("CREATE TABLE " + TABLES[i] + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + String.join(", ", COLUMNS[i]) + ")");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        // UriMatcher returns NO_MATCH (-1) for an unknown URI, so the method throws here instead
        // of using a negative index into TABLES.
        if (code < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    private static String where(Uri uri, int code, String selection) {
        // A table URI keeps the caller's selection as it is, including null, which matches every
        // row.
        if (code % 2 == 0) {
            return selection;
        }
        // The id comes from ContentUris.parseId, so only a number enters the SQL. rooms/5 with
        // "roomType = ?" becomes "_id = 5 AND (roomType = ?)".
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        Cursor cursor = helper.getReadableDatabase().query(TABLES[code / 2], projection, where(uri, code, selection),
                selectionArgs, null, null, sortOrder);
        // Lets observers of this URI see later notifyChange calls on it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is declared for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        long id = insertRow(TABLES[code / 2], values);
        // A failed insert, including a full disk, returns null and notifies no one.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Row 42 inserted through .../chats comes back as .../chats/42.
        return ContentUris.withAppendedId(uri, id);
    }

    private long insertRow(String table, ContentValues values) {
        try {
            return helper.getWritableDatabase().insert(table, null, values);
        } catch (SQLiteFullException e) {
            // The rooms, chats and lastindex tables all have a roomidx column, so an insert into
            // any of them can mark its room; values without it only trigger the broadcast.
            String roomIdx = values.getAsString("roomidx");
            if (roomIdx != null) {
                diskFullRooms.add(roomIdx);
            }
            Context context = getContext();
            // setPackage limits the broadcast to this app's own receivers.
            context.sendBroadcast(new Intent("com.tordanex.bubble.playm.chat_disk_full").setPackage(context.getPackageName()));
            return -1;
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int code = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        // One transaction covers the whole array. A row lost to a full disk is skipped and not
        // counted, and the rest still commit.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (insertRow(TABLES[code / 2], value) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // One notification covers the whole batch and is sent even when no row was inserted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        // A table URI with a null selection deletes every row of that table.
        int count = helper.getWritableDatabase().delete(TABLES[code / 2], where(uri, code, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = helper.getWritableDatabase().update(TABLES[code / 2], values, where(uri, code, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Applies the operations in one transaction and returns how many rows they wrote. An inserted
     * item gets its new row id.
     */
    public int applyBatchOperations(ArrayList<BatchOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (BatchOperation operation : operations) {
                int code = match(operation.uri);
                String table = TABLES[code / 2];
                if (operation.type == BatchOperation.TYPE_DELETE) {
                    // Deletes use only the URI: a row URI removes that row, and a table URI
                    // removes every row of the table.
                    count += db.delete(table, where(operation.uri, code, null), null);
                    continue;
                }
                ContentValues values = new ContentValues();
                // The item fills the values it stores; updates also use these values.
                operation.item.onAddToDatabase(values);
                if (operation.type == BatchOperation.TYPE_INSERT) {
                    long id = insertRow(table, values);
                    if (id < 0) {
                        // Throwing before setTransactionSuccessful makes endTransaction roll back
                        // every earlier operation in the batch.
                        throw new OperationApplicationException("insert failed: " + operation.uri);
                    }
                    // The item gets its new row id, which it can use later for its row URI.
                    operation.item.setId(id);
                    count++;
                } else {
                    count += db.update(table, values, where(operation.uri, code, null), null);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // A single notification, on the chats URI, is sent after the commit, whichever tables the
        // batch changed.
        getContext().getContentResolver().notifyChange(TalkProviderContract.CHATS_URI, null);
        return count;
    }
}
