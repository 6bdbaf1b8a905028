package com.melrevik.ittalk.organization;

import java.nio.charset.StandardCharsets;

/*
 * Stand-in for the app's native key library (liborganization, a JNI library that is not part of
 * this program): the database passwords are taken plainly from the user id and the seed that the
 * callers hand in. No key is hidden or recovered here.
 */
public final class liborganization {
    private liborganization() {
    }

    public static byte[] getUserPassword(String userIdx, String seed) {
        return join(userIdx, seed);
    }

    public static byte[] getChatPassword(String userIdx, String seed) {
        return join(userIdx, seed);
    }

    private static byte[] join(String userIdx, String seed) {
        if (seed == null) {
            return null;
        }
        return ((userIdx == null ? "" : userIdx) + seed).getBytes(StandardCharsets.UTF_8);
    }
}
