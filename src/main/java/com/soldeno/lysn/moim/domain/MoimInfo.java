/*
 * Keeps one moim's summary fields together with two member caches: profiles keyed by user id and a
 * set of dropped user ids. addMoimUserInfo and addDropUserInfo update those caches only for
 * objects whose moimIdx matches this one, so moimIdx must be set before they are called. Adding a
 * profile also takes that user out of the dropped set. putAll refreshes this object from another
 * one, overwriting most fields but merging the two caches. The status and request strings and the
 * numeric flags are named constants for the string and int fields.
 */
package com.soldeno.lysn.moim.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MoimInfo {
    /**
     * Starting value of limitMember. Nothing in this class checks memberCount against it.
     */
    public static final int DEFAULT_MEMBER_COUNT_LIMIT = 200;
    /**
     * 180 is the starting value of both rejoinBannedDays and paidUserBannedDays.
     */
    public static final int REJOIN_ENABLE_DATE = 180;

    public static final String STATUS_NONE = "none";
    public static final String STATUS_JOIN = "join";
    public static final String STATUS_JOIN_REQUEST = "joinRequest";
    public static final String STATUS_JOIN_REJECT = "joinReject";
    public static final String STATUS_INVITE = "invite";
    public static final String STATUS_INVITE_REJECT = "inviteReject";
    public static final String STATUS_INVITE_CANCEL = "inviteCancel";
    public static final String STATUS_LEAVE_REQUEST = "leaveRequest";
    public static final String STATUS_LEAVE = "leave";
    public static final String STATUS_BLOCK = "block";
    public static final String STATUS_NOT_SERVICE_JOIN = "notServiceJoin";
    public static final String STATUS_INVITE_REQUEST_REJECT = "inviteRequestReject";

    public static final String REQUEST_JOIN = "join";
    public static final String REQUEST_ACCEPT = "accept";
    public static final String REQUEST_REJECT = "reject";
    public static final String REQUEST_INVITED = "invite";
    public static final String REQUEST_CANCEL = "cancel";

    public static final String MANAGER = "manager";
    public static final String SUBMANAGER = "subManager";

    /**
     * Upper bounds on manager and sub-manager counts. No code here enforces them on manager or
     * subManagers.
     */
    public static final int MANAGER_MAX_COUNT = 1;
    public static final int SUB_MANAGER_MAX_COUNT = 5;

    public static final int CLASS_TYPE_NORMAL = 1;
    public static final int CLASS_TYPE_FAN_CLUB = 2;

    public static final int GLOBAL_TYPE_N = 0;
    public static final int GLOBAL_TYPE_Y = 1;

    public static final int ACE_USE_FLAG_UNABLE_JOIN_ACE = 0;
    public static final int ACE_USE_FLAG_ENABLE_JOIN_ACE = 1;

    /**
     * User id to profile. The getter returns this live map, so changes made by a caller alter this
     * object's cache.
     */
    private HashMap<String, MoimUserProfile> moimUserInfoHash = new HashMap<>();
    /**
     * A set, so adding the same dropped user id twice keeps one entry.
     */
    private Set<String> dropUserList = new HashSet<>();
    private List<String> moimBanWords;
    private List<BadgeInfo> badgeInfo;
    private Options options;

    private LangResource langResource;

    private Map<Integer, GradeInfoItem> gradeInfo;

    private int globalType;

    public int getGlobalType() {
        return globalType;
    }

    /**
     * Merges another MoimInfo into this one. Most fields are overwritten outright, even with null
     * or 0. relationStatus, manager, subManagers and options are overwritten only when the source
     * value is non-null. The dropped set and the profile map are merged and never cleared, so
     * entries already held here survive. In the profile map, a source profile replaces this
     * object's profile for the same key whole; it is not merged field by field as addMoimUserInfo
     * does. badgeInfo is copied into a new list, while other lists, maps and settingInfo are
     * shared by reference.
     */
    public void putAll(MoimInfo moimInfo) {
        this.moimIdx = moimInfo.getMoimIdx();
        this.name = moimInfo.getName();
        this.description = moimInfo.getDescription();
        this.isFavorite = moimInfo.isFavorite();
        if (moimInfo.getRelationStatus() != null) this.relationStatus = moimInfo.getRelationStatus();
        if (moimInfo.getManager() != null) this.manager = moimInfo.getManager();
        if (moimInfo.getSubManagers() != null) this.subManagers = moimInfo.getSubManagers();
        this.limitMember = moimInfo.getLimitMember();
        this.memberCount = moimInfo.getMemberCount();
        this.moimProfileImg = moimInfo.getMoimProfileImg();
        this.moimProfileThumbImg = moimInfo.getMoimProfileThumbImg();
        this.recentPostd = moimInfo.getRecentPostd();
        this.settingInfo = moimInfo.getSettingInfo();
        this.isBlock = moimInfo.isBlock();
        // Reads the source's private fields directly, which is allowed within the same class.
        this.postCount = moimInfo.postCount;
        this.newPostCount = moimInfo.newPostCount;
        // The merge does not check these ids against moimUserInfoHash, unlike addMoimUserInfo, so
        // a user can end up both in the map and in the dropped set.
        if (moimInfo.getDropUserList() != null) this.dropUserList.addAll(moimInfo.getDropUserList());
        if (moimInfo.getMoimUserInfoHash() != null)
            this.moimUserInfoHash.putAll(moimInfo.getMoimUserInfoHash());
        this.recentCalendard = moimInfo.getRecentCalendard();
        this.classType = moimInfo.getClassType();
        this.latestLeaveDate = moimInfo.getLatestLeaveDate();
        this.rejoinBannedDays = moimInfo.getRejoinBannedDays();
        this.latestPaidUserLeaveDate = moimInfo.getLatestPaidUserLeaveDate();
        this.paidUserBannedDays = moimInfo.getPaidUserBannedDays();
        this.recentAlbumd = moimInfo.getRecentAlbumd();
        this.setAceUseFlag(moimInfo.getAceUseFlag());
        this.setLatestAceUseDate(moimInfo.getLatestAceUseDate());
        this.moimBanWords = moimInfo.getMoimBanWords();
        // A null source list leaves this object's previous badgeInfo in place. A non-null one is
        // copied, so later edits to the source list do not show here.
        if (moimInfo.badgeInfo != null) this.badgeInfo = new ArrayList<>(moimInfo.badgeInfo);
        if (moimInfo.getOptions() != null) this.options = moimInfo.getOptions();
        this.langResource = moimInfo.getLangResource();
        this.gradeInfo = moimInfo.getGradeInfo();
        this.globalType = moimInfo.getGlobalType();
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<String> getDropUserList() {
        return dropUserList;
    }

    public HashMap<String, MoimUserProfile> getMoimUserInfoHash() {
        return moimUserInfoHash;
    }

    /**
     * Skips null profiles and profiles from another moim. For example, with moimIdx 5, a profile
     * carrying moimIdx 6 is ignored. For a known user id, the new data is passed into the existing
     * profile object through its putAll. The put that follows stores that same object again, so
     * the map keeps its original instance. Either way the user id is then removed from the dropped
     * set, so a re-added member no longer counts as dropped.
     */
    public void addMoimUserInfo(MoimUserProfile moimUserInfo) {
        if (moimUserInfo == null) return;
        if (moimUserInfo.getMoimIdx() != this.moimIdx) return;
        String useridx = moimUserInfo.getUseridx();
        if (moimUserInfoHash.containsKey(useridx)) {
            MoimUserProfile moimUserProfile = moimUserInfoHash.get(useridx);
            moimUserProfile.putAll(moimUserInfo);
            moimUserInfoHash.put(useridx, moimUserProfile);
        } else {
            moimUserInfoHash.put(useridx, moimUserInfo);
        }
        dropUserList.remove(useridx);
    }

    /**
     * Returns null for a null list. Otherwise it returns the user id of every element, in input
     * order, including duplicates and profiles that addMoimUserInfo skipped because of a different
     * moimIdx. Elements must be non-null, because getUseridx is called on each one.
     */
    public ArrayList<String> addMoimUserInfoList(List<MoimUserProfile> moimUserInfoList) {
        if (moimUserInfoList == null) return null;
        ArrayList<String> useridxList = new ArrayList<>();
        for (MoimUserProfile moimUserProfile : moimUserInfoList) {
            String useridx = moimUserProfile.getUseridx();
            useridxList.add(useridx);
            addMoimUserInfo(moimUserProfile);
        }
        return useridxList;
    }

    /**
     * dropUserInfo must be non-null. A mismatched moimIdx is ignored. Ids are added to the set
     * without removing their profiles from moimUserInfoHash, so getUserInfo still finds them.
     */
    public void addDropUserInfo(DropUserInfo dropUserInfo) {
        if (dropUserList == null) return;
        if (dropUserInfo.getMoimIdx() != this.moimIdx) return;
        dropUserList.addAll(dropUserInfo.getDropUserIdxList());
    }

    /**
     * Returns null both for a null id and for an id with no cached profile, so callers cannot tell
     * the two cases apart.
     */
    public MoimUserProfile getUserInfo(String useridx) {
        if (useridx == null) {
            return null;
        }
        MoimUserProfile moimUserProfile = null;
        if (moimUserInfoHash != null && moimUserInfoHash.containsKey(useridx)) {
            moimUserProfile = moimUserInfoHash.get(useridx);
        }
        return moimUserProfile;
    }

    /**
     * Package-private. It defaults to 0, and the guards in addMoimUserInfo and addDropUserInfo
     * compare against it, so before setMoimIdx only objects with moimIdx 0 are accepted.
     */
    long moimIdx = 0;

    private String name = null;
    private String description = null;
    private boolean isFavorite = false;
    private String relationStatus = null;
    private String manager = null;
    private List<String> subManagers = null;
    private int limitMember = DEFAULT_MEMBER_COUNT_LIMIT;
    private int memberCount = 0;
    private String moimProfileImg = null;
    private String moimProfileThumbImg = null;
    private String recentPostd = null;
    private long postCount = 0;
    private long newPostCount = 0;
    /**
     * Starts as a fresh SettingInfo, but putAll replaces it with the source's reference, which may
     * be null.
     */
    private SettingInfo settingInfo = new SettingInfo();
    private boolean isBlock = false;

    private String recentCalendard = null;
    private String recentAlbumd;
    /**
     * Default class type is normal (1), so isFanClub is false until a class type of 2 is set.
     */
    private int classType = CLASS_TYPE_NORMAL;
    private String latestLeaveDate;
    private int rejoinBannedDays = REJOIN_ENABLE_DATE;

    private String latestPaidUserLeaveDate;
    private int paidUserBannedDays = REJOIN_ENABLE_DATE;
    /**
     * Starts at 1 (joining allowed). putAll overwrites it from the source unconditionally.
     */
    private int aceUseFlag = ACE_USE_FLAG_ENABLE_JOIN_ACE;
    private String latestAceUseDate;

    public long getMoimIdx() {
        return moimIdx;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public String getManager() {
        return manager;
    }

    public List<String> getSubManagers() {
        return subManagers;
    }

    public int getLimitMember() {
        return limitMember;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getMoimProfileImg() {
        return moimProfileImg;
    }

    public void setMoimProfileImg(String moimProfileImg) {
        this.moimProfileImg = moimProfileImg;
    }

    public String getMoimProfileThumbImg() {
        return moimProfileThumbImg;
    }

    public void setMoimProfileThumbImg(String moimProfileThumbImg) {
        this.moimProfileThumbImg = moimProfileThumbImg;
    }

    public SettingInfo getSettingInfo() {
        return settingInfo;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public String getRecentPostd() {
        return recentPostd;
    }

    public long getPostCount() {
        return postCount;
    }

    public long getNewPostCount() {
        return newPostCount;
    }

    public void setNewPostCount(long newPostCount) {
        this.newPostCount = newPostCount;
    }

    public String getRecentCalendard() {
        return recentCalendard;
    }

    /**
     * True only for classType 2. Every other value, including unknown ones, counts as not a fan
     * club.
     */
    public boolean isFanClub() {
        if (classType == CLASS_TYPE_FAN_CLUB) return true;
        else return false;
    }

    public int getClassType() {
        return classType;
    }

    public String getLatestLeaveDate() {
        return latestLeaveDate;
    }

    public int getRejoinBannedDays() {
        return rejoinBannedDays;
    }

    public String getLatestPaidUserLeaveDate() {
        return latestPaidUserLeaveDate;
    }

    public int getPaidUserBannedDays() {
        return paidUserBannedDays;
    }

    public void setSubManagers(List<String> subManagers) {
        this.subManagers = subManagers;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setRejoinBannedDays(int rejoinBannedDays) {
        this.rejoinBannedDays = rejoinBannedDays;
    }

    public void setPaidUserBannedDays(int paidUserBannedDays) {
        this.paidUserBannedDays = paidUserBannedDays;
    }

    public void setLatestLeaveDate(String latestLeaveDate) {
        this.latestLeaveDate = latestLeaveDate;
    }

    public void setLatestPaidUserLeaveDate(String latestPaidUserLeaveDate) {
        this.latestPaidUserLeaveDate = latestPaidUserLeaveDate;
    }

    public String getRecentAlbumd() {
        return recentAlbumd;
    }

    public void setRecentAlbumd(String recentAlbumd) {
        this.recentAlbumd = recentAlbumd;
    }

    public int getAceUseFlag() {
        return aceUseFlag;
    }

    public String getLatestAceUseDate() {
        return latestAceUseDate;
    }

    /**
     * True only when latestAceUseDate holds at least one character. Both null and an empty string
     * give false.
     */
    public boolean isChangedAceUse() {
        return latestAceUseDate != null && latestAceUseDate.length() != 0;
    }

    public void setAceUseFlag(int aceUseFlag) {
        this.aceUseFlag = aceUseFlag;
    }

    public void setLatestAceUseDate(String latestAceUseDate) {
        this.latestAceUseDate = latestAceUseDate;
    }

    public List<String> getMoimBanWords() {
        return moimBanWords;
    }

    public void setMoimBanWords(List<String> moimBanWords) {
        this.moimBanWords = moimBanWords;
    }

    public List<BadgeInfo> getBadgeInfo() {
        return badgeInfo;
    }

    public void setBadgeInfo(List<BadgeInfo> badgeInfo) {
        this.badgeInfo = badgeInfo;
    }

    public Options getOptions() {
        return this.options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public LangResource getLangResource() {
        return langResource;
    }

    public void setLangResource(LangResource langResource) {
        this.langResource = langResource;
    }

    public void setGradeInfo(Map<Integer, GradeInfoItem> gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    public Map<Integer, GradeInfoItem> getGradeInfo() {
        return this.gradeInfo;
    }

    /**
     * True only when globalType equals 1. Any other value, including unlisted ones, counts as not
     * global.
     */
    public boolean isGlobalType() {
        if (this.globalType == GLOBAL_TYPE_Y) return true;
        else return false;
    }
}
