/*
 * Builds content URIs under the contract's base URI: one for the "chats" collection and, for each
 * chat, that path followed by the numeric chat index.
 */
package com.soldeno.lysn;

import android.net.Uri;

public final class ChatUris implements TalkProviderContract {

    public static final Uri CHATS_URI2 = Uri.parse(CHATS_URI + "/" + "chats");
    public static final Uri CHAT_URI_TOTAL = CHATS_URI2;

    // isReply does not change the resulting URI
    public static Uri chatUri(long chatIdx, boolean isReply) {
        return Uri.parse(CHATS_URI + "/" + "chats" + "/" + chatIdx);
    }
}
