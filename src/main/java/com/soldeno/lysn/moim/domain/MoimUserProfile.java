/*
 * Combines account data (name, birthday, gender, country, status) with a member's data for one
 * moim (nickname, images, message, role level) in one Serializable object. Role levels are integer
 * constants from 100 to 900, and 0 means none. putAll overwrites this profile from another one.
 * Some getters return an empty string or a localized placeholder in place of null.
 */
package com.soldeno.lysn.moim.domain;

import android.content.Context;

import com.tordanex.bubble.playm.R;

import java.io.Serializable;

/**
 * 어카운트 프로필 + 모임 회원 프로필 정보를 결합함.
 */
public class MoimUserProfile implements Serializable {


    /**
     * Gender codes; 0 is also the default of the gender field.
     */
    public static final int MOIM_USER_GENDER_NONE = 0;
    public static final int MOIM_USER_GENDER_MAN = 1;
    public static final int MOIM_USER_GENDER_WOMAN = 2;

    /**
     * Levels stored in userAuth and originAuth, where 0 means none and is the default for both.
     * The values go from 300 to 500; no constant uses 400.
     */
    public static final int MOIM_AUTH_NONE = 0;
    public static final int MOIM_AUTH_MANAGER = 100;
    public static final int MOIM_AUTH_SUB_MANAGER = 200;
    public static final int MOIM_AUTH_ARTIST = 300;
    public static final int MOIM_AUTH_SUPPORTERS = 500;
    public static final int MOIM_AUTH_ACE_PLUS = 600;
    public static final int MOIM_AUTH_ACE = 700;
    public static final int MOIM_AUTH_BASIC_PLUS = 800;
    public static final int MOIM_AUTH_BASIC = 900;

    /**
     * Badge colours are plain hex digit strings with no '#' prefix; the basic background has eight
     * digits rather than six.
     */
    public static final String MOIM_AUTH_ACE_BADGE_TEXT_COLOR = "000000";
    public static final String MOIM_AUTH_ACE_BADGE_BG_COLOR = "ffffff";
    public static final String MOIM_AUTH_BASIC_BADGE_TEXT_COLOR = "ffffff";
    public static final String MOIM_AUTH_BASIC_BADGE_BG_COLOR = "4dffffff";

    /**
     * Both flag pairs use 1 for public or enabled and 0 for the other value; a new profile is
     * public and allows adding friends.
     */
    public static final int MOIM_ACTIVE_OPEN_PUBLIC = 1;
    public static final int MOIM_ACTIVE_OPEN_PRIVATE = 0;
    public static final int MOIM_FRIEND_ADD_ENABLE = 1;
    public static final int MOIM_FRIEND_ADD_UNABLE = 0;

    private String useridx = null;                            // Account 프로필 연계
    private String username = null;
    private long moimIdx = 0;
    private String profileMessage;                            // 모임 프로필에서 관리, 닉네임이 없을 경우 사용관리 프로필,
    private String nickname;                            // 모임 프로필에서 관리
    private String profileImg;                            // 모임 프로필에서 관리, 닉네임이 없을 경우 사용관리 프로필,
    private String profileBgImg;                        // 모임 프로필에서 관리, 닉네임이 없을 경우 사용관리 프로필,
    private String profileThumbImg;                        // 모임 프로필에서 관리, 닉네임이 없을 경우 사용관리 프로필,
    private String name;                                // Account 프로필에 관리
    private String englishName;                                // Account 프로필에 관리
    private String englishFamilyName;                                // Account 프로필에 관리
    private String birthday;                                // Account 프로필에 관리
    private int gender = MOIM_USER_GENDER_NONE;                                    // Account 프로필에 관리
    private String countryCode;                                // Account 프로필에 관리
    private int status;                                    // Account 프로필에 관리
    /**
     * putAll does not copy this flag, so it keeps this object's own value.
     */
    private boolean friendFlag = false;
    private int activeOpenFlag = MOIM_ACTIVE_OPEN_PUBLIC;
    private int addFriendFlag = MOIM_FRIEND_ADD_ENABLE;
    private String protectorName;
    private String protectorEmail;

