/*
 * Holds the base content URI that the chat URIs are built from, plus the BaseColumns constants.
 */
package com.soldeno.lysn;

import android.net.Uri;
import android.provider.BaseColumns;

public interface TalkProviderContract extends BaseColumns {
    Uri CHATS_URI = Uri.parse("content://com.tordanex.bubble.playm.talk");
}
