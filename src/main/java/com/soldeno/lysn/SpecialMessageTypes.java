/*
 * Checks whether a message type string is one of a fixed set of names. The list is copied into
 * messageTypeSet on the first call with a non-null type and reused afterwards. The match is an
 * exact, case-sensitive linear scan, so "Text" is not found while "text" is.
 */
package com.soldeno.lysn;

import java.util.ArrayList;
import java.util.Arrays;

public class SpecialMessageTypes {
    static final String[] MESSAGE_TYPES = {
            "text",
            "image",
            "video",
            "audio",
            "place",
            "contact",
            "invite",
            "out",
            "announce",
            "deleted",
            "deletechat",
            "combination",
            "expandCombination",
            "verifyrecv",
            "file",
            "chatDataExpired",
            "pungOpen",
            "roomInfo",
            "outRoom",
            "vote",
            "screenshot",
            "openChatBanned",
            "openChatRejoin",
            "openChatDelegate",
            "openChatBannedByAdmin",
            "openChatStoppedByAdmin",
            "redbelled",
            "redbellchat",
            "client_bubble_reply",
            "client_bubble_reply_more",
            "liveStart",
            "liveEnd"
    };
    static ArrayList<String> messageTypeSet;

    /**
     * A null type returns false before the list is built.
     */
    public static boolean isSpecialMessageType(String messageType) {
        if(messageType == null) {
            return false;
        }

        if(messageTypeSet == null) {
            messageTypeSet = new ArrayList<>(Arrays.asList(MESSAGE_TYPES));
        }

        return messageTypeSet.contains(messageType);
    }
}
