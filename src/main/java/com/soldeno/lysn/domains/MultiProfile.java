/*
 * Holds one profile media entry, either a profile key with an optional thumbnail or a background
 * key. Static builders wrap such an entry in a list. mediaType takes one of the
 * MULTI_PROFILE_MEDIA_TYPE constants.
 */
package com.soldeno.lysn.domains;

import java.util.ArrayList;
import java.util.List;

public class MultiProfile {
    public static final int MULTI_PROFILE_MEDIA_TYPE_IMAGE = 0;
    public static final int MULTI_PROFILE_MEDIA_TYPE_VIDEO = 1;
    public static final int MULTI_PROFILE_MEDIA_TYPE_NONE = -1;

    String 	profileKey;
    String 	thumbnail;
    String  profileBgKey;
    /**
     * Boxed, so it stays null until set; both builders set it from an int.
     */
    Integer 	mediaType;
    Integer duration;

    /**
     * Always returns a one-element list, even when profile is null. The thumbnail is set only when
     * it is non-null, so a null argument leaves the field null. The trim loop keeps that single
     * entry in place.
     */
    public static List<MultiProfile> makeMultiProfile(String profile, String thumbnail, int mediaType) {
        List<MultiProfile> subProfileList = new ArrayList<>();
        MultiProfile multiProfile = new MultiProfile();
        multiProfile.setProfileKey(profile);
        if(thumbnail != null) {
            multiProfile.setThumbnail(thumbnail);
        }
        multiProfile.setMediaType(mediaType);
        subProfileList.add(0, multiProfile);

        while (subProfileList.size()>1) { // 프로필은 한 개만 유지
            subProfileList.remove(subProfileList.size() -1);
        }
        return subProfileList;
    }
    /**
     * Returns an empty list for a null or empty key. Otherwise it returns one entry that carries
     * only the background key and media type, and its profileKey and thumbnail stay null.
     */
    public static List<MultiProfile> makeMultiProfileBG(String profile, int mediaType) {
        List<MultiProfile> subProfileList = new ArrayList<>();

        if(profile != null && !profile.isEmpty()) {
            MultiProfile multiProfile = new MultiProfile();
            multiProfile.setProfileBgKey(profile);
            multiProfile.setMediaType(mediaType);
            subProfileList.add(0, multiProfile);
        }

        while (subProfileList.size()>1) {
            subProfileList.remove(subProfileList.size() -1);
        }
        return subProfileList;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getProfileBgKey() {
        return profileBgKey;
    }

    public String getProfileKey() {
        return profileKey;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setProfileBgKey(String profileBgKey) {
        this.profileBgKey = profileBgKey;
    }

    public void setProfileKey(String profileKey) {
        this.profileKey = profileKey;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
