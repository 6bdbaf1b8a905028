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

/**
 * Room settings for an open chat, kept in two forms. Each list-like field is stored as a raw JSON
 * string (the form that is persisted, compared and merged), with a lazily parsed list cache beside
 * it. A cache of null means "parse again from the string on next read". So every setter that
 * replaces a string must null the matching cache.
 */
public class OpenChatInfo {
    String activeOpenedUser;
    ArrayList<String> activeOpenedUserList;
    private String banCanceled;
    ArrayList<String> banCanceledList;
    private String banned;
    ArrayList<String> bannedList;
    private String blocked;
    ArrayList<String> blockedList = new ArrayList<>();
    String created;
    String description;
    String friendAddableUser;
    ArrayList<String> friendAddableUserList;
    String hashTags;
    String inviteLink;
    boolean isAnnouncementOnly;
    boolean isShowInOut = true;
    /**
     * Whether isShowInOut has been read from SharedPreferences yet. Once true, the stored value is
     * no longer consulted.
     */
    boolean isShowInOutLoaded = false;
    String manager;
    int maxParticipantCount;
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
    long moimIdx = 0;
    int status = OPEN_CHAT_STATUS_NORMAL;
    public static final int OPEN_CHAT_STATUS_NORMAL = 0; // 정상
    public static final int OPEN_CHAT_STATUS_CLOSED = 1; // 폐쇄
    public static final int OPEN_CHAT_STATUS_END = 2; // 종료
    public static final int OPEN_CHAT_MAX_CHATROOM_PERSON = 1000;
    public static final int SUB_MANAGER_MAX_COUNT = 3;
    private static final String PREF_BLOCKED_USER_LIST = "prefBlockedUserList";
    private static final String PREF_NAME_SHOW_IN_OUT_MESSAGE = "prefNameHideInOutMessage";
    private List<String> openChatBanWords;
    private int maxInputLength = 0;

