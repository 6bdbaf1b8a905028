/*
 * Lowercase string keys for eleven kinds of chat content, from audio to vote, held as constants so
 * callers compare against one shared spelling.
 */
package com.soldeno.lysn.domains;

public class BlockMenu {
    public static final String AUDIO = "audio";
    public static final String CONTACT = "contact";
    public static final String EMOJI = "emoji";
    public static final String FILE = "file";
    public static final String IMAGE = "image";
    public static final String INVITE = "invite";
    public static final String LIVE = "live";
    public static final String PLACE = "place";
    public static final String PUNG = "pung";
    public static final String VIDEO = "video";
    public static final String VOTE = "vote";
}
