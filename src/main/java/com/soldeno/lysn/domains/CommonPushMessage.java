/*
 * Carries the fields of a general push message whose kind is given by commonType, compared against
 * the integer constants declared here. The constants are grouped by hundreds: 100 to 102 for
 * friend requests and sign-out, 200 and 300 to 301 for open chat closing or deletion, 400 to 402
 * for star chat events, and 500 for a room list update. The fields are package-private and are
 * filled through the setters or directly from the same package.
 */
package com.soldeno.lysn.domains;

public class CommonPushMessage {
    public static final int COMMON_TYPE_REQUEST_FRIEND = 100;
    public static final int COMMON_TYPE_RESPONDING_TO_FRIEND_REQUEST = 101;
    public static final int COMMON_TYPE_SIGN_OUT = 102;

    public static final int COMMON_TYPE_OPEN_CHAT_CLOSED = 200;

    public static final int COMMON_TYPE_MOIM_OPEN_CHAT_DELETED = 300;
    public static final int COMMON_TYPE_MOIM_OPEN_CHAT_CLOSED = 301;

    public static final int COMMON_TYPE_STAR_CHAT_CHANGED = 400;
    public static final int COMMON_TYPE_STAR_CHAT_DELETED = 401;
    public static final int COMMON_TYPE_STAR_CHAT_END = 402;

    public static final int COMMON_TYPE_ROOM_LIST_UPDATE = 500;

    /**
     * A string key name, not one of the numeric commonType values.
     */
    public static final String COMMON_PUSH_TYPE = "common_push_type";

    /**
     * The numeric fields start at -1, so their getters return -1 until a setter is called. The
     * String and StarChatInfo fields start null.
     */
    long commonIdx = -1;
    String pvpushuidx;
    String message;
    long requestUserIdx = -1;
    long requestedUserIdx = -1;
    String requestUserName;
    String roomidx;
    /**
     * -1 matches none of the COMMON_TYPE constants, so a message whose type was never set selects
     * no type.
     */
    int commonType = -1;
    StarChatInfo starChat;
    String rdateString;
    String useridx;

    public long getCommonIdx() {
        return commonIdx;
    }

    public int getCommonType() {
        return commonType;
    }

    public String getMessage() {
        return message;
    }

    public String getPvpushuidx() {
        return pvpushuidx;
    }

    public String getRdateString() {
        return rdateString;
    }

    public long getRequestUserIdx() {
        return requestUserIdx;
    }

    public String getRequestUserName() {
        return requestUserName;
    }

    public long getRequestedUserIdx() {
        return requestedUserIdx;
    }

    public String getRoomidx() {
        return roomidx;
    }

    public StarChatInfo getStarChat() {
        return starChat;
    }

    public String getUseridx() {
        return useridx;
    }

    public void setCommonIdx(long commonIdx) {
        this.commonIdx = commonIdx;
    }

    public void setCommonType(int commonType) {
        this.commonType = commonType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPvpushuidx(String pvpushuidx) {
        this.pvpushuidx = pvpushuidx;
    }

    public void setRdateString(String rdateString) {
        this.rdateString = rdateString;
    }

    public void setRequestUserIdx(long requestUserIdx) {
        this.requestUserIdx = requestUserIdx;
    }

    public void setRequestUserName(String requestUserName) {
        this.requestUserName = requestUserName;
    }

    public void setRequestedUserIdx(long requestedUserIdx) {
        this.requestedUserIdx = requestedUserIdx;
    }

    public void setRoomidx(String roomidx) {
        this.roomidx = roomidx;
    }

    public void setStarChat(StarChatInfo starChat) {
        this.starChat = starChat;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }
}
