package com.soldeno.lysn.domains;

import java.io.Serializable;

/**
 * A user's activity in an open chat: the user, the room, its name and the user's open chat
 * profile.
 */
public class OpenChatActivityInfo implements Serializable {
    public String useridx;
    public String roomIdx;
    public String name;
    public OpenChatUserProfile profile;
}
