/*
 * Reads an open-chat signal map into typed fields through putAll, then exposes them through
 * getters. The action field is compared against the SIGNAL_ACTION_ constants, and the other fields
 * carry the payload for that action. Lists and the nested profile are kept as objects. The
 * sub-manager, active-opened and friend-addable payloads are re-serialized to JSON strings with
 * the shared Gson from ChatRoomManager2.
 */
package com.soldeno.lysn.domains;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;

import java.util.List;
import java.util.Map;

public class OpenChatSignalInfo {
    /**
     * Map keys that putAll reads through constants; the remaining keys are written inline there.
     */
    static final String SIGNAL_ACTION = "action";
    static final String SIGNAL_SENDER = "sender";
    static final String SIGNAL_USERINFO = "openChatUserInfo";

    /**
     * Action names to compare getAction against with equals.
     */
    public static final String SIGNAL_ACTION_PROFILE_UPDATED = "profileUpdated";
    public static final String SIGNAL_ACTION_ACTIVE_OPEN_FLAG_CHANGED = "activeOpenFlagChanged";
    public static final String SIGNAL_ACTION_ADD_FRIEND_FLAG_CHANGED = "addFriendFlagChanged";
    public static final String SIGNAL_ACTION_SUB_MANAGER_CHANGED = "subManagerChanged";
    public static final String SIGNAL_ACTION_BAN_WORDS_CHANGED = "banWordsChanged";
    public static final String SIGNAL_ACTION_STAR_USER_CHANGED = "starUserChange";

    String action;
    String sender;
    /**
     * These three fields hold JSON text, not the raw value: putAll stores the Gson serialization
     * of whatever object the map held, so a list of two strings arrives as text like ["a","b"].
     */
    String subManager;
    String activeOpenedUser;
    String friendAddableUser;
    int openChatStatus;
    OpenChatUserProfile openChatUserInfo;
    List<String> starUser;
    List<String> openChatBanWords;

    public String getAction() {
        return action;
    }

    public String getActiveOpenedUser() {
        return activeOpenedUser;
    }

    public String getFriendAddableUser() {
        return friendAddableUser;
    }

    public List<String> getOpenChatBanWords() {
        return openChatBanWords;
    }

    public int getOpenChatStatus() {
        return openChatStatus;
    }

    public OpenChatUserProfile getOpenChatUserInfo() {
        return openChatUserInfo;
    }

    public String getSender() {
        return sender;
    }

    public List<String> getStarUser() {
        return starUser;
    }

    public String getSubManager() {
        return subManager;
    }

    /**
     * A field is overwritten only when its key is present with a non-null value, so a second call
     * on the same object keeps earlier values for absent keys. A null map leaves the object
     * unchanged.
     */
    public void putAll(Map<String, Object> map) {
        if (map == null)
            return;

        if (map.get(SIGNAL_ACTION) != null)
            setAction(map.get(SIGNAL_ACTION).toString());
        if (map.get(SIGNAL_SENDER) != null)
            setSender(map.get(SIGNAL_SENDER).toString());
        if (map.get(SIGNAL_USERINFO) != null)
            setOpenChatUserInfo(new OpenChatUserProfile((Map<String, Object>) map.get(SIGNAL_USERINFO)));
        if(map.get("subManager") != null)
            setSubManager(ChatRoomManager2.getGson().toJson(map.get("subManager")));
        if(map.get("activeOpenedUser") != null)
            setActiveOpenedUser(ChatRoomManager2.getGson().toJson(map.get("activeOpenedUser")));
        if(map.get("friendAddableUser") != null)
            setFriendAddableUser(ChatRoomManager2.getGson().toJson(map.get("friendAddableUser")));
        if(map.get("openChatStatus") != null)
            setOpenChatStatus(AppUtils.toInt(map.get("openChatStatus")));
        if(map.get("starUser") != null)
            setStarUser((List<String>)map.get("starUser"));
        if(map.get("openChatBanWords") != null)
            setOpenChatBanWords((List<String>)map.get("openChatBanWords"));
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActiveOpenedUser(String activeOpenedUser) {
        this.activeOpenedUser = activeOpenedUser;
    }

    public void setFriendAddableUser(String friendAddableUser) {
        this.friendAddableUser = friendAddableUser;
    }

    public void setOpenChatBanWords(List<String> openChatBanWords) {
        this.openChatBanWords = openChatBanWords;
    }

    public void setOpenChatStatus(int openChatStatus) {
        this.openChatStatus = openChatStatus;
    }

    public void setOpenChatUserInfo(OpenChatUserProfile openChatUserInfo) {
        this.openChatUserInfo = openChatUserInfo;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStarUser(List<String> starUser) {
        this.starUser = starUser;
    }

    public void setSubManager(String subManager) {
        this.subManager = subManager;
    }


}