    /**
     * Replaces or removes one member's profile, keyed by user idx. A null profile removes the
     * entry only. The JSON string stays the source: it is rebuilt from the edited list at the end.
     */
    public void changeOpenChatUserProfile(String str, OpenChatUserProfile openChatUserProfile) {
        ArrayList<OpenChatUserProfile> arrayList;
        // An empty or missing string starts from an empty list, so a first profile can still be
        // added.
        if (this.openChatUserProfileList == null || this.openChatUserProfileList.isEmpty()) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.openChatUserProfileList, new TypeToken<ArrayList<OpenChatUserProfile>>() {
            }.getType());
        }
        // Only the first entry with a matching user idx is removed. Entries with a null user idx
        // are never matched.
        Iterator<OpenChatUserProfile> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            OpenChatUserProfile next = it.next();
            if (next.getUseridx() != null && next.getUseridx().equals(str)) {
                arrayList.remove(next);
                break;
            }
        }
        // This runs before the string is rewritten, so a cache built here comes from the old list.
        // The stale entry is then removed from it. If no map exists, a local one is used and
        // dropped; the field stays null and is rebuilt later from the new string.
        HashMap<String, OpenChatUserProfile> openChatUserProfileMap2 = getOpenChatUserProfileMap();
        if (openChatUserProfileMap2 == null) {
            openChatUserProfileMap2 = new HashMap<>();
        } else {
            openChatUserProfileMap2.remove(str);
        }
        // A replacement profile is appended at the end. A changed member moves to the last
        // position in the serialized list, e.g. [A,B,C] with B changed becomes [A,C,B'].
        if (openChatUserProfile != null) {
            arrayList.add(openChatUserProfile);
            openChatUserProfileMap2.put(str, openChatUserProfile);
        }
        // Written last so the persisted string matches the edited list.
        this.openChatUserProfileList = ChatRoomManager2.getGson().toJson(arrayList);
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
     * Profile of the first user in getStarList(), or null when there is no star, the first id is
     * null or empty, or no profile has that id.
     */
    private OpenChatUserProfile getTordaNexStarUserProfile() {
        String str;
        if (getStarList() != null && !getStarList().isEmpty() && (str = getStarList().get(0)) != null && !str.isEmpty()) {
            HashMap<String, OpenChatUserProfile> openChatUserProfileMap2 = getOpenChatUserProfileMap();
            if (openChatUserProfileMap2 != null && !openChatUserProfileMap2.isEmpty()) {
                // Matches on the profile's own user idx rather than the map key. A profile stored
                // under a different key is still found.
                for (OpenChatUserProfile next : openChatUserProfileMap2.values()) {
                    if (str.equals(next.getUseridx())) {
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
     * Null-safe string equality: two nulls are equal, null and non-null are not.
     */
    boolean isEqual(String str, String str2) {
        if (str == null) {
            if (str2 != null) {
                return false;
            }
        } else if (!str.equals(str2)) {
            return false;
        }
        return true;
    }

    /**
     * Copies settings from another instance through the setters, so every derived list cache is
     * cleared. A null argument changes nothing.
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
            // Assigned directly. No setter here needs to clear a cache.
            this.moimIdx = openChatInfo.moimIdx;
            setStopped(openChatInfo.stopped);
            setStopCanceled(openChatInfo.stopCanceled);
            setStatus(openChatInfo.status);
            // Ban words, star chat and bubble talk are only replaced when the source has them. A
            // null in the source keeps the current value instead of clearing it.
            List<String> list = openChatInfo.openChatBanWords;
            if (list != null) {
                setOpenChatBanWords(list);
            }
            setMaxInputLength(openChatInfo.maxInputLength);
            StarChatInfo starChatInfo = openChatInfo.starChat;
            if (starChatInfo != null) {
                this.starChat = starChatInfo;
            }
            BubbleTalk bubbleTalk2 = openChatInfo.bubbleTalk;
            if (bubbleTalk2 != null) {
                this.bubbleTalk = bubbleTalk2;
            }
        }
    }

    /**
     * The string is the source. Nulling the list makes getActiveOpenedUserList() parse the new
     * value on its next call.
     */
    public void setActiveOpenedUser(String str) {
        this.activeOpenedUser = str;
        this.activeOpenedUserList = null;
    }

    public void setAllowOnlyDefaultProfile(boolean z) {
        this.allowOnlyDefaultProfile = z;
    }

    public void setAllowSearch(boolean z) {
        this.allowSearch = z;
    }

    public void setAnnouncementOnly(boolean z) {
        this.isAnnouncementOnly = z;
    }

    public void setBanCanceled(String str) {
        this.banCanceled = str;
        this.banCanceledList = null;
    }

    /**
     * Keeps both forms in step: the list becomes the cache and its JSON becomes the stored string.
     */
    public void setBanCanceledList(ArrayList<String> arrayList) {
        // An empty list is treated like null. Both forms are cleared, so getBanCanceledList()
        // returns null rather than an empty list.
        if (arrayList == null || arrayList.size() == 0) {
            this.banCanceled = null;
            this.banCanceledList = null;
            return;
        }
        this.banCanceledList = arrayList;
        this.banCanceled = ChatRoomManager2.getGson().toJson(this.banCanceledList);
    }

    public void setBanned(String str) {
        this.banned = str;
        this.bannedList = null;
    }

    /**
     * Same rule as setBanCanceledList: null or empty clears both the string and the cache.
     */
    public void setBannedList(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            this.banned = null;
            this.bannedList = null;
            return;
        }
        this.bannedList = arrayList;
        this.banned = ChatRoomManager2.getGson().toJson(this.bannedList);
    }


    public void setBlocked(String str) {
        this.blocked = str;
        this.blockedList = null;
    }

    public void setBlockedList(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            this.blocked = null;
            this.blockedList = null;
            return;
        }
        this.blockedList = arrayList;
        this.blocked = ChatRoomManager2.getGson().toJson(this.blockedList);
    }

    public void setBubbleTalk(BubbleTalk bubbleTalk2) {
        this.bubbleTalk = bubbleTalk2;
    }

    public void setCreated(String str) {
        this.created = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setFriendAddableUser(String str) {
        this.friendAddableUser = str;
        this.friendAddableUserList = null;
    }

    /**
     * Clears the parsed hash tag cache so getHashTagList() reparses the new JSON.
     */
    public void setHashTags(String str) {
        this.hashTags = str;
        this.hashTagList = null;
    }

    ArrayList<HashTagInfo> hashTagList;

    public void setInviteLink(String str) {
        this.inviteLink = str;
    }

    public void setManager(String str) {
        this.manager = str;
    }

    public void setMaxInputLength(int i) {
        this.maxInputLength = i;
    }

    public void setMaxParticipantCount(int i) {
        this.maxParticipantCount = i;
    }

    public void setMoimIdx(long j) {
        this.moimIdx = j;
    }

    public void setOpenChatBanWords(List<String> list) {
        this.openChatBanWords = list;
    }

    public void setOpenChatProfileImg(String str) {
        this.openChatProfileImg = str;
    }

    public void setOpenChatProfileThumbImg(String str) {
        this.openChatProfileThumbImg = str;
    }

    /**
     * Touches only the profile map cache, not the JSON string. The change is not seen by equals()
     * or onAddToDatabase(). It is dropped when setOpenChatUserProfileList() or putAll() resets the
     * cache.
     */
    public void setOpenChatUserProfile(String str, OpenChatUserProfile openChatUserProfile) {
        if (this.openChatUserProfileMap == null) {
            this.openChatUserProfileMap = new HashMap<>();
        }
        this.openChatUserProfileMap.put(str, openChatUserProfile);
    }

    /**
     * The map cache is rebuilt from this string by getOpenChatUserProfileMap() on next access.
     */
    public void setOpenChatUserProfileList(String str) {
        this.openChatUserProfileList = str;
        this.openChatUserProfileMap = null;
    }

    public void setParticipantCount(int i) {
        this.participantCount = i;
    }

    public void setPasswordRequire(boolean z) {
        this.passwordRequire = z;
    }

    public void setRoomName(String str) {
        this.roomName = str;
    }

    public void setStarChatInfo(StarChatInfo starChatInfo) {
        this.starChat = starChatInfo;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setStopCanceled(String str) {
        this.stopCanceled = str;
        this.stopCanceledList = null;
    }

    public void setStopCanceledList(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            this.stopCanceled = null;
            this.stopCanceledList = null;
            return;
        }
        this.stopCanceledList = arrayList;
        this.stopCanceled = ChatRoomManager2.getGson().toJson(this.stopCanceledList);
    }

    public void setStopped(String str) {
        this.stopped = str;
        this.stoppedList = null;
    }

    public void setStoppedList(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            this.stopped = null;
            this.stoppedList = null;
            return;
        }
        this.stoppedList = arrayList;
        this.stopped = ChatRoomManager2.getGson().toJson(this.stoppedList);
    }

    public void setSubManager(String str) {
        this.subManager = str;
        this.subManagerList = null;
    }

    public void setUpdated(String str) {
        this.updated = str;
    }

    /**
     * Compares the stored JSON strings, not the parsed caches. Two instances with the same lists
     * in different JSON text are unequal.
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
        // Ban words are compared as lists, since they are not kept as a JSON string.
        if (!com.soldeno.lysn.tools.AppUtils.isListEqual(this.openChatBanWords, openChatInfo.openChatBanWords)) {
            return false;
        }
        if (this.maxInputLength != openChatInfo.maxInputLength) {
            return false;
        }
        StarChatInfo starChatInfo = this.starChat;
        if (starChatInfo != null) {
            if (!starChatInfo.equals(openChatInfo.starChat)) {
                return false;
            }
        } else if (openChatInfo.starChat != null) {
            return false;
        }
        BubbleTalk bubbleTalk2 = this.bubbleTalk;
        if (bubbleTalk2 != null) {
            return bubbleTalk2.isEqual(openChatInfo.bubbleTalk);
        }
        return openChatInfo.bubbleTalk == null;
    }

    public String getActiveOpenedUser() {
        return this.activeOpenedUser;
    }

    /**
     * Parses the JSON string on first call and caches the result. Later calls return the same list
     * object, so edits to it are visible to every caller.
     */
    public ArrayList<String> getActiveOpenedUserList() {
        ArrayList<String> arrayList = this.activeOpenedUserList;
        if (arrayList != null) {
            return arrayList;
        }
        // Null or empty string yields null, never an empty list. Callers must check for null.
        if (this.activeOpenedUser == null || this.activeOpenedUser.isEmpty()) {
            return null;
        }
        this.activeOpenedUserList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.activeOpenedUser, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.activeOpenedUserList;
    }

    public ArrayList<String> getBanCanceledList() {
        ArrayList<String> arrayList = this.banCanceledList;
        if (arrayList != null) {
            return arrayList;
        }
        if (this.banCanceled == null || this.banCanceled.isEmpty()) {
            return null;
        }
        this.banCanceledList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.banCanceled, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.banCanceledList;
    }

    public ArrayList<String> getBannedList() {
        ArrayList<String> arrayList = this.bannedList;
        if (arrayList != null) {
            return arrayList;
        }
        if (this.banned == null || this.banned.isEmpty()) {
            return null;
        }
        this.bannedList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.banned, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.bannedList;
    }

    public ArrayList<String> getBlockedList() {
        ArrayList<String> arrayList = this.blockedList;
        if (arrayList != null) {
            return arrayList;
        }
        if (this.blocked == null || this.blocked.isEmpty()) {
            return null;
        }
        this.blockedList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.blocked, new TypeToken<ArrayList<String>>() {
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
     * Defaults to 7 days when there is no bubble talk data.
     */
    public int getTordaNexBubbleResetReplyDay() {
        BubbleTalk bubbleTalk2 = this.bubbleTalk;
        if (bubbleTalk2 != null) {
            return bubbleTalk2.getResetReplyDay();
        }
        // Fallback used when bubbleTalk is absent.
        return 7;
    }

    public String getTordaNexBubbleSubscriptionDate() {
        BubbleTalk bubbleTalk2 = this.bubbleTalk;
        if (bubbleTalk2 != null) {
            return bubbleTalk2.getSubscribeDT();
        }
        return null;
    }

    /**
     * Zero subscription days when there is no bubble talk data.
     */
    public int getTordaNexBubbleSubscriptionDays() {
        BubbleTalk bubbleTalk2 = this.bubbleTalk;
        if (bubbleTalk2 != null) {
            return bubbleTalk2.getSubscriptionDays();
        }
        return 0;
    }

    public String getTordaNexRoomStarName() {
        OpenChatUserProfile tordaNexStarUserProfile = getTordaNexStarUserProfile();
        if (tordaNexStarUserProfile != null) {
            return tordaNexStarUserProfile.getNickname();
        }
        return null;
    }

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

    public ArrayList<String> getFriendAddableUserList() {
        ArrayList<String> arrayList = this.friendAddableUserList;
        if (arrayList != null) {
            return arrayList;
        }
        if (this.friendAddableUser == null || this.friendAddableUser.isEmpty()) {
            return null;
        }
        this.friendAddableUserList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.friendAddableUser, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.friendAddableUserList;
    }

    public ArrayList<HashTagInfo> getHashTagList() {
        ArrayList<HashTagInfo> arrayList = this.hashTagList;
        if (arrayList != null) {
            return arrayList;
        }
        // Same caching rule as the other list getters. An empty or null string gives null.
        if (this.hashTags == null || this.hashTags.length() == 0) {
            return null;
        }
        this.hashTagList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.hashTags, new TypeToken<ArrayList<HashTagInfo>>() {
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
     * Builds shareable invite text, or null when there is no link. For room "Fans" and link "L"
     * the result is the formatted message, a blank line, "Fans", a newline, then "L".
     */
    public String getInviteLink(Context context) {
        if (this.inviteLink == null || this.inviteLink.length() == 0) {
            return null;
        }
        // The app name is passed as the format argument of the invite message resource.
        return context.getString(R.string.open_chat_invite_message, new Object[]{context.getString(R.string.app_name)}) + "\n\n" + this.roomName + "\n" + this.inviteLink;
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

    public OpenChatUserProfile getOpenChatUserProfile(String str) {
        HashMap<String, OpenChatUserProfile> openChatUserProfileMap2 = getOpenChatUserProfileMap();
        if (openChatUserProfileMap2 == null || openChatUserProfileMap2.size() == 0) {
            return null;
        }
        return openChatUserProfileMap2.get(str);
    }

    public String getOpenChatUserProfileList() {
        return this.openChatUserProfileList;
    }

    /**
     * Builds a user-idx-to-profile map from the JSON string on first call and caches it. Returns
     * null when the string is null or empty.
     */
    public HashMap<String, OpenChatUserProfile> getOpenChatUserProfileMap() {
        HashMap<String, OpenChatUserProfile> hashMap = this.openChatUserProfileMap;
        if (hashMap != null) {
            return hashMap;
        }
        if (this.openChatUserProfileList == null || this.openChatUserProfileList.isEmpty()) {
            return null;
        }
        ArrayList arrayList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.openChatUserProfileList, new TypeToken<ArrayList<OpenChatUserProfile>>() {
        }.getType());
        this.openChatUserProfileMap = new HashMap<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            OpenChatUserProfile openChatUserProfile = (OpenChatUserProfile) it.next();
            // Keyed by each profile's user idx. If two profiles share an idx, the later one in the
            // list wins. Profiles with a null idx share the null key.
            this.openChatUserProfileMap.put(openChatUserProfile.useridx, openChatUserProfile);
        }
        return this.openChatUserProfileMap;
    }

    /**
     * Ids for overlay display, in order: stars, manager, then sub-managers. Never null, possibly
     * empty. Duplicates are kept if a user appears in more than one group.
     */
    public List<String> getOverlayTargetUserIdxList() {
        ArrayList arrayList = new ArrayList();
        if (getStarList() != null) {
            arrayList.addAll(getStarList());
        }
        if (getManager() != null) {
            arrayList.add(getManager());
        }
        if (getSubManagerList() != null) {
            arrayList.addAll(getSubManagerList());
        }
        return arrayList;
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
     * Star chat data takes precedence. Bubble talk's star users are used only when there is no
     * star chat.
     */
    public List<String> getStarList() {
        StarChatInfo starChatInfo = this.starChat;
        if (starChatInfo != null) {
            return starChatInfo.getStarUser();
        }
        BubbleTalk bubbleTalk2 = this.bubbleTalk;
        if (bubbleTalk2 != null) {
            return bubbleTalk2.getStarUser();
        }
        return null;
    }

    public int getStatus() {
        return this.status;
    }

    public ArrayList<String> getStopCanceledList() {
        ArrayList<String> arrayList = this.stopCanceledList;
        if (arrayList != null) {
            return arrayList;
        }
        if (this.stopCanceled == null || this.stopCanceled.isEmpty()) {
            return null;
        }
        this.stopCanceledList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.stopCanceled, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.stopCanceledList;
    }

    public ArrayList<String> getStoppedList() {
        ArrayList<String> arrayList = this.stoppedList;
        if (arrayList != null) {
            return arrayList;
        }
        if (this.stopped == null || this.stopped.isEmpty()) {
            return null;
        }
        this.stoppedList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.stopped, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.stoppedList;
    }

    public ArrayList<String> getSubManagerList() {
        ArrayList<String> arrayList = this.subManagerList;
        if (arrayList != null) {
            return arrayList;
        }
        if (this.subManager == null || this.subManager.isEmpty()) {
            return null;
        }
        this.subManagerList = (ArrayList) ChatRoomManager2.getGson().fromJson(this.subManager, new TypeToken<ArrayList<String>>() {
        }.getType());
        return this.subManagerList;
    }

    public int getSubscribeFlag() {
        BubbleTalk bubbleTalk2 = this.bubbleTalk;
        if (bubbleTalk2 != null) {
            return bubbleTalk2.getSubscribeFlag();
        }
        return 0;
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
     * Null id is never a member. A missing list means nobody is in it.
     */
    public boolean isBanCanceledUser(String str) {
        if (str == null) {
            return false;
        }
        ArrayList<String> banCanceledList2 = getBanCanceledList();
        if (banCanceledList2 == null) {
            return false;
        }
        return banCanceledList2.contains(str);
    }

    public boolean isBannedUser(String str) {
        if (str == null) {
            return false;
        }
        ArrayList<String> bannedList2 = getBannedList();
        if (bannedList2 == null) {
            return false;
        }
        return bannedList2.contains(str);
    }

    /**
     * The empty-list check only short-circuits. Unlike the other membership checks, a null id is
     * passed on to contains().
     */
    public boolean isBlocked(String str) {
        ArrayList<String> blockedList = getBlockedList();
        if (blockedList == null) {
            return false;
        }
        if (blockedList.size() == 0) {
            return false;
        }
        return blockedList.contains(str);
    }

    /**
     * Only a subscribe flag of exactly 1 counts as subscribed.
     */
    public boolean isTordaNexBubbleSubscription() {
        BubbleTalk bubbleTalk2 = this.bubbleTalk;
        if (bubbleTalk2 == null || bubbleTalk2.getSubscribeFlag() != 1) {
            return false;
        }
        return true;
    }

    /**
     * An unset or empty manager never matches, so an empty id cannot pass as the manager.
     */
    public boolean isManager(String str) {
        return this.manager != null && !this.manager.isEmpty() && this.manager.equals(str);
    }

    public boolean isPasswordRequire() {
        return this.passwordRequire;
    }

    /**
     * The first call reads the preference stored under the given key, defaulting to shown (true)
     * when nothing was saved. Every later call on this instance returns that cached value.
     */
    public boolean isShowInOutMessage(Context context, String str) {
        if (this.isShowInOutLoaded) {
            return this.isShowInOut;
        }
        // Key format must match setShowInOutMessage() and removeInOutMessageSetting(): prefix,
        // underscore, then the id.
        this.isShowInOut = context.getSharedPreferences("bubbleplaym", 0).getBoolean("prefNameHideInOutMessage_" + str, true);
        this.isShowInOutLoaded = true;
        return this.isShowInOut;
    }

    public boolean isStopCanceledUser(String str) {
        if (str == null) {
            return false;
        }
        ArrayList<String> stopCanceledList2 = getStopCanceledList();
        if (stopCanceledList2 == null) {
            return false;
        }
        return stopCanceledList2.contains(str);
    }

    public boolean isStoppedUser(String str) {
        if (str == null) {
            return false;
        }
        ArrayList<String> stoppedList2 = getStoppedList();
        if (stoppedList2 == null) {
            return false;
        }
        return stoppedList2.contains(str);
    }

    /**
     * A null or empty sub-manager list means no one is a sub-manager.
     */
    public boolean isSubManager(String str) {
        ArrayList<String> subManagerList2 = getSubManagerList();
        if (subManagerList2 == null || subManagerList2.isEmpty()) {
            return false;
        }
        return subManagerList2.contains(str);
    }

    /**
     * Writes the persisted columns. List-like fields go in as their raw JSON strings, not the
     * parsed caches.
     */
    public void onAddToDatabase(ContentValues contentValues) {
        contentValues.put("openchat_name", getRoomName());
        contentValues.put("description", getDescription());
        contentValues.put("hashTags", getHashTags());
        contentValues.put("openChatProfileImg", getOpenChatProfileImg());
        contentValues.put("openChatProfileThumbImg", getOpenChatProfileThumbImg());
        // Booleans are stored as 1 or 0.
        contentValues.put("allowOnlyDefaultProfile", Integer.valueOf(isAllowOnlyDefaultProfile() ? 1 : 0));
        contentValues.put("allowSearch", Integer.valueOf(isAllowSearch() ? 1 : 0));
        contentValues.put("isAnnouncementOnly", Integer.valueOf(isAnnouncementOnly() ? 1 : 0));
        contentValues.put("participantCount", Integer.valueOf(getParticipantCount()));
        contentValues.put("maxParticipantCount", Integer.valueOf(getMaxParticipantCount()));
        contentValues.put("manager", getManager());
        contentValues.put("subManager", getSubManager());
        contentValues.put("inviteLink", getInviteLink());
        contentValues.put("created", getCreated());
        contentValues.put("updated", getUpdated());
        contentValues.put("passwordRequire", Integer.valueOf(isPasswordRequire() ? 1 : 0));
        contentValues.put("activeOpenedUser", getActiveOpenedUser());
        contentValues.put("friendAddableUser", getFriendAddableUser());
        contentValues.put("openChatUserProfileList", getOpenChatUserProfileList());
        contentValues.put("banned", getBanned());
        contentValues.put("banCanceled", getBanCanceled());
        contentValues.put("blocked", getBlocked());
        contentValues.put("moimIdx", Long.valueOf(getMoimIdx()));
        contentValues.put("stopped", getStopped());
        contentValues.put("stopCanceled", getStopCanceled());
        contentValues.put("openChatStatus", Integer.valueOf(getStatus()));
        // A null ban word list is stored as the join of an empty list, not as a null column.
        List<String> openChatBanWords2 = getOpenChatBanWords();
        if (openChatBanWords2 == null) {
            openChatBanWords2 = new ArrayList<>();
        }
        // Words are joined with commas, e.g. ["a","b"] becomes "a,b". A word that itself contains
        // a comma cannot be told apart from two words in this column.
        contentValues.put("openChatBanWords", com.soldeno.lysn.tools.AppUtils.joinList(openChatBanWords2, ","));
        contentValues.put("maxInputLength", Integer.valueOf(getOpenChatMaxInputLength()));
        // Star chat and bubble talk add their own columns after the room's.
        StarChatInfo starChatInfo = this.starChat;
        if (starChatInfo != null) {
            starChatInfo.onAddToDatabase(contentValues);
        }
        BubbleTalk bubbleTalk2 = this.bubbleTalk;
        if (bubbleTalk2 != null) {
            bubbleTalk2.onAddToDatabase(contentValues);
        }
    }

    /**
     * Copies the stored strings and shares the star chat and bubble talk objects with the source.
     * Caches are reset so each derived list is parsed afresh from the copied strings.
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

    public OpenChatInfo() {
    }

    /**
     * Merges a server map into this instance. Missing keys or null values leave the current field
     * unchanged. The room name comes from the key "name".
     */
    public void putAll(Map<String, Object> map) {
        Object obj = map.get("name");
        if (obj != null) {
            setRoomName(obj.toString());
        }
        Object obj2 = map.get("description");
        if (obj2 != null) {
            setDescription(obj2.toString());
        }
        Object obj3 = map.get("hashTags");
        if (obj3 != null) {
            // List or object values are serialized back to JSON, matching how the string fields
            // are stored and later parsed.
            setHashTags(ChatRoomManager2.getGson().toJson(obj3));
        }
        Object obj4 = map.get("openChatProfileImg");
        if (obj4 != null) {
            setOpenChatProfileImg(obj4.toString());
        }
        Object obj5 = map.get("openChatProfileThumbImg");
        if (obj5 != null) {
            setOpenChatProfileThumbImg(obj5.toString());
        }
        Object obj6 = map.get("allowOnlyDefaultProfile");
        if (obj6 != null) {
            setAllowOnlyDefaultProfile(com.soldeno.lysn.AppUtils.toBoolean(obj6.toString()));
        }
        Object obj7 = map.get("allowSearch");
        if (obj7 != null) {
            setAllowSearch(com.soldeno.lysn.AppUtils.toBoolean(obj7.toString()));
        }
        Object obj8 = map.get("isAnnouncementOnly");
        if (obj8 != null) {
            setAnnouncementOnly(com.soldeno.lysn.AppUtils.toBoolean(obj8.toString()));
        }
        Object obj9 = map.get("participantCount");
        if (obj9 != null) {
            setParticipantCount(com.soldeno.lysn.AppUtils.toInt(obj9.toString()));
        }
        Object obj10 = map.get("maxParticipantCount");
        if (obj10 != null) {
            setMaxParticipantCount(com.soldeno.lysn.AppUtils.toInt(obj10.toString()));
        }
        Object obj11 = map.get("manager");
        if (obj11 != null) {
            setManager(obj11.toString());
        }
        Object obj12 = map.get("subManager");
        if (obj12 != null) {
            setSubManager(ChatRoomManager2.getGson().toJson(obj12));
        }
        Object obj13 = map.get("inviteLink");
        if (obj13 != null) {
            setInviteLink(obj13.toString());
        }
        Object obj14 = map.get("created");
        if (obj14 != null) {
            setCreated(obj14.toString());
        }
        Object obj15 = map.get("updated");
        if (obj15 != null) {
            setUpdated(obj15.toString());
        }
        Object obj16 = map.get("passwordRequire");
        if (obj16 != null) {
            setPasswordRequire(com.soldeno.lysn.AppUtils.toBoolean(obj16.toString()));
        }
        Object obj17 = map.get("activeOpenedUser");
        if (obj17 != null) {
            setActiveOpenedUser(ChatRoomManager2.getGson().toJson(obj17));
        }
        Object obj18 = map.get("friendAddableUser");
        if (obj18 != null) {
            setFriendAddableUser(ChatRoomManager2.getGson().toJson(obj18));
        }
        Object obj19 = map.get("openChatUserProfileList");
        if (obj19 != null) {
            setOpenChatUserProfileList(ChatRoomManager2.getGson().toJson(obj19));
        }
        Object obj20 = map.get("banned");
        if (obj20 != null) {
            setBanned(ChatRoomManager2.getGson().toJson(obj20));
        }
        Object obj21 = map.get("banCanceled");
        if (obj21 != null) {
            setBanCanceled(ChatRoomManager2.getGson().toJson(obj21));
        }
        Object obj22 = map.get("blocked");
        if (obj22 != null) {
            setBlocked(ChatRoomManager2.getGson().toJson(obj22));
        }
        Object obj23 = map.get("moimIdx");
        if (obj23 != null) {
            this.moimIdx = com.soldeno.lysn.AppUtils.toLong(obj23.toString());
        }
        Object obj24 = map.get("stopped");
        if (obj24 != null) {
            setStopped(ChatRoomManager2.getGson().toJson(obj24));
        }
        Object obj25 = map.get("stopCanceled");
        if (obj25 != null) {
            setStopCanceled(ChatRoomManager2.getGson().toJson(obj25));
        }
        Object obj26 = map.get("openChatStatus");
        if (obj26 != null) {
            // Status and max input length are parsed from the raw object, not from its toString().
            setStatus(com.soldeno.lysn.AppUtils.toInt(obj26));
        }
        Object obj27 = map.get("openChatBanWords");
        if (obj27 != null) {
            // A present value that is not a List clears the ban words. An absent key keeps them.
            if (obj27 instanceof List) {
                setOpenChatBanWords((List) obj27);
            } else {
                setOpenChatBanWords((List<String>) null);
            }
        }
        Object obj28 = map.get("maxInputLength");
        if (obj28 != null) {
            setMaxInputLength(com.soldeno.lysn.AppUtils.toInt(obj28));
        }
        Object obj29 = map.get("starChat");
        if (obj29 != null) {
            // The value must be a Map, or the cast throws ClassCastException. It is merged into
            // any existing star chat rather than replacing it, so keys missing from the map keep
            // their old values.
            Map map2 = (Map) obj29;
            if (this.starChat == null) {
                this.starChat = new StarChatInfo();
            }
            this.starChat.putAll(map2);
        }
        Object obj30 = map.get("bubbleTalk");
        if (obj30 != null) {
            // Same merge rule as starChat: an existing bubble talk is updated in place.
            Map map3 = (Map) obj30;
            if (this.bubbleTalk == null) {
                this.bubbleTalk = new BubbleTalk();
            }
            this.bubbleTalk.putAll(map3);
        }
    }

    /**
     * Deletes the stored show/hide choice for one id. A null id does nothing. apply() writes in
     * the background.
     */
    public static void removeInOutMessageSetting(Context context, String str) {
        if (str != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", 0).edit();
            edit.remove(PREF_NAME_SHOW_IN_OUT_MESSAGE + "_" + str);
            edit.apply();
        }
    }

    /**
     * Saves the choice and updates the in-memory cache, so isShowInOutMessage() returns it without
     * rereading the preference.
     */
    public void setShowInOutMessage(Context context, String str, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", 0).edit();
        edit.putBoolean(PREF_NAME_SHOW_IN_OUT_MESSAGE + "_" + str, z);
        edit.apply();
        this.isShowInOutLoaded = true;
        this.isShowInOut = z;
    }
}
