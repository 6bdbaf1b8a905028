/*
 * Holds one chat room's state: its id, a member list packed into the name, last and deleted chat
 * indexes, an announcement, per-user verify indexes, and nested topic, open-chat and option
 * objects. It is filled from a server map through putAll(Map), or copied from another RoomInfo
 * through putAll(RoomInfo), and written out column by column by onAddToDatabase. The no-arg
 * constructor sets defaults and calls init, so the nested objects exist before any putAll merges
 * into them. The room type constants feed the is... predicates, which decide who may chat, how
 * long input may be and whether the room can be left.
 */
package com.soldeno.lysn;

import android.content.ContentValues;
import android.content.Context;

import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.RoomOptions;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.service.MqttRoomTopicInfo;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RoomInfo extends ItemInfo {
    /**
     * Values for roomInputType: 0 enables input and 1 disables it. The constructor starts every
     * room at 0.
     */
    public static final int ROOMINFO_INPUT_TYPE_FLAG_ENABLE = 0;
    public static final int ROOMINFO_INPUT_TYPE_FLAG_DISABLE = 1;
    ////////////////[룸타입]////////////////
    //일반채팅방
    // 1:1채팅방
    public static final int ROOMINFO_TYPE_ONE_ON_ONE = 0;
    //그룹채팅방
    public static final int ROOMINFO_TYPE_GROUP = 1;
    //나와의채팅방
    public static final int ROOMINFO_TYPE_MY_CHAT = 6;
    //오픈채팅방
    //1:1오픈채팅
    public static final int ROOMINFO_TYPE_OPENCHAT_ONE_ON_ONE = 9;
    //그룹오픈채팅
    public static final int ROOMINFO_TYPE_OPENCHAT_GROUP = 10;
    //커뮤니티 1:1오픈채팅
    public static final int ROOMINFO_TYPE_OPENCHAT_COMM_ONE_ON_ONE = 11;
    //커뮤니티 그룹오픈채팅
    public static final int ROOMINFO_TYPE_OPENCHAT_COMM_GROUP = 12;
    /**
     * isOpenChatRoom counts this type as an open chat room, and it is the only type isStarChatRoom
     * accepts.
     */
    public static final int ROOMINFO_TYPE_OPENCHAT_START = 13;
    public static final String ROOMINFO_NOTIFY_UPDATE_SEND_FAIL = "roominfo_update_send_fail";

    /**
     * These two types count as open chat rooms, and they are the only types isTordaNexRoom
     * matches.
     */
    public static final int ROOMINFO_TYPE_DEAR_U_PRIVATE = 14;
    public static final int ROOMINFO_TYPE_DEAR_U_GROUP = 15;
    //////////////////////////////////////
    String name;
    String roomIdx;
    String editedName;
    boolean roomAlarm;
    boolean roomFavorite;
    String lastChatTime;
    /**
     * lastChatIdx and lastDelChatIdx both start at -1. putAll(Map) overwrites them only when the
     * map has the matching key.
     */
    long lastChatIdx;
    long lastDelChatIdx;
    long announceTime;
    String announceSender;
    private ChatMessage announceTalk;
    int unreadCount;
    int roomType;
    long openPungCheckTime;
    MqttRoomTopicInfo topicInfo;
    /**
     * Holds comma-joined "userIdx=index" pairs. setVerifies rebuilds it, onAddToDatabase stores
     * it, and roomsLastIdxToVerifies parses the same format back into mobileVerifies.
     */
    String roomsLastIdx;
    /**
     * Both lists may be null. putAll(Map) sets them to null when the key is missing, and
     * onAddToDatabase swaps a null for an empty list before joining.
     */
    List<String> bgImageList;
    List<String> blockMenuList;
    private OpenChatInfo openChat;
    private RoomOptions roomOptions;
    int roomInputType;

    /**
     * Per-user verify index keyed by user idx. setVerifies only raises a stored value, while
     * setLastVerifyIdx overwrites it.
     */
    private HashMap<String, Long> mobileVerifies;

    private String TAG = RoomInfo.class.getSimpleName();

    public static final int DEAR_U_MESSAGES_SENT_COUNT = 3;


    /**
     * init replaces the nulls assigned just above, so after construction topicInfo, openChat and
     * roomOptions are all non-null. Within this class openChat is only ever assigned by init.
     */
    public RoomInfo(){
        mobileVerifies = new HashMap<>();
        roomAlarm = true;
        roomFavorite = false;
        lastChatIdx = -1;
        lastDelChatIdx = -1;
        unreadCount = 0;
        roomType = ROOMINFO_TYPE_ONE_ON_ONE;
        openPungCheckTime = 0;
        topicInfo = null;
        openChat = null;
        roomInputType = ROOMINFO_INPUT_TYPE_FLAG_ENABLE;
        init();
    }

    /**
     * Defaults are set first, so putAll only overwrites the fields whose keys appear in the map.
     */
    public RoomInfo(Map<String, Object> room){
        this();
        putAll(room);
    }

    /**
     * Takes a RoomInfo, so it overloads rather than overrides Object.equals, and calls typed as
     * Object use the inherited check. unreadCount, openPungCheckTime, mobileVerifies and both
     * lists are not compared. roomsLastIdx, topicInfo, openChat and roomOptions are compared only
     * when this side is non-null, so a null here matches any value on the other side.
     */
    public boolean equals(RoomInfo roomInfo){
        if(!isEqual(this.roomIdx, roomInfo.roomIdx)) return false;
        if(!isEqual(this.name, roomInfo.name)) return false;
        if(this.lastChatIdx != roomInfo.lastChatIdx) return false;
        if(!isEqual(this.lastChatTime, roomInfo.lastChatTime)) return false;
        if(this.lastDelChatIdx != roomInfo.lastDelChatIdx) return false;
        if(!isEqual(this.editedName, roomInfo.editedName)) return false;
        if(this.roomAlarm != roomInfo.roomAlarm) return false;
        if(this.roomFavorite != roomInfo.roomFavorite) return false;
        if(this.announceTime != roomInfo.announceTime) return false;
        if(!isEqual(this.announceSender, roomInfo.announceSender)) return false;

        // Two null announcements count as equal and one null counts as different. When both are
        // set, only their idx is compared, not their content.
        if(this.announceTalk != null || roomInfo.announceTalk != null) {
            if(this.announceTalk == null || roomInfo.announceTalk == null) return false;
            if(this.announceTalk.getIdx() != roomInfo.announceTalk.getIdx()) return false;
        }

        if(this.roomsLastIdx != null){
            if(!isEqual(this.roomsLastIdx, roomInfo.roomsLastIdx)) return false;
        }

        if(this.roomType != roomInfo.roomType) return false;

        if(this.topicInfo != null){
            if(!this.topicInfo.equals(roomInfo.topicInfo))
                return false;
        }

        if(this.openChat != null){
            if(!this.openChat.equals(roomInfo.openChat))
                return false;
        }

        if(this.roomOptions != null) {
            if (!this.roomOptions.equals(roomInfo.roomOptions)) {
                return false;
            }
        }

        if(this.roomInputType != roomInfo.roomInputType) {
            return false;
        }

        return true;
    }

    /**
     * Null-safe string comparison in which two nulls are equal.
     */
    boolean isEqual(String s1, String s2){
        if(s1 == null){
            //  s2도 null이어야만 한다.
            if(s2 != null) return false;
        }
        else if(!s1.equals(s2)) return false;
        return true;
    }

    public String getAnnounceSender() {
        return announceSender;
    }

    public ChatMessage getAnnounceTalk() {
        return announceTalk;
    }

    public long getAnnounceTime() {
        return announceTime;
    }

    public List<String> getBgImageList() {
        return bgImageList;
    }

    public List<String> getBlockMenuList() {
        return blockMenuList;
    }

    /**
     * In a room that is not open chat, every member idx parsed from the name is returned. In an
     * open chat room, if the current user is banned, stopped or the star chat has ended, the list
     * holds at most that user. Otherwise a member is kept only if UserInfoManager knows them and
     * they are in neither the stopped list nor the banned list. Example: name "a.b.c", all three
     * known, b banned, gives [a, c].
     */
    public ArrayList<String> getChatAvailableUseridxList(Context context) {
        ArrayList<String> chatAvailableUseridxList = new ArrayList<>();
        List<String> userIdxs = getUsersidxFromName();

        if (isOpenChatRoom() && getOpenChatInfo() != null) {
            if (isAmIBanned() || isAmIStopped() || isStarChatEnd()) {
                if (userIdxs.contains(UserInfoManager.inst().getMyUserIdx())) {
                    chatAvailableUseridxList.add(UserInfoManager.inst().getMyUserIdx());
                }
            } else {
                for (String userIdx : userIdxs) {
                    if (UserInfoManager.inst().getUserInfoWithIdx(userIdx) != null) {
                        if ((getOpenChatInfo().getStoppedList() == null || !getOpenChatInfo().getStoppedList().contains(userIdx))
                                && (getOpenChatInfo().getBannedList() == null || !getOpenChatInfo().getBannedList().contains(userIdx))) {
                            chatAvailableUseridxList.add(userIdx);
                        }
                    }
                }
            }
        } else {
            chatAvailableUseridxList.addAll(userIdxs);
        }

        return chatAvailableUseridxList;
    }

    /**
     * Returns "" for a null context or any other room type. The group type uses the open chat room
     * name. The private type prefers the star name and otherwise asks ChatRoomManager2 for a title
     * built from the joined member idxs. A null title is turned into "".
     */
    public String getTordaNexBubbleTitle(Context context) {
        if (context == null || !isTordaNexRoom()) {
            return "";
        }
        String title;
        if (getRoomType() == ROOMINFO_TYPE_DEAR_U_GROUP) {
            title = getOpenChatInfo().getRoomName();
        } else {
            title = "";
            if (getOpenChatInfo() != null && getOpenChatInfo().getTordaNexRoomStarName() != null) {
                title = getOpenChatInfo().getTordaNexRoomStarName();
            } else {
                ArrayList<String> userIdxs = getUsersidxFromName();
                if (userIdxs != null) {
                    title = ChatRoomManager2.getOrCreate(context).getRoomTitleFromIdxs(context, getRoomIdx(), ChatRoomManager2.getOrCreate(context).joinUserIdxs(userIdxs));
                }
            }
        }
        if (title == null) {
            title = "";
        }
        return title;
    }

    public String getEditedName() {
        return editedName;
    }

    public long getLastChatIdx() {
        return lastChatIdx;
    }

    public String getLastChatTime() {
        return lastChatTime;
    }

    public long getLastDelChatIdx() {
        return lastDelChatIdx;
    }

    /**
     * Returns 0 for a null idx or for a user with no stored entry.
     */
    public long getLastVerifyIdx(String userIdx){
        if(userIdx == null)
            return 0;

        return mobileVerifies.get(userIdx) != null ? mobileVerifies.get(userIdx) : 0;
    }

    /**
     * Only open chat rooms can differ from 10000. A positive configured maximum wins. Failing
     * that, the two special room types use the bubble talk limit, or 30 when there is no bubble
     * talk. Example: an open group room with a maximum of 0 gets 10000.
     */
    public int getMaxLengthInput() {
        if (isOpenChatRoom() && getOpenChatInfo() != null) {
            if (getOpenChatInfo().getOpenChatMaxInputLength() > 0) {
                return getOpenChatInfo().getOpenChatMaxInputLength();
            } else if (isTordaNexRoom()) {
                return getOpenChatInfo().getBubbleTalk() != null ? getOpenChatInfo().getBubbleTalk().getMaxInputLength() : 30;
            } else {
                return 10000;
            }
        } else {
            return 10000;
        }
    }

    /**
     * Same lookup as getLastVerifyIdx, done for the current user.
     */
    public long getMyMobileVerifyIdx(){
        String userIdx = UserInfoManager.inst().getMyUserIdx();
        if(mobileVerifies == null || mobileVerifies.get(userIdx) == null) return 0;
        return mobileVerifies.get(userIdx);
    }

    public OpenChatInfo getOpenChatInfo() {
        return openChat;
    }

    public long getOpenPungCheckTime() {
        return openPungCheckTime;
    }

    public boolean getRoomAlarm() {
        return roomAlarm;
    }

    public boolean getRoomFavorite() {
        return roomFavorite;
    }

    public String getRoomIdx() {
        return roomIdx;
    }

    public int getRoomInputType () {
        return roomInputType;
    }

    public String getRoomName() {
        return name;
    }

    public RoomOptions getRoomOptions() {
        return roomOptions;
    }

    public int getRoomType() {
        return roomType;
    }

    public MqttRoomTopicInfo getTopicInfo(){
        return topicInfo;
    }

    public int getUnReadCount() {
        return unreadCount;
    }

    /**
     * The name stores member idxs separated by literal dots; the regex escapes the dot. Empty
     * pieces are dropped, so "12..34" gives ["12", "34"]. A null or empty name gives an empty
     * list, never null.
     */
    public ArrayList<String> getUsersidxFromName() {
        ArrayList<String> userIdxList = new ArrayList<>();
        if (name == null || name.length() == 0) {
            return userIdxList;
        }
        String[] userIdxs = name.split("\\.");
        if (userIdxs != null && userIdxs.length > 0) {
            for(int nIdx = 0; nIdx < userIdxs.length; nIdx ++) {
                if (userIdxs[nIdx].length() > 0) {
                    userIdxList.add(userIdxs[nIdx]);
                }
            }
        }
        return userIdxList;
    }

    /**
     * Creates fresh nested objects. Both putAll methods merge into topicInfo and openChat, so init
     * must run before them.
     */
    void init(){
        topicInfo = new MqttRoomTopicInfo();
        openChat = new OpenChatInfo();
        roomOptions = new RoomOptions();
    }

    /**
     * Being in the stopped list also counts as banned here. That is why
     * getChatAvailableUseridxList treats both cases the same way.
     */
    public boolean isAmIBanned() {
        OpenChatInfo openChatInfo = getOpenChatInfo();
        if (openChatInfo == null) {
            return false;
        }
        if (getOpenChatInfo().isBannedUser(UserInfoManager.inst().getMyUserIdx())) {
            return true;
        } else if (getOpenChatInfo().getStoppedList() != null && getOpenChatInfo().getStoppedList().contains(UserInfoManager.inst().getMyUserIdx())) {
            return true;
        }
        return false;
    }

    /**
     * While openChat is non-null, the check runs only for open chat rooms. A user status of 4
     * counts as stopped, and so does a stopped entry in the open chat info.
     */
    public boolean isAmIStopped() {
        if (getOpenChatInfo() == null || isOpenChatRoom()) {
            UserInfo myUserInfo = UserInfoManager.inst().getMyUserInfo();
            if (myUserInfo.getStatus() == 4) {
                return true;
            } else if (getOpenChatInfo().isStoppedUser(myUserInfo.getUseridx())) {
                return true;
            }
        }
        return false;
    }

    /**
     * While roomOptions is non-null, only a room-out flag of 1 allows leaving. The type-based rule
     * below applies only after setRoomOptions(null): plain, group and my-chat rooms, plus open
     * rooms other than the two special types.
     */
    public boolean isAvailableLeaveChatRoom(){
        if (roomOptions != null) {
            return roomOptions.getRoomOutFlag() == 1;
        }
        if(roomType == RoomInfo.ROOMINFO_TYPE_ONE_ON_ONE || roomType == RoomInfo.ROOMINFO_TYPE_GROUP || roomType == RoomInfo.ROOMINFO_TYPE_MY_CHAT || (isOpenChatRoom() && (!isTordaNexRoom()))){
            return true;
        }
        return false;
    }

    public boolean isTordaNexRoom() {
        return roomType == ROOMINFO_TYPE_DEAR_U_PRIVATE || roomType == ROOMINFO_TYPE_DEAR_U_GROUP;
    }

    /**
     * Only ROOMINFO_TYPE_GROUP is true. Open-chat group types return false.
     */
    public boolean isGroupRoom() {
        if(roomType == ROOMINFO_TYPE_ONE_ON_ONE)
            return false;
        else if(roomType == ROOMINFO_TYPE_GROUP)
            return true;

        return false;
    }

    public boolean isMoimRoom() {
        return roomType == ROOMINFO_TYPE_OPENCHAT_COMM_ONE_ON_ONE || roomType == ROOMINFO_TYPE_OPENCHAT_COMM_GROUP;
    }

    /**
     * Seven types count as open chat: both plain open types, both community types, the star type
     * and the two special types.
     */
    public boolean isOpenChatRoom(){
        if(roomType == ROOMINFO_TYPE_OPENCHAT_GROUP
                || roomType == ROOMINFO_TYPE_OPENCHAT_ONE_ON_ONE
                || roomType == ROOMINFO_TYPE_OPENCHAT_COMM_GROUP
                || roomType == ROOMINFO_TYPE_OPENCHAT_COMM_ONE_ON_ONE
                || roomType == ROOMINFO_TYPE_OPENCHAT_START
                || roomType == ROOMINFO_TYPE_DEAR_U_PRIVATE
                || roomType == ROOMINFO_TYPE_DEAR_U_GROUP)
            return true;

        return false;
    }

    /**
     * Only star chat rooms can end, and they end when the open chat status is 2.
     */
    public boolean isStarChatEnd() {
        if (!isStarChatRoom()) {
            return false;
        }
        return getOpenChatInfo() != null ? getOpenChatInfo().getStatus() == 2 : false;
    }

    public boolean isStarChatRoom(){
        return roomType == ROOMINFO_TYPE_OPENCHAT_START;
    }

    public boolean isStarUser(String userIdx) {
        return userIdx != null && !userIdx.isEmpty() && getOpenChatInfo() != null && getOpenChatInfo().getStarList() != null && getOpenChatInfo().getStarList().contains(userIdx);
    }

    /**
     * Calls setChanged before each notification, so callers do not have to mark the change first.
     */
    @Override
    public void notifyObservers(Object object) {
        setChanged();
        super.notifyObservers(object);
    }

    /**
     * Writes the scalar fields first, then lets topicInfo, openChat and roomOptions add their own
     * columns to the same ContentValues. mobileVerifies is saved only as text through
     * roomsLastIdx, and announceTalk is not written at all.
     */
    @Override
    public void onAddToDatabase(ContentValues contentValues){
        contentValues.put("roomidx", getRoomIdx());
        contentValues.put("name", getRoomName());
        contentValues.put("roomsLastIdx", roomsLastIdx);
        contentValues.put("lastChatIdx", getLastChatIdx());
        contentValues.put("lastChatTime", getLastChatTime());
        contentValues.put("lastDelChatIdx", getLastDelChatIdx());
        contentValues.put("editedName", getEditedName());
        contentValues.put("roomAlarm", getRoomAlarm());
        contentValues.put("roomFavorite", getRoomFavorite());
        contentValues.put("announceTime", getAnnounceTime());
        contentValues.put("announceSender", getAnnounceSender());
        contentValues.put("unreadCount", getUnReadCount());
        contentValues.put("roomType", getRoomType());
        contentValues.put("openPungCheckTime", getOpenPungCheckTime());
        if(topicInfo != null){
            topicInfo.onAddToDatabase(contentValues);
        }
        // Replacing a null list changes this object as well as the row, so the join always
        // receives a list.
        if (bgImageList == null) {
            bgImageList = new ArrayList<>();
        }
        contentValues.put("bgImageList", AppUtils.joinList(bgImageList, ","));
        if (blockMenuList == null) {
            blockMenuList = new ArrayList<>();
        }
        contentValues.put("blockMenuList", AppUtils.joinList(blockMenuList, ","));
        if(openChat != null) {
            openChat.onAddToDatabase(contentValues);
        }
        if (roomOptions != null) {
            roomOptions.onAddToDatabase(contentValues);
        }
        contentValues.put("roomInputType", getRoomInputType());
    }

    /**
     * The announcement is copied through the ChatMessage copy constructor, and an existing one is
     * kept when the source has none. topicInfo and openChat are merged into this object's own
     * instances. The lists and roomOptions become shared references. unreadCount and
     * openPungCheckTime are not copied.
     */
    public void putAll(RoomInfo roomInfo){
        this.roomIdx = roomInfo.roomIdx;
        this.name = roomInfo.name;
        this.roomsLastIdx = roomInfo.roomsLastIdx;
        this.lastChatIdx = roomInfo.lastChatIdx;
        this.lastChatTime = roomInfo.lastChatTime;
        this.lastDelChatIdx = roomInfo.lastDelChatIdx;
        this.editedName = roomInfo.editedName;
        this.roomAlarm = roomInfo.roomAlarm;
        this.roomFavorite = roomInfo.roomFavorite;
        this.announceTime = roomInfo.announceTime;
        this.announceSender = roomInfo.announceSender;

        if(roomInfo.announceTalk != null)
            this.announceTalk = new ChatMessage(roomInfo.announceTalk);

        // Both rooms then share one verify map, so a later setVerifies or setLastVerifyIdx on
        // either room changes both.
        this.mobileVerifies = roomInfo.mobileVerifies;
        this.roomType = roomInfo.roomType;
        if(roomInfo.topicInfo != null)
            this.topicInfo.putAll(roomInfo.topicInfo);
        this.bgImageList = roomInfo.bgImageList;
        this.blockMenuList = roomInfo.blockMenuList;
        if(roomInfo.openChat != null)
            this.openChat.putAll(roomInfo.openChat);
        if(roomInfo.roomOptions != null)
            this.roomOptions = roomInfo.roomOptions;
        this.roomInputType = roomInfo.roomInputType;
    }

    /**
     * Each key is applied only when present, except the two lists, which reset to null when the
     * key is missing or is not a List. A failing conversion or cast stops processing at that key:
     * fields set earlier keep their new values, and the error is logged.
     */
    public void putAll(Map<String, Object> room){
        if(room == null)
            return;
        try {
            Object roomObj = room.get("roomidx");
            if(roomObj != null){
                this.roomIdx = roomObj.toString();
            }

            roomObj = room.get("name");
            if(roomObj != null){
                this.name = roomObj.toString();
            }

            // The "rooms.lastidx" map goes through setVerifies, which raises the stored indexes
            // and rebuilds roomsLastIdx.
            roomObj = room.get("rooms.lastidx");
            setVerifies(roomObj);

            roomObj = room.get("lastChat.idx");
            if(roomObj != null){
                this.lastChatIdx = com.soldeno.lysn.AppUtils.toLong(roomObj.toString());
            }

            roomObj = room.get("lastChat.time");
            if(roomObj != null){
                this.lastChatTime = roomObj.toString();
            }

            roomObj = room.get("lastDelChat.idx");
            if(roomObj != null)
                this.lastDelChatIdx = com.soldeno.lysn.AppUtils.toLong(roomObj.toString());

            roomObj = room.get("editedname");
            if(roomObj != null){
                this.editedName = roomObj.toString();
            }

            roomObj = room.get("roomalarm");
            if(roomObj != null){
                this.roomAlarm = com.soldeno.lysn.AppUtils.toBoolean(roomObj.toString());
            }

            roomObj = room.get("roomfavorite");
            if(roomObj != null){
                this.roomFavorite = com.soldeno.lysn.AppUtils.toBoolean(roomObj.toString());
            }

            // The announcement is passed on as a nested map. A value of another type throws here
            // and ends the whole parse.
            roomObj = room.get("announce");
            if(roomObj != null){
                setAnnounce((Map<String, Object>) roomObj);
            }

            roomObj = room.get("roomType");
            if(roomObj != null){
                roomType = com.soldeno.lysn.AppUtils.toInt(roomObj.toString());
            }

            roomObj = room.get("topicInfo");
            if(roomObj != null){
                topicInfo.putAll((Map<String, Object>) roomObj);
            }

            roomObj = room.get("bgImageList");
            if(roomObj != null && roomObj instanceof List) {
                setBgImageList((List<String>) roomObj);
            } else {
                setBgImageList(null);
            }

            roomObj = room.get("blockMenuList");
            if(roomObj != null && roomObj instanceof List) {
                setBlockMenuList((List<String>) roomObj);
            } else {
                setBlockMenuList(null);
            }

            roomObj = room.get("openChat");
            if(roomObj != null && roomObj instanceof Map){
                openChat.putAll((Map<String, Object>) roomObj);
            }

            roomObj = room.get("roomOptions");
            if (roomObj != null && roomObj instanceof Map) {
                roomOptions.putAll((Map<String, Object>) roomObj);
            }

            roomObj = room.get("roomInputType");
            if(roomObj != null){
                roomInputType = com.soldeno.lysn.AppUtils.toInt(roomObj.toString());
            }
        }catch(Exception e){
            AnalyticsEvents.logJsonException("Room", e.getMessage(), null, null);
        }
    }

    /**
     * Reverses the text built by setVerifies. Example: "u1=5,u2=9" becomes {u1=5, u2=9}. The map
     * is cleared first, pairs without "=" are skipped, and a null argument leaves the map
     * untouched.
     */
    public void roomsLastIdxToVerifies(String roomsLastIdx){
        if(roomsLastIdx == null)
            return;

        mobileVerifies.clear();
        String[] verifiesStr = roomsLastIdx.split(",");
        for(int nIdx = 0; nIdx < verifiesStr.length; nIdx++){
            String[] verify = verifiesStr[nIdx].split("=");
            if(verify.length >= 2)
                mobileVerifies.put(verify[0], com.soldeno.lysn.AppUtils.toLong(verify[1]));
        }
    }

    /**
     * If building the ChatMessage from "data" throws, the method returns before reading "time" and
     * "sender". Container 6 is set only on a message that was built successfully.
     */
    public void setAnnounce(Map<String, Object> announce){
        Object announceObj = announce.get("data");
        if(announceObj != null){
            try {
                announceTalk = new ChatMessage((Map<String, Object>) announce.get("data"));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            announceTalk.setContainer(6);
        }

        announceObj = announce.get("time");
        if(announceObj != null){
            setAnnounceTime(com.soldeno.lysn.AppUtils.toLong(announceObj.toString()));
        }

        announceObj = announce.get("sender");
        if(announceObj != null){
            setAnnounceSender(announceObj.toString());
        }
    }

    public void setAnnounceSender(String sender){
        this.announceSender = sender;
    }

    public void setAnnounceTalk(ChatMessage announce){
        this.announceTalk = announce;
    }

    public void setAnnounceTime(long time){
        this.announceTime = time;
    }

    public void setBgImageList(List<String> bgImageList) {
        this.bgImageList = bgImageList;
    }

    public void setBlockMenuList(List<String> blockMenuList) {
        this.blockMenuList = blockMenuList;
    }

    public void setEditedName(String name){
        this.editedName = name;
    }

    public void setLastChatIdx(long idx){
        this.lastChatIdx = idx;
    }

    public void setLastChatTime(String time){
        this.lastChatTime = time;
    }

    /**
     * Overwrites unconditionally, unlike setVerifies, which only raises values. A null idx is
     * ignored.
     */
    public void setLastVerifyIdx(String idxStr, long idx){
        if(idxStr == null)
            return;
            mobileVerifies.put(idxStr , idx);
    }

    public void setOpenPungCheckTime(long time) {
        this.openPungCheckTime = time;
    }

    public void setRoomAlarm(boolean alarm){
        this.roomAlarm = alarm;
    }

    public void setRoomFavorite(boolean favorite){
        this.roomFavorite = favorite;
    }

    public void setRoomIdx(String idx){
        this.roomIdx = idx;
    }

    public void setRoomName(String name){
        this.name = name;
    }

    public void setRoomOptions(RoomOptions roomOptions) {
        this.roomOptions = roomOptions;
    }

    public void setRoomType(int type){
        this.roomType = type;
    }

    public void setUnReadCount(int count){
        Logger.logInfo(TAG, "setUnReadCount(), count is " + count);
        this.unreadCount = count;
    }

    /**
     * Map values are read as Doubles and truncated to long. For each key, the stored value is
     * raised when the new one is higher or the key is absent, and any raise makes the method
     * return true. roomsLastIdx is rebuilt from the incoming keys only, each with its kept
     * maximum. Example: stored {a=7} and incoming {a=5.0, b=3.0} give "a=7,b=3" in map iteration
     * order and return true. An empty map leaves roomsLastIdx null.
     */
    public boolean setVerifies(Object verifiesObj) {
        boolean bVerifiyEvent = false;

        if(verifiesObj != null) {
            Map<String, Double> verifies = (Map<String, Double>) verifiesObj;
            roomsLastIdx = null;
            Iterator<String> it = verifies.keySet().iterator();

            while (it.hasNext()) {
                String k = it.next();
                long v = verifies.get(k).longValue();
                if (mobileVerifies.get(k) == null || mobileVerifies.get(k) < v) {
                    mobileVerifies.put(k, v);
                    bVerifiyEvent = true;
                }

                long cur = mobileVerifies.get(k);
                if (roomsLastIdx == null) {
                    roomsLastIdx = k + "=" + cur;
                } else {
                    roomsLastIdx += "," + k + "=" + cur;
                }
            }
        }
        return bVerifiyEvent;
    }
}
