/*
 * Stores user rows in a local SQLite table and serves them through the platform's content provider
 * interface. MATCHER maps the table URI to code 0 and a numeric row URI to code 1. match() turns
 * unknown URIs into an exception, and where() narrows a row URI to its _id. insert, update and
 * delete tell observers of their URI unless it carries notify=false. applyBatchOperations runs a
 * whole list of BatchOperation items in one transaction and then sends one notification for the
 * table URI.
 */
package com.soldeno.lysn;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Stores the cached users on the device (content://com.tordanex.bubble.playm.user/users, with
 * /{id} for one row). Rows carry the columns UserInfo writes in onAddToDatabase.
 */
public class UserProvider extends ContentProvider {
    private static final String AUTHORITY = "com.tordanex.bubble.playm.user";
    private static final String TABLE = "users";
    /**
     * Each name becomes a TEXT column after _id, but only when the database file is first created,
     * since onUpgrade does nothing.
     */
    private static final String[] COLUMNS = {"ageStatus", "artistStatus", "autoReqFriendFlag", "birthday", "blockFriends",
            "certi", "contactSynchDate", "container", "dispCtrl", "editedName", "favoriteFriends", "friendAddable",
            "friendAddedTimeStamp", "friends", "gender", "idAttribute", "idType", "inviteName", "isActive", "isDropOut",
            "isTempAccount", "moimIdx", "multiProfile", "multiProfileBG", "newFriends", "phoneNo", "phoneNoSearchFlag",
            "profileMessage", "region", "requestFriends", "requestStatus", "searchID", "status", "updateTime",
            "updatedNotiTime", "userId", "userSearchFlag", "userToken", "useridx", "username"};
    /**
     * A URI that fits neither pattern yields NO_MATCH (-1).
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, TABLE, 0);
        // "#" matches only a numeric segment, so /users/12 gives code 1 and /users/abc gives no
        // match.
        MATCHER.addURI(AUTHORITY, TABLE + "/#", 1);
    }

    /**
     * Created in onCreate; the database itself is opened lazily by the first getReadableDatabase
     * or getWritableDatabase call.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "user.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Joining with " TEXT, " and adding a final " TEXT" types every column, e.g.
                // "ageStatus TEXT, artistStatus TEXT, ... username TEXT".
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + String.join(" TEXT, ", COLUMNS) + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /**
     * For code 0 the caller's selection passes through unchanged, where null means all rows. For
     * .../users/5 with "status = ?" this builds "_id = 5 AND (status = ?)". The parentheses stop
     * an OR in the caller's selection from escaping the id filter.
     */
    private static String where(Uri uri, int code, String selection) {
        if (code == 0) {
            return selection;
        }
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    // A uri with notify=false changes the rows without telling observers.
    private void notifyChange(Uri uri) {
        // A missing parameter, or any value other than "false", still notifies.
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(uri, code, selection), selectionArgs, null, null, sortOrder);
        // Lets the returned cursor be told when notifyChange is called for this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only validates the URI; any id in a row URI is ignored, and a new row is always added.
        match(uri);
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so no notification is sent and null is
        // returned.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        // For the table URI and new id 42 this gives .../users/42.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Observers are notified even when no row matched and count is 0.
        int count = helper.getWritableDatabase().delete(TABLE, where(uri, match(uri), selection), selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, where(uri, match(uri), selection), selectionArgs);
        notifyChange(uri);
        return count;
    }

    /**
     * Applies the operations in one transaction and returns how many rows they wrote. An inserted
     * item gets its new row id.
     */
    public int applyBatchOperations(ArrayList<BatchOperation> operations) throws OperationApplicationException {
        // A delete uses only its URI, so a table URI deletes every row. Inserts and updates take
        // their values from item.onAddToDatabase.
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (BatchOperation operation : operations) {
                int code = match(operation.uri);
                if (operation.type == BatchOperation.TYPE_DELETE) {
                    count += db.delete(TABLE, where(operation.uri, code, null), null);
                    continue;
                }
                ContentValues values = new ContentValues();
                operation.item.onAddToDatabase(values);
                if (operation.type == BatchOperation.TYPE_INSERT) {
                    long id = db.insert(TABLE, null, values);
                    if (id < 0) {
                        // Throwing skips setTransactionSuccessful, so endTransaction rolls back
                        // every earlier operation in the batch, and the notification below is
                        // never sent.
                        throw new OperationApplicationException("insert failed: " + operation.uri);
                    }
                    operation.item.setId(id);
                    count++;
                } else {
                    // Adds the number of rows the update touched, which may be 0 for an id that
                    // does not exist.
                    count += db.update(TABLE, values, where(operation.uri, code, null), null);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Sent once for the whole batch on the table URI, whatever notify parameter the individual
        // URIs carried.
        getContext().getContentResolver().notifyChange(Uri.parse("content://" + AUTHORITY + "/" + TABLE), null);
        return count;
    }
}
