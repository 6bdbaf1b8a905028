package com.soldeno.lysn;

public class TalkVersionChecker {
    // True when the message has no talk version or one not above 1.3.
    public static boolean isTalkVersionOutdated(ChatMessage message) {
        // message must not be null.
        String talkVersion = message.getTalkVersion();

        // The null check runs first, so toFloat never receives null.
        return talkVersion == null || !(AppUtils.toFloat(talkVersion) > 1.3F);
    }
}