    private int userAuth = MOIM_AUTH_NONE;                        // 모임내 역활 - 운영자, 매니저...
    private int originAuth = MOIM_AUTH_NONE;                        // original 운영자인경우 처리


    /**
     * Leaves the field defaults above in place; values arrive through setters, putAll or
     * deserialization.
     */
    public MoimUserProfile() {
    }

    public int getActiveOpenFlag() {
        return activeOpenFlag;
    }

    public int getAddFriendFlag() {
        return addFriendFlag;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns profileImg, or an empty string when it is null, so callers can pass the result on
     * without a null check.
     */
    public String getDefaultProfilePhotoKey() {
        return profileImg != null ? profileImg : "";
    }

    /**
     * Applies the same empty-string fallback to the thumbnail key.
     */
    public String getDefaultProfileThumbnailPhotoKey() {
        return profileThumbImg != null ? profileThumbImg : "";
    }

    public String getEnglishFamilyName() {
        return englishFamilyName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getGender() {
        return gender;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns an empty string when context is null, because no resource can be loaded without it.
     * Otherwise a null nickname becomes the localized noname string, while an empty but non-null
     * nickname is returned as is.
     */
    public String getNickName(Context context) {
        if (context == null) return "";
        return nickname == null ? context.getString(R.string.noname) : nickname;
    }

    /**
     * Returns the raw field, which may be null, unlike getNickName(Context).
     */
    public String getNickname() {
        return nickname;
    }

    public int getOriginAuth() {
        return originAuth;
    }

    public String getProfileBgImg() {
        return profileBgImg;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getProfileMessage() {
        return profileMessage;
    }

    public String getProfileThumbImg() {
        return profileThumbImg;
    }

    public String getProtectorEmail() {
        return protectorEmail;
    }

    public String getProtectorName() {
        return protectorName;
    }

    public int getStatus() {
        return status;
    }

    public int getUserAuth() {
        return userAuth;
    }

    /**
     * 회원 고유 인덱스
     */
    public String getUseridx() {
        return useridx;
    }

    /**
     * Copies every field from profile except friendFlag, so the two objects then hold the same
     * values. Strings are shared as references. A null argument throws NullPointerException.
     */
    public void putAll(MoimUserProfile profile) {
        useridx = profile.useridx;
        username = profile.username;
        moimIdx = profile.moimIdx;
        profileMessage = profile.profileMessage;
        activeOpenFlag = profile.activeOpenFlag;
        addFriendFlag = profile.addFriendFlag;
        nickname = profile.nickname;
        profileImg = profile.profileImg;
        profileBgImg = profile.profileBgImg;
        profileThumbImg = profile.profileThumbImg;
        status = profile.status;
        name = profile.name;
        englishName = profile.englishName;
        englishFamilyName = profile.englishFamilyName;
        birthday = profile.birthday;
        gender = profile.gender;
        countryCode = profile.countryCode;
        protectorName = profile.protectorName;
        protectorEmail = profile.protectorEmail;
        userAuth = profile.userAuth;
        originAuth = profile.originAuth;
    }

    public void setActiveOpenFlag(int activeOpenFlag) {
        this.activeOpenFlag = activeOpenFlag;
    }

    public void setAddFriendFlag(int addFriendFlag) {
        this.addFriendFlag = addFriendFlag;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEnglishFamilyName(String englishFamilyName) {
        this.englishFamilyName = englishFamilyName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfileBgImg(String profileBgImg) {
        this.profileBgImg = profileBgImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public void setProfileMessage(String profileMessage) {
        this.profileMessage = profileMessage;
    }

    public void setProfileThumbImg(String profileThumbImg) {
        this.profileThumbImg = profileThumbImg;
    }

    public void setProtectorEmail(String protectorEmail) {
        this.protectorEmail = protectorEmail;
    }

    public void setProtectorName(String protectorName) {
        this.protectorName = protectorName;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setUserAuth(int userAuth) {
        this.userAuth = userAuth;
    }

    /**
     * 회원 고유 인덱스
     */
    protected void setUseridx(String useridx) {
        this.useridx = useridx;
    }

    /**
     * Returns the same value as getUseridx.
     */
    public String useridx() {
        return useridx;
    }


}
