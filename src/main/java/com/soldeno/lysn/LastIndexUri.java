/*
 * forLastIndex appends the id under CHATS_URI, for example 7 gives .../lastindex/7, but returns
 * the collection URI when negativeForAll is set and the id is negative.
 */
package com.soldeno.lysn;

import android.net.Uri;

/**
 * Content URIs of the last-index records.
 */
public final class LastIndexUri implements TalkProviderContract {

    public static final Uri LASTINDEX_URI = Uri.parse(TalkProviderContract.CHATS_URI + "/lastindex");

    public static Uri forLastIndex(long id, boolean negativeForAll) {
        if (negativeForAll && id < 0) {
            return LASTINDEX_URI;
        }
        return Uri.parse(TalkProviderContract.CHATS_URI + "/lastindex/" + id);
    }
}
