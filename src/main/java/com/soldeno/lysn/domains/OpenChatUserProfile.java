/*
 * Holds an open-chat user profile built from a map, either through the map constructor or by
 * calling putAll on an existing instance. putAll overwrites a field only when its key is present
 * and non-null, converting each value with toString, so repeated calls merge maps into one
 * profile. Because the class implements Serializable, instances can go through Java serialization.
 */
package com.soldeno.lysn.domains;

import com.soldeno.lysn.AppUtils;

import java.io.Serializable;
import java.util.Map;

public class OpenChatUserProfile implements Serializable {
    /**
     * Values for mappingType. A new profile starts at VOUCHER_MAPPING_INFO_NONE until a map
     * supplies another value.
     */
    public static final int VOUCHER_MAPPING_INFO_NONE = 0;
    public static final int VOUCHER_MAPPING_INFO_CURRENT_VOUCHER = 1;
    public static final int VOUCHER_MAPPING_INFO_OTHER_VOUCHER = 2;
    public static final int VOUCHER_MAPPING_INFO_PREPARE_VOUCHER = 3;

    String imageKey;
    String message;
    String nickname;
    String thumbKey;
    String useridx;
    int mappingType = VOUCHER_MAPPING_INFO_NONE;
    String profileBgImageKey;

    public String getImageKey() {
        return imageKey;
    }

    public int getMappingType() {
        return mappingType;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileBgImageKey() { return profileBgImageKey;}

    public String getThumbKey() {
        return thumbKey;
    }

    public String getUseridx() {
        return useridx;
    }

    public OpenChatUserProfile() {

    }

    /**
     * Delegates to putAll, so a null map yields a profile with only defaults: null strings and a
     * mappingType of 0.
     */
    public OpenChatUserProfile(Map<String, Object> map) {
        putAll(map);
    }

    public void putAll(Map<String, Object> map) {
        if (map == null)
            return;

        if (map.get("useridx") != null)
            setUseridx(map.get("useridx").toString());
        if(map.get("imageKey") != null)
            setImageKey(map.get("imageKey").toString());
        if(map.get("thumbKey") != null)
            setThumbKey(map.get("thumbKey").toString());
        if(map.get("nickname") != null)
            setNickname(map.get("nickname").toString());
        if(map.get("message") != null)
            setMessage(map.get("message").toString());
        if(map.get("profileBgImageKey") != null)
            setProfileBgImageKey(map.get("profileBgImageKey").toString());
        // Parsed from the value's text with AppUtils.parseInt, while every other key is kept as a
        // string.
        if(map.get("mappingType") != null)
            setMappingType(AppUtils.parseInt(map.get("mappingType").toString()));
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setMappingType(int mappingType) {
        this.mappingType = mappingType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfileBgImageKey(String profileBgImageKey) {
        this.profileBgImageKey = profileBgImageKey;
    }

    public void setThumbKey(String thumbKey) {
        this.thumbKey = thumbKey;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }


}
