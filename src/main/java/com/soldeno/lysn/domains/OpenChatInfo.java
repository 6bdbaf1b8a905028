/*
 * Holds the settings and membership state of one open chat room and moves it between three forms:
 * a map of raw values (putAll(Map)), database columns (onAddToDatabase) and this in-memory object.
 * Member lists such as banned, blocked, stopped, sub-managers and user profiles are stored as JSON
 * strings. Each string is paired with a lazily parsed cache that its string setter clears and its
 * getter rebuilds with the Gson instance from ChatRoomManager2. The nested StarChatInfo and
 * BubbleTalk objects supply the star users and subscription data, and star chat takes precedence
 * when both are present. A per-room show/hide flag for in/out messages is kept in
 * SharedPreferences and cached on the instance after its first read or write.
 */
package com.soldeno.lysn.domains;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OpenChatInfo {
    /**
     * JSON array of user ids. activeOpenedUserList below is its parsed cache: setActiveOpenedUser
     * clears it and getActiveOpenedUserList refills it.
     */
    String activeOpenedUser;
    ArrayList<String> activeOpenedUserList;
    /**
     * These private JSON strings (banCanceled, banned, blocked, stopCanceled, stopped) have
     * private getters that only onAddToDatabase uses. Outside the class they are reached only
     * through the matching list getters and setters or the String setters.
     */
    private String banCanceled;
    ArrayList<String> banCanceledList;
    private String banned;
    ArrayList<String> bannedList;
    private String blocked;
    /**
     * Unlike the other caches, this one starts as an empty list. getBlockedList therefore returns
     * it without parsing until setBlocked, setBlockedList or the copy constructor resets it to
     * null.
     */
    ArrayList<String> blockedList = new ArrayList<>();
    String created;
    String description;
    String friendAddableUser;
    ArrayList<String> friendAddableUserList;
    String hashTags;
    String inviteLink;
    boolean isAnnouncementOnly;
    /**
     * isShowInOut holds the cached preference value. isShowInOutLoaded tells isShowInOutMessage
     * whether it can skip reading SharedPreferences.
     */
    boolean isShowInOut = true;
    boolean isShowInOutLoaded = false;
    String manager;
    int maxParticipantCount;
    /**
     * Keyed by each profile's useridx and built from openChatUserProfileList on the first
     * getOpenChatUserProfileMap call. setOpenChatUserProfileList resets it to null so that it is
     * rebuilt.
     */
    HashMap<String, OpenChatUserProfile> openChatUserProfileMap;
    String openChatProfileImg;
    String openChatProfileThumbImg;
    String openChatUserProfileList;
    boolean passwordRequire;
    int participantCount;
    boolean allowOnlyDefaultProfile;
    boolean allowSearch;
    String roomName;
    private String stopCanceled;
    ArrayList<String> stopCanceledList;
    private String stopped;
    ArrayList<String> stoppedList;
    String subManager;
    ArrayList<String> subManagerList;
    String updated;
    BubbleTalk bubbleTalk;
    StarChatInfo starChat;
    /**
     * Stays 0 until set from the map key "moimIdx", from a copied instance or by setMoimIdx.
     */
    long moimIdx = 0;
    /**
     * Holds one of the OPEN_CHAT_STATUS_* values below and is stored in the column
     * "openChatStatus".
     */
    int status = OPEN_CHAT_STATUS_NORMAL;
    public static final int OPEN_CHAT_STATUS_NORMAL = 0; // 정상
    public static final int OPEN_CHAT_STATUS_CLOSED = 1; // 폐쇄
    public static final int OPEN_CHAT_STATUS_END = 2; // 종료
    public static final int OPEN_CHAT_MAX_CHATROOM_PERSON = 1000;
    public static final int SUB_MANAGER_MAX_COUNT = 3;
    private static final String PREF_BLOCKED_USER_LIST = "prefBlockedUserList";
    private static final String PREF_NAME_SHOW_IN_OUT_MESSAGE = "prefNameHideInOutMessage";
    /**
     * equals compares these with AppUtils.isListEqual, and onAddToDatabase stores them joined with
     * commas.
     */
    private List<String> openChatBanWords;
    /**
     * Stays 0 unless it is set; read through getOpenChatMaxInputLength.
     */
    private int maxInputLength = 0;

    /**
     * Replaces or removes one user's profile in both the JSON list and the cached map. The list is
     * parsed fresh from openChatUserProfileList and the first entry whose useridx equals userIdx
     * is dropped. The new profile, if not null, is appended, and the list is serialized back into
     * the field directly rather than through setOpenChatUserProfileList, so the map updated here
     * stays cached. Example: list [a, b] with userIdx a and new profile a2 ends as [b, a2];
     * passing null instead leaves [b].
     */
    public void changeOpenChatUserProfile(String userIdx, OpenChatUserProfile openChatUserProfile) {
        ArrayList<OpenChatUserProfile> profiles;
        if (this.openChatUserProfileList == null || this.openChatUserProfileList.isEmpty()) {
            profiles = new ArrayList<>();
        } else {
            profiles = ChatRoomManager2.getGson().fromJson(this.openChatUserProfileList, new TypeToken<ArrayList<OpenChatUserProfile>>() {
            }.getType());
        }
        // The loop breaks right after profiles.remove, so the iterator is never advanced after the
        // list changes and no ConcurrentModificationException can arise.
        Iterator<OpenChatUserProfile> it = profiles.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            OpenChatUserProfile next = it.next();
            if (next.getUseridx() != null && next.getUseridx().equals(userIdx)) {
                profiles.remove(next);
                break;
            }
        }
        // This call may parse the old list first, so the map still holds userIdx's old profile
        // until the remove below.
        HashMap<String, OpenChatUserProfile> openChatUserProfileMap = getOpenChatUserProfileMap();
        if (openChatUserProfileMap == null) {
            openChatUserProfileMap = new HashMap<>();
        } else {
            openChatUserProfileMap.remove(userIdx);
        }
        if (openChatUserProfile != null) {
            profiles.add(openChatUserProfile);
            openChatUserProfileMap.put(userIdx, openChatUserProfile);
        }
        this.openChatUserProfileList = ChatRoomManager2.getGson().toJson(profiles);
    }

    private String getBanCanceled() {
        return this.banCanceled;
    }

    private String getBanned() {
        return this.banned;
    }

    private String getBlocked() {
        return this.blocked;
    }

    /**
     * Returns the profile of the first star user, found by scanning the map's values for a
     * matching useridx rather than by key lookup. It returns null when there is no star list, when
     * the first id is null or empty, or when no profile matches.
     */
    private OpenChatUserProfile getTordaNexStarUserProfile() {
        String starUserIdx;
        if (getStarList() != null && !getStarList().isEmpty() && (starUserIdx = getStarList().get(0)) != null && !starUserIdx.isEmpty()) {
            HashMap<String, OpenChatUserProfile> openChatUserProfileMap = getOpenChatUserProfileMap();
            if (openChatUserProfileMap != null && !openChatUserProfileMap.isEmpty()) {
                for (OpenChatUserProfile next : openChatUserProfileMap.values()) {
                    if (starUserIdx.equals(next.getUseridx())) {
                        return next;
                    }
                }
            }
        }
        return null;
    }

    private String getStopCanceled() {
        return this.stopCanceled;
    }

    private String getStopped() {
        return this.stopped;
    }

    private String getSubManager() {
        return this.subManager;
    }

    /**
     * Null-safe string equality: two nulls are equal, null and non-null are not. Example: (null,
     * null) gives true, while (null, "") gives false.
     */
    boolean isEqual(String s1, String s2) {
        if (s1 == null) {
            if (s2 != null) {
                return false;
            }
        } else if (!s1.equals(s2)) {
            return false;
        }
        return true;
    }

    /**
     * Copies another instance's values through the setters, which also drop each JSON cache so
     * that lists are reparsed from the new strings. Ban words, star chat and bubble talk are
     * copied only when the source has them, so a null there keeps this instance's current value.
     * maxInputLength and the other listed fields are overwritten even with null or 0. A null
     * argument changes nothing, and the show/hide flag is never copied.
     */
    public void putAll(OpenChatInfo openChatInfo) {
        if (openChatInfo != null) {
            setRoomName(openChatInfo.roomName);
            setDescription(openChatInfo.description);
            setHashTags(openChatInfo.hashTags);
            setOpenChatProfileImg(openChatInfo.openChatProfileImg);
            setOpenChatProfileThumbImg(openChatInfo.openChatProfileThumbImg);
            setAllowOnlyDefaultProfile(openChatInfo.allowOnlyDefaultProfile);
            setAllowSearch(openChatInfo.allowSearch);
            setAnnouncementOnly(openChatInfo.isAnnouncementOnly);
            setParticipantCount(openChatInfo.participantCount);
            setMaxParticipantCount(openChatInfo.maxParticipantCount);
            setManager(openChatInfo.manager);
            setSubManager(openChatInfo.subManager);
            setInviteLink(openChatInfo.inviteLink);
            setCreated(openChatInfo.created);
            setUpdated(openChatInfo.updated);
            setPasswordRequire(openChatInfo.passwordRequire);
            setActiveOpenedUser(openChatInfo.activeOpenedUser);
            setFriendAddableUser(openChatInfo.friendAddableUser);
            setOpenChatUserProfileList(openChatInfo.openChatUserProfileList);
            setBanned(openChatInfo.banned);
            setBanCanceled(openChatInfo.banCanceled);
            setBlocked(openChatInfo.blocked);
            // moimIdx has no cache, so direct assignment is all setMoimIdx would do.
            this.moimIdx = openChatInfo.moimIdx;
            setStopped(openChatInfo.stopped);
            setStopCanceled(openChatInfo.stopCanceled);
            setStatus(openChatInfo.status);
            if (openChatInfo.openChatBanWords != null) {
                setOpenChatBanWords(openChatInfo.openChatBanWords);
            }
            setMaxInputLength(openChatInfo.maxInputLength);
            if (openChatInfo.starChat != null) {
                this.starChat = openChatInfo.starChat;
            }
            if (openChatInfo.bubbleTalk != null) {
                this.bubbleTalk = openChatInfo.bubbleTalk;
            }
        }
    }

    /**
     * Clearing the cached list makes the next getActiveOpenedUserList call reparse the new string.
     */
    public void setActiveOpenedUser(String activeOpenedUser) {
        this.activeOpenedUser = activeOpenedUser;
        this.activeOpenedUserList = null;
    }

    public void setAllowOnlyDefaultProfile(boolean allowOnlyDefaultProfile) {
        this.allowOnlyDefaultProfile = allowOnlyDefaultProfile;
    }

    public void setAllowSearch(boolean allowSearch) {
        this.allowSearch = allowSearch;
    }

    public void setAnnouncementOnly(boolean isAnnouncementOnly) {
        this.isAnnouncementOnly = isAnnouncementOnly;
    }

    public void setBanCanceled(String banCanceled) {
        this.banCanceled = banCanceled;
        this.banCanceledList = null;
    }

    /**
     * A null or empty list clears both the list and its JSON string, so the getter afterwards
     * returns null rather than an empty list. Otherwise the given list becomes the cache (the same
     * instance, so later edits to it are not re-serialized) and its JSON is stored. Example:
     * ["u1","u2"] stores the text ["u1","u2"].
     */
    public void setBanCanceledList(ArrayList<String> banCanceledList) {
        if (banCanceledList == null || banCanceledList.size() == 0) {
            this.banCanceled = null;
            this.banCanceledList = null;
            return;
        }
        this.banCanceledList = banCanceledList;
        this.banCanceled = ChatRoomManager2.getGson().toJson(this.banCanceledList);
    }

    public void setBanned(String banned) {
        this.banned = banned;
        this.bannedList = null;
    }

    /**
     * Follows the same rule as setBanCanceledList: an empty input clears both forms, and a
     * non-empty list becomes the cache plus its JSON text.
     */
    public void setBannedList(ArrayList<String> bannedList) {
        if (bannedList == null || bannedList.size() == 0) {
            this.banned = null;
            this.bannedList = null;
            return;
        }
        this.bannedList = bannedList;
        this.banned = ChatRoomManager2.getGson().toJson(this.bannedList);
    }


    public void setBlocked(String blocked) {
        this.blocked = blocked;
        this.blockedList = null;
    }

    /**
     * Follows the same rule as setBanCanceledList. Clearing here also replaces the initial empty
     * list with null.
     */
    public void setBlockedList(ArrayList<String> blockedList) {
        if (blockedList == null || blockedList.size() == 0) {
            this.blocked = null;
            this.blockedList = null;
            return;
        }
        this.blockedList = blockedList;
        this.blocked = ChatRoomManager2.getGson().toJson(this.blockedList);
    }

    public void setBubbleTalk(BubbleTalk bubbleTalk) {
        this.bubbleTalk = bubbleTalk;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFriendAddableUser(String friendAddableUser) {
        this.friendAddableUser = friendAddableUser;
        this.friendAddableUserList = null;
    }

    /**
     * Also clears the parsed hashTagList so that getHashTagList reparses the new text.
     */
    public void setHashTags(String hashTags) {
        this.hashTags = hashTags;
        this.hashTagList = null;
    }

    /**
     * Parsed form of hashTags, filled lazily by getHashTagList.
     */
    ArrayList<HashTagInfo> hashTagList;

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public void setMaxParticipantCount(int maxParticipantCount) {
        this.maxParticipantCount = maxParticipantCount;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setOpenChatBanWords(List<String> openChatBanWords) {
        this.openChatBanWords = openChatBanWords;
    }

    public void setOpenChatProfileImg(String openChatProfileImg) {
        this.openChatProfileImg = openChatProfileImg;
    }

    public void setOpenChatProfileThumbImg(String openChatProfileThumbImg) {
        this.openChatProfileThumbImg = openChatProfileThumbImg;
    }

    /**
     * Updates only the cached map and creates it if needed. The JSON list, which equals and
     * onAddToDatabase use, is left as it was; changeOpenChatUserProfile updates both forms.
     */
    public void setOpenChatUserProfile(String userIdx, OpenChatUserProfile openChatUserProfile) {
        if (this.openChatUserProfileMap == null) {
            this.openChatUserProfileMap = new HashMap<>();
        }
        this.openChatUserProfileMap.put(userIdx, openChatUserProfile);
    }

    /**
     * Drops the cached map so that getOpenChatUserProfileMap rebuilds it from the new string.
     */
    public void setOpenChatUserProfileList(String openChatUserProfileList) {
        this.openChatUserProfileList = openChatUserProfileList;
        this.openChatUserProfileMap = null;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public void setPasswordRequire(boolean passwordRequire) {
        this.passwordRequire = passwordRequire;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStarChatInfo(StarChatInfo starChatInfo) {
        this.starChat = starChatInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStopCanceled(String stopCanceled) {
        this.stopCanceled = stopCanceled;
        this.stopCanceledList = null;
    }

    /**
     * Follows the same rule as setBanCanceledList for the stop-canceled ids.
     */
    public void setStopCanceledList(ArrayList<String> stopCanceledList) {
        if (stopCanceledList == null || stopCanceledList.size() == 0) {
            this.stopCanceled = null;
            this.stopCanceledList = null;
            return;
        }
        this.stopCanceledList = stopCanceledList;
        this.stopCanceled = ChatRoomManager2.getGson().toJson(this.stopCanceledList);
    }

    public void setStopped(String stopped) {
        this.stopped = stopped;
        this.stoppedList = null;
    }

    /**
     * Follows the same rule as setBanCanceledList for the stopped ids.
     */
    public void setStoppedList(ArrayList<String> stoppedList) {
        if (stoppedList == null || stoppedList.size() == 0) {
            this.stopped = null;
            this.stoppedList = null;
            return;
        }
        this.stoppedList = stoppedList;
        this.stopped = ChatRoomManager2.getGson().toJson(this.stoppedList);
    }

    public void setSubManager(String subManager) {
        this.subManager = subManager;
        this.subManagerList = null;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Compares field by field. Because the parameter type is OpenChatInfo, this overloads rather
     * than overrides Object.equals, so collections and equals(Object) calls do not use it. List
     * fields are compared as their JSON strings, so the same ids in a different order or format
     * count as different. The show/hide flag and the parsed caches are not compared.
     */
    public boolean equals(OpenChatInfo openChatInfo) {
        if (openChatInfo == null) {
            return false;
        }
        if (!isEqual(this.roomName, openChatInfo.roomName)) {
            return false;
        }
        if (!isEqual(this.description, openChatInfo.description)) {
            return false;
        }
        if (!isEqual(this.hashTags, openChatInfo.hashTags)) {
            return false;
        }
        if (!isEqual(this.openChatProfileImg, openChatInfo.openChatProfileImg)) {
            return false;
        }
        if (!isEqual(this.openChatProfileThumbImg, openChatInfo.openChatProfileThumbImg)) {
            return false;
        }
        if (this.allowOnlyDefaultProfile != openChatInfo.allowOnlyDefaultProfile) {
            return false;
        }
        if (this.allowSearch != openChatInfo.allowSearch) {
            return false;
        }
        if (this.isAnnouncementOnly != openChatInfo.isAnnouncementOnly) {
            return false;
        }
        if (this.participantCount != openChatInfo.participantCount) {
            return false;
        }
        if (this.maxParticipantCount != openChatInfo.maxParticipantCount) {
            return false;
        }
        if (!isEqual(this.manager, openChatInfo.manager)) {
            return false;
        }
        if (!isEqual(this.subManager, openChatInfo.subManager)) {
            return false;
        }
        if (!isEqual(this.inviteLink, openChatInfo.inviteLink)) {
            return false;
        }
        if (!isEqual(this.created, openChatInfo.created)) {
            return false;
        }
        if (!isEqual(this.updated, openChatInfo.updated)) {
            return false;
        }
        if (this.passwordRequire != openChatInfo.passwordRequire) {
            return false;
        }
        if (!isEqual(this.activeOpenedUser, openChatInfo.activeOpenedUser)) {
            return false;
        }
        if (!isEqual(this.friendAddableUser, openChatInfo.friendAddableUser)) {
            return false;
        }
        if (!isEqual(this.openChatUserProfileList, openChatInfo.openChatUserProfileList)) {
            return false;
        }
        if (!isEqual(this.banned, openChatInfo.banned)) {
            return false;
        }
        if (!isEqual(this.banCanceled, openChatInfo.banCanceled)) {
            return false;
        }
        if (!isEqual(this.blocked, openChatInfo.blocked)) {
            return false;
        }
        if (this.moimIdx != openChatInfo.moimIdx) {
            return false;
        }
        if (this.status != openChatInfo.status) {
            return false;
        }
        if (!isEqual(this.stopped, openChatInfo.stopped)) {
            return false;
        }
        if (!isEqual(this.stopCanceled, openChatInfo.stopCanceled)) {
            return false;
        }
        if (!com.soldeno.lysn.tools.AppUtils.isListEqual(this.openChatBanWords, openChatInfo.openChatBanWords)) {
            return false;
        }
        if (this.maxInputLength != openChatInfo.maxInputLength) {
            return false;
        }
        // StarChatInfo is compared with its own equals and BubbleTalk with its isEqual; for both,
        // two nulls count as equal.
        if (this.starChat != null) {
            if (!this.starChat.equals(openChatInfo.starChat)) {
                return false;
            }
        } else if (openChatInfo.starChat != null) {
            return false;
        }
        if (this.bubbleTalk != null) {
            return this.bubbleTalk.isEqual(openChatInfo.bubbleTalk);
        }
        return openChatInfo.bubbleTalk == null;
    }

    public String getActiveOpenedUser() {
        return this.activeOpenedUser;
    }

    /**
     * Parses the JSON string once and caches the result. A null or empty string gives null, not an
     * empty list. The returned list is the cached instance, so editing it does not change
     * activeOpenedUser.
     */
    public ArrayList<String> getActiveOpenedUserList() {
        if (this.activeOpenedUserList != null) {
            return this.activeOpenedUserList;
        }
        if (this.activeOpenedUser == null || this.activeOpenedUser.isEmpty()) {
            return null;
        }
        this.activeOpenedUserList = ChatRoomManager2.getGson().fromJson(this.activeOpenedUser, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.activeOpenedUserList;
    }

    /**
     * Uses the same lazy parse and cache as getActiveOpenedUserList, returning null when nothing
     * is stored.
     */
    public ArrayList<String> getBanCanceledList() {
        if (this.banCanceledList != null) {
            return this.banCanceledList;
        }
        if (this.banCanceled == null || this.banCanceled.isEmpty()) {
            return null;
        }
        this.banCanceledList = ChatRoomManager2.getGson().fromJson(this.banCanceled, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.banCanceledList;
    }

    /**
     * Uses the same lazy parse and cache as getActiveOpenedUserList; isBannedUser relies on it.
     */
    public ArrayList<String> getBannedList() {
        if (this.bannedList != null) {
            return this.bannedList;
        }
        if (this.banned == null || this.banned.isEmpty()) {
            return null;
        }
        this.bannedList = ChatRoomManager2.getGson().fromJson(this.banned, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.bannedList;
    }

    /**
     * Uses the same lazy parse as the other list getters, except that on a new instance the
     * initial empty list is returned until it has been reset.
     */
    public ArrayList<String> getBlockedList() {
        if (this.blockedList != null) {
            return this.blockedList;
        }
        if (this.blocked == null || this.blocked.isEmpty()) {
            return null;
        }
        this.blockedList = ChatRoomManager2.getGson().fromJson(this.blocked, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.blockedList;
    }

    public BubbleTalk getBubbleTalk() {
        return this.bubbleTalk;
    }

    public String getCreated() {
        return this.created;
    }

    /**
     * Falls back to BubbleTalk.DEFAULT_RESET_REPLY_DAY when there is no bubble talk.
     */
    public int getTordaNexBubbleResetReplyDay() {
        if (this.bubbleTalk != null) {
            return this.bubbleTalk.getResetReplyDay();
        }
        return BubbleTalk.DEFAULT_RESET_REPLY_DAY;
    }

    /**
     * Returns null when there is no bubble talk.
     */
    public String getTordaNexBubbleSubscriptionDate() {
        if (this.bubbleTalk != null) {
            return this.bubbleTalk.getSubscribeDT();
        }
        return null;
    }

    /**
     * Returns 0 when there is no bubble talk.
     */
    public int getTordaNexBubbleSubscriptionDays() {
        if (this.bubbleTalk != null) {
            return this.bubbleTalk.getSubscriptionDays();
        }
        return 0;
    }

    /**
     * Returns the nickname of the first star user via getTordaNexStarUserProfile, or null when no
     * matching profile exists.
     */
    public String getTordaNexRoomStarName() {
        OpenChatUserProfile tordaNexStarUserProfile = getTordaNexStarUserProfile();
        if (tordaNexStarUserProfile != null) {
            return tordaNexStarUserProfile.getNickname();
        }
        return null;
    }

    /**
     * Returns the thumbnail key of the same first-star profile, or null.
     */
    public String getTordaNexStarThumbnailKey() {
        OpenChatUserProfile tordaNexStarUserProfile = getTordaNexStarUserProfile();
        if (tordaNexStarUserProfile != null) {
            return tordaNexStarUserProfile.getThumbKey();
        }
        return null;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFriendAddableUser() {
        return this.friendAddableUser;
    }

    /**
     * Uses the same lazy parse and cache as getActiveOpenedUserList.
     */
    public ArrayList<String> getFriendAddableUserList() {
        if (this.friendAddableUserList != null) {
            return this.friendAddableUserList;
        }
        if (this.friendAddableUser == null || this.friendAddableUser.isEmpty()) {
            return null;
        }
        this.friendAddableUserList = ChatRoomManager2.getGson().fromJson(this.friendAddableUser, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.friendAddableUserList;
    }

    /**
     * hashTags holds a JSON array of HashTagInfo objects, usually written by putAll(Map) from a
     * list value. It is parsed once and cached until setHashTags clears it.
     */
    public ArrayList<HashTagInfo> getHashTagList() {
        if (this.hashTagList != null) {
            return this.hashTagList;
        }
        if (this.hashTags == null || this.hashTags.length() == 0) {
            return null;
        }
        this.hashTagList = ChatRoomManager2.getGson().fromJson(this.hashTags, new TypeToken<ArrayList<HashTagInfo>>() {
        }.getType());
        return this.hashTagList;
    }

    public String getHashTags() {
        return this.hashTags;
    }

    public String getInviteLink() {
        return this.inviteLink;
    }

    /**
     * Builds shareable text from the invite message resource formatted with the app name, then a
     * blank line, the room name, a line break and the link. It returns null when there is no link.
     * roomName is concatenated as is, so a null name appears as the text "null".
     */
    public String getInviteLink(Context context) {
        if (this.inviteLink == null || this.inviteLink.length() == 0) {
            return null;
        }
        return context.getString(R.string.open_chat_invite_message, context.getString(R.string.app_name)) + "\n\n" + this.roomName + "\n" + this.inviteLink;
    }

    public String getManager() {
        return this.manager;
    }

    public int getMaxParticipantCount() {
        return this.maxParticipantCount;
    }

    public long getMoimIdx() {
        return this.moimIdx;
    }

    public List<String> getOpenChatBanWords() {
        return this.openChatBanWords;
    }

    public int getOpenChatMaxInputLength() {
        return this.maxInputLength;
    }

    public String getOpenChatProfileImg() {
        return this.openChatProfileImg;
    }

    public String getOpenChatProfileThumbImg() {
        return this.openChatProfileThumbImg;
    }

    /**
     * Goes through getOpenChatUserProfileMap, so the first call may parse the JSON list. Returns
     * null when there are no profiles or none for userIdx.
     */
    public OpenChatUserProfile getOpenChatUserProfile(String userIdx) {
        HashMap<String, OpenChatUserProfile> openChatUserProfileMap = getOpenChatUserProfileMap();
        if (openChatUserProfileMap == null || openChatUserProfileMap.size() == 0) {
            return null;
        }
        return openChatUserProfileMap.get(userIdx);
    }

    public String getOpenChatUserProfileList() {
        return this.openChatUserProfileList;
    }

    /**
     * Builds the map from the JSON list on first use, keyed by useridx. If two profiles share a
     * useridx, the later one in the list wins. A null or empty string returns null and leaves the
     * cache null, so the next call checks again.
     */
    public HashMap<String, OpenChatUserProfile> getOpenChatUserProfileMap() {
        if (this.openChatUserProfileMap != null) {
            return this.openChatUserProfileMap;
        }
        if (this.openChatUserProfileList == null || this.openChatUserProfileList.isEmpty()) {
            return null;
        }
        ArrayList<OpenChatUserProfile> profiles = ChatRoomManager2.getGson().fromJson(this.openChatUserProfileList, new TypeToken<ArrayList<OpenChatUserProfile>>() {
        }.getType());
        this.openChatUserProfileMap = new HashMap<>();
        Iterator<OpenChatUserProfile> it = profiles.iterator();
        while (it.hasNext()) {
            OpenChatUserProfile openChatUserProfile = it.next();
            this.openChatUserProfileMap.put(openChatUserProfile.useridx, openChatUserProfile);
        }
        return this.openChatUserProfileMap;
    }

    /**
     * Collects star users, then the manager, then sub-managers, in that order and without removing
     * duplicates. Example: stars [s1], manager m and sub-managers [m, a] give [s1, m, m, a]. The
     * result is never null and is empty when nothing is set.
     */
    public List<String> getOverlayTargetUserIdxList() {
        ArrayList<String> userIdxList = new ArrayList<>();
        if (getStarList() != null) {
            userIdxList.addAll(getStarList());
        }
        if (getManager() != null) {
            userIdxList.add(getManager());
        }
        if (getSubManagerList() != null) {
            userIdxList.addAll(getSubManagerList());
        }
        return userIdxList;
    }

    public int getParticipantCount() {
        return this.participantCount;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public StarChatInfo getStarChatInfo() {
        return this.starChat;
    }

    /**
     * Star chat wins over bubble talk: when both exist, only starChat's users are returned. The
     * result is null when neither exists.
     */
    public List<String> getStarList() {
        if (this.starChat != null) {
            return this.starChat.getStarUser();
        }
        if (this.bubbleTalk != null) {
            return this.bubbleTalk.getStarUser();
        }
        return null;
    }

    public int getStatus() {
        return this.status;
    }

    public ArrayList<String> getStopCanceledList() {
        if (this.stopCanceledList != null) {
            return this.stopCanceledList;
        }
        if (this.stopCanceled == null || this.stopCanceled.isEmpty()) {
            return null;
        }
        this.stopCanceledList = ChatRoomManager2.getGson().fromJson(this.stopCanceled, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.stopCanceledList;
    }

    public ArrayList<String> getStoppedList() {
        if (this.stoppedList != null) {
            return this.stoppedList;
        }
        if (this.stopped == null || this.stopped.isEmpty()) {
            return null;
        }
        this.stoppedList = ChatRoomManager2.getGson().fromJson(this.stopped, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.stoppedList;
    }

    /**
     * Uses the same lazy parse and cache as getActiveOpenedUserList; isSubManager and
     * getOverlayTargetUserIdxList read it.
     */
    public ArrayList<String> getSubManagerList() {
        if (this.subManagerList != null) {
            return this.subManagerList;
        }
        if (this.subManager == null || this.subManager.isEmpty()) {
            return null;
        }
        this.subManagerList = ChatRoomManager2.getGson().fromJson(this.subManager, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.subManagerList;
    }

    /**
     * Returns SUBSCRIBE_FLAG_OFF when there is no bubble talk.
     */
    public int getSubscribeFlag() {
        if (this.bubbleTalk != null) {
            return this.bubbleTalk.getSubscribeFlag();
        }
        return BubbleTalk.SUBSCRIBE_FLAG_OFF;
    }

    public String getUpdated() {
        return this.updated;
    }

    public boolean isAllowOnlyDefaultProfile() {
        return this.allowOnlyDefaultProfile;
    }

    public boolean isAllowSearch() {
        return this.allowSearch;
    }

    public boolean isAnnouncementOnly() {
        return this.isAnnouncementOnly;
    }

    /**
     * Returns false for a null id or when no list is stored; otherwise it does a plain contains
     * check on the parsed list.
     */
    public boolean isBanCanceledUser(String userIdx) {
        if (userIdx == null) {
            return false;
        }
        ArrayList<String> banCanceledList = getBanCanceledList();
        if (banCanceledList == null) {
            return false;
        }
        return banCanceledList.contains(userIdx);
    }

    public boolean isBannedUser(String userIdx) {
        if (userIdx == null) {
            return false;
        }
        ArrayList<String> bannedList = getBannedList();
        if (bannedList == null) {
            return false;
        }
        return bannedList.contains(userIdx);
    }

    /**
     * userIdx goes straight to contains, which is false for null unless the list holds a null
     * entry. The size check covers the empty list the field starts with.
     */
    public boolean isBlocked(String userIdx) {
        ArrayList<String> blockedList = getBlockedList();
        if (blockedList == null) {
            return false;
        }
        if (blockedList.size() == 0) {
            return false;
        }
        return blockedList.contains(userIdx);
    }

    /**
     * Returns true only when bubble talk exists and its flag equals SUBSCRIBE_FLAG_ON.
     */
    public boolean isTordaNexBubbleSubscription() {
        if (this.bubbleTalk == null || this.bubbleTalk.getSubscribeFlag() != BubbleTalk.SUBSCRIBE_FLAG_ON) {
            return false;
        }
        return true;
    }

    /**
     * An unset or empty manager never matches, even when userIdx is empty too.
     */
    public boolean isManager(String userIdx) {
        return this.manager != null && !this.manager.isEmpty() && this.manager.equals(userIdx);
    }

    public boolean isPasswordRequire() {
        return this.passwordRequire;
    }

    /**
     * Reads the per-room flag from the "bubbleplaym" preferences once and then serves it from the
     * instance. It defaults to true when nothing was saved. The key built here,
     * "prefNameHideInOutMessage_" plus roomIdx, is the same key setShowInOutMessage writes and
     * removeInOutMessageSetting deletes.
     */
    public boolean isShowInOutMessage(Context context, String roomIdx) {
        if (this.isShowInOutLoaded) {
            return this.isShowInOut;
        }
        this.isShowInOut = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getBoolean("prefNameHideInOutMessage_" + roomIdx, true);
        this.isShowInOutLoaded = true;
        return this.isShowInOut;
    }

    public boolean isStopCanceledUser(String userIdx) {
        if (userIdx == null) {
            return false;
        }
        ArrayList<String> stopCanceledList = getStopCanceledList();
        if (stopCanceledList == null) {
            return false;
        }
        return stopCanceledList.contains(userIdx);
    }

    public boolean isStoppedUser(String userIdx) {
        if (userIdx == null) {
            return false;
        }
        ArrayList<String> stoppedList = getStoppedList();
        if (stoppedList == null) {
            return false;
        }
        return stoppedList.contains(userIdx);
    }

    /**
     * Returns false when there are no sub-managers; otherwise it does a contains check on the
     * parsed ids.
     */
    public boolean isSubManager(String userIdx) {
        ArrayList<String> subManagerList = getSubManagerList();
        if (subManagerList == null || subManagerList.isEmpty()) {
            return false;
        }
        return subManagerList.contains(userIdx);
    }

    /**
     * Writes the stored fields into the columns named here. Booleans become 1 or 0, and list
     * fields are written as their raw JSON strings, not as parsed lists. The cached show/hide flag
     * is not written.
     */
    public void onAddToDatabase(ContentValues contentValues) {
        contentValues.put("openchat_name", getRoomName());
        contentValues.put("description", getDescription());
        contentValues.put("hashTags", getHashTags());
        contentValues.put("openChatProfileImg", getOpenChatProfileImg());
        contentValues.put("openChatProfileThumbImg", getOpenChatProfileThumbImg());
        contentValues.put("allowOnlyDefaultProfile", isAllowOnlyDefaultProfile() ? 1 : 0);
        contentValues.put("allowSearch", isAllowSearch() ? 1 : 0);
        contentValues.put("isAnnouncementOnly", isAnnouncementOnly() ? 1 : 0);
        contentValues.put("participantCount", getParticipantCount());
        contentValues.put("maxParticipantCount", getMaxParticipantCount());
        contentValues.put("manager", getManager());
        contentValues.put("subManager", getSubManager());
        contentValues.put("inviteLink", getInviteLink());
        contentValues.put("created", getCreated());
        contentValues.put("updated", getUpdated());
        contentValues.put("passwordRequire", isPasswordRequire() ? 1 : 0);
        contentValues.put("activeOpenedUser", getActiveOpenedUser());
        contentValues.put("friendAddableUser", getFriendAddableUser());
        contentValues.put("openChatUserProfileList", getOpenChatUserProfileList());
        contentValues.put("banned", getBanned());
        contentValues.put("banCanceled", getBanCanceled());
        contentValues.put("blocked", getBlocked());
        contentValues.put("moimIdx", getMoimIdx());
        contentValues.put("stopped", getStopped());
        contentValues.put("stopCanceled", getStopCanceled());
        contentValues.put("openChatStatus", getStatus());
        // A null ban word list is replaced by an empty one so that the join always receives a
        // list.
        List<String> openChatBanWords = getOpenChatBanWords();
        if (openChatBanWords == null) {
            openChatBanWords = new ArrayList<>();
        }
        contentValues.put("openChatBanWords", com.soldeno.lysn.tools.AppUtils.joinList(openChatBanWords, ","));
        contentValues.put("maxInputLength", getOpenChatMaxInputLength());
        // starChat and bubbleTalk each add their own columns to the same ContentValues.
        if (this.starChat != null) {
            this.starChat.onAddToDatabase(contentValues);
        }
        if (this.bubbleTalk != null) {
            this.bubbleTalk.onAddToDatabase(contentValues);
        }
    }

    /**
     * Copy constructor that takes each stored value by reference, so starChat, bubbleTalk and the
     * ban word list are shared with the source. All parsed caches are set to null and will be
     * rebuilt from the copied strings. A null argument throws NullPointerException. The show/hide
     * flag is not copied, so the copy reads it from preferences again.
     */
    public OpenChatInfo(OpenChatInfo openChatInfo) {
        this.openChatProfileImg = openChatInfo.openChatProfileImg;
        this.openChatProfileThumbImg = openChatInfo.openChatProfileThumbImg;
        this.allowOnlyDefaultProfile = openChatInfo.allowOnlyDefaultProfile;
        this.allowSearch = openChatInfo.allowSearch;
        this.isAnnouncementOnly = openChatInfo.isAnnouncementOnly;
        this.participantCount = openChatInfo.participantCount;
        this.maxParticipantCount = openChatInfo.maxParticipantCount;
        this.manager = openChatInfo.manager;
        this.subManager = openChatInfo.subManager;
        this.inviteLink = openChatInfo.inviteLink;
        this.created = openChatInfo.created;
        this.updated = openChatInfo.updated;
        this.passwordRequire = openChatInfo.passwordRequire;
        this.activeOpenedUser = openChatInfo.activeOpenedUser;
        this.friendAddableUser = openChatInfo.friendAddableUser;
        this.openChatUserProfileList = openChatInfo.openChatUserProfileList;
        this.banned = openChatInfo.banned;
        this.banCanceled = openChatInfo.banCanceled;
        this.blocked = openChatInfo.blocked;
        this.moimIdx = openChatInfo.moimIdx;
        this.stopped = openChatInfo.stopped;
        this.stopCanceled = openChatInfo.stopCanceled;
        this.roomName = openChatInfo.roomName;
        this.description = openChatInfo.description;
        this.hashTags = openChatInfo.hashTags;
        this.maxInputLength = openChatInfo.maxInputLength;
        this.starChat = openChatInfo.starChat;
        this.bubbleTalk = openChatInfo.bubbleTalk;
        this.status = openChatInfo.status;
        this.openChatBanWords = openChatInfo.openChatBanWords;
        this.subManagerList = null;
        // The copy's blockedList is set to null rather than left as its initial empty list, so it
        // parses blocked on first access.
        this.blockedList = null;
        this.activeOpenedUserList = null;
        this.friendAddableUserList = null;
        this.openChatUserProfileMap = null;
        this.hashTagList = null;
        this.bannedList = null;
        this.banCanceledList = null;
        this.stopCanceledList = null;
        this.stoppedList = null;
    }

    /**
     * Creates an empty instance with normal status, moimIdx 0, and the show/hide flag defaulting
     * to true but not yet loaded.
     */
    public OpenChatInfo() {
    }

    /**
     * Merges a raw value map in which only keys present with non-null values change anything, so
     * missing keys keep their current values. Scalars go through toString and the AppUtils
     * converters. List and object values are serialized back to JSON with Gson and stored through
     * the string setters, which also clear the matching caches. Example: "banned" holding the list
     * [u1] stores the JSON text ["u1"], and getBannedList later returns [u1].
     */
    public void putAll(Map<String, Object> map) {
        // The room name is read from the key "name", not "roomName".
        Object nameValue = map.get("name");
        if (nameValue != null) {
            setRoomName(nameValue.toString());
        }
        Object descriptionValue = map.get("description");
        if (descriptionValue != null) {
            setDescription(descriptionValue.toString());
        }
        Object hashTagsValue = map.get("hashTags");
        if (hashTagsValue != null) {
            setHashTags(ChatRoomManager2.getGson().toJson(hashTagsValue));
        }
        Object openChatProfileImgValue = map.get("openChatProfileImg");
        if (openChatProfileImgValue != null) {
            setOpenChatProfileImg(openChatProfileImgValue.toString());
        }
        Object openChatProfileThumbImgValue = map.get("openChatProfileThumbImg");
        if (openChatProfileThumbImgValue != null) {
            setOpenChatProfileThumbImg(openChatProfileThumbImgValue.toString());
        }
        Object allowOnlyDefaultProfileValue = map.get("allowOnlyDefaultProfile");
        if (allowOnlyDefaultProfileValue != null) {
            setAllowOnlyDefaultProfile(com.soldeno.lysn.AppUtils.toBoolean(allowOnlyDefaultProfileValue.toString()));
        }
        Object allowSearchValue = map.get("allowSearch");
        if (allowSearchValue != null) {
            setAllowSearch(com.soldeno.lysn.AppUtils.toBoolean(allowSearchValue.toString()));
        }
        Object isAnnouncementOnlyValue = map.get("isAnnouncementOnly");
        if (isAnnouncementOnlyValue != null) {
            setAnnouncementOnly(com.soldeno.lysn.AppUtils.toBoolean(isAnnouncementOnlyValue.toString()));
        }
        Object participantCountValue = map.get("participantCount");
        if (participantCountValue != null) {
            setParticipantCount(com.soldeno.lysn.AppUtils.toInt(participantCountValue.toString()));
        }
        Object maxParticipantCountValue = map.get("maxParticipantCount");
        if (maxParticipantCountValue != null) {
            setMaxParticipantCount(com.soldeno.lysn.AppUtils.toInt(maxParticipantCountValue.toString()));
        }
        Object managerValue = map.get("manager");
        if (managerValue != null) {
            setManager(managerValue.toString());
        }
        Object subManagerValue = map.get("subManager");
        if (subManagerValue != null) {
            // Sub-managers arrive as a list value and are kept as JSON text, so getSubManagerList
            // reparses them.
            setSubManager(ChatRoomManager2.getGson().toJson(subManagerValue));
        }
        Object inviteLinkValue = map.get("inviteLink");
        if (inviteLinkValue != null) {
            setInviteLink(inviteLinkValue.toString());
        }
        Object createdValue = map.get("created");
        if (createdValue != null) {
            setCreated(createdValue.toString());
        }
        Object updatedValue = map.get("updated");
        if (updatedValue != null) {
            setUpdated(updatedValue.toString());
        }
        Object passwordRequireValue = map.get("passwordRequire");
        if (passwordRequireValue != null) {
            setPasswordRequire(com.soldeno.lysn.AppUtils.toBoolean(passwordRequireValue.toString()));
        }
        Object activeOpenedUserValue = map.get("activeOpenedUser");
        if (activeOpenedUserValue != null) {
            setActiveOpenedUser(ChatRoomManager2.getGson().toJson(activeOpenedUserValue));
        }
        Object friendAddableUserValue = map.get("friendAddableUser");
        if (friendAddableUserValue != null) {
            setFriendAddableUser(ChatRoomManager2.getGson().toJson(friendAddableUserValue));
        }
        Object openChatUserProfileListValue = map.get("openChatUserProfileList");
        if (openChatUserProfileListValue != null) {
            setOpenChatUserProfileList(ChatRoomManager2.getGson().toJson(openChatUserProfileListValue));
        }
        Object bannedValue = map.get("banned");
        if (bannedValue != null) {
            setBanned(ChatRoomManager2.getGson().toJson(bannedValue));
        }
        Object banCanceledValue = map.get("banCanceled");
        if (banCanceledValue != null) {
            setBanCanceled(ChatRoomManager2.getGson().toJson(banCanceledValue));
        }
        Object blockedValue = map.get("blocked");
        if (blockedValue != null) {
            setBlocked(ChatRoomManager2.getGson().toJson(blockedValue));
        }
        Object moimIdxValue = map.get("moimIdx");
        if (moimIdxValue != null) {
            // toLong works on the text form, so both numeric and string values are accepted as
            // long as AppUtils can convert them.
            this.moimIdx = com.soldeno.lysn.AppUtils.toLong(moimIdxValue.toString());
        }
        Object stoppedValue = map.get("stopped");
        if (stoppedValue != null) {
            setStopped(ChatRoomManager2.getGson().toJson(stoppedValue));
        }
        Object stopCanceledValue = map.get("stopCanceled");
        if (stopCanceledValue != null) {
            setStopCanceled(ChatRoomManager2.getGson().toJson(stopCanceledValue));
        }
        Object openChatStatusValue = map.get("openChatStatus");
        if (openChatStatusValue != null) {
            setStatus(com.soldeno.lysn.AppUtils.toInt(openChatStatusValue));
        }
        // A non-list value clears the ban words instead of being ignored.
        Object openChatBanWordsValue = map.get("openChatBanWords");
        if (openChatBanWordsValue != null) {
            if (openChatBanWordsValue instanceof List) {
                setOpenChatBanWords((List) openChatBanWordsValue);
            } else {
                setOpenChatBanWords(null);
            }
        }
        Object maxInputLengthValue = map.get("maxInputLength");
        if (maxInputLengthValue != null) {
            setMaxInputLength(com.soldeno.lysn.AppUtils.toInt(maxInputLengthValue));
        }
        // A present starChat value must be a Map, or the cast throws ClassCastException. Its
        // entries are merged into the existing StarChatInfo, which is created if missing.
        Object starChatValue = map.get("starChat");
        if (starChatValue != null) {
            Map starChatValues = (Map) starChatValue;
            if (this.starChat == null) {
                this.starChat = new StarChatInfo();
            }
            this.starChat.putAll(starChatValues);
        }
        Object bubbleTalkValue = map.get("bubbleTalk");
        if (bubbleTalkValue != null) {
            // Follows the same merge rule as starChat: bubbleTalk must be a Map, and an existing
            // BubbleTalk is updated rather than replaced.
            Map bubbleTalkValues = (Map) bubbleTalkValue;
            if (this.bubbleTalk == null) {
                this.bubbleTalk = new BubbleTalk();
            }
            this.bubbleTalk.putAll(bubbleTalkValues);
        }
    }

    /**
     * Deletes the stored show/hide flag for the room and ignores a null roomIdx. It is static and
     * touches no instance, so an OpenChatInfo that already loaded the flag keeps its cached value.
     */
    public static void removeInOutMessageSetting(Context context, String roomIdx) {
        if (roomIdx != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
            edit.remove(PREF_NAME_SHOW_IN_OUT_MESSAGE + "_" + roomIdx);
            edit.apply();
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. The
     * instance cache is also set here, so isShowInOutMessage returns the new value without
     * rereading.
     */
    public void setShowInOutMessage(Context context, String roomIdx, boolean show) {
        SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        edit.putBoolean(PREF_NAME_SHOW_IN_OUT_MESSAGE + "_" + roomIdx, show);
        edit.apply();
        this.isShowInOutLoaded = true;
        this.isShowInOut = show;
    }
}
