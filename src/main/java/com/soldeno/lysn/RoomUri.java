/*
 * forRoom appends the id under CHATS_URI, for example 3 gives .../rooms/3, unless negativeForAll
 * is set and the id is negative, which returns ROOMS_URI.
 */
package com.soldeno.lysn;

import android.net.Uri;

/**
 * Content URIs of the rooms.
 */

public final class RoomUri implements TalkProviderContract {

    public static final Uri ROOMS_URI = Uri.parse(TalkProviderContract.CHATS_URI + "/rooms");

    public static Uri forRoom(long id, boolean negativeForAll) {
        if (negativeForAll && id < 0) {
            return ROOMS_URI;
        }
        return Uri.parse(TalkProviderContract.CHATS_URI + "/rooms/" + id);
    }
}
