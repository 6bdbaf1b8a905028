package com.soldeno.lysn.userobject;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URIs of the users that UserProvider keeps on the device (content://...user/users, and
 * /users/{id} for one row). The "notify" parameter of a row URI says whether the provider
 * announces the change.
 */
public class UserSettings {
    public interface BaseUserColumns extends BaseColumns {
        Uri CONTENT_URI = Uri.parse("content://com.tordanex.bubble.playm.user");
    }

    public static final class User implements BaseUserColumns {
        public static final Uri CONTENT_URI_USERS = Uri.withAppendedPath(CONTENT_URI, "users");

        public static Uri getContentUri(long id, boolean notify) {
            return ContentUris.withAppendedId(CONTENT_URI_USERS, id).buildUpon()
                    .appendQueryParameter("notify", String.valueOf(notify)).build();
        }
    }
}
