/*
 * Holds the editable settings of a chat room as plain fields with getters and setters. Scalar
 * values are boxed, so each can stay null until set, and the getters return null for anything
 * never assigned.
 */
package com.soldeno.lysn.chatmanage.room;

import java.util.ArrayList;

public class ChatRoomSettingInfo {
    private ArrayList<String> userIds;
    private ArrayList<Integer> memberTypes;
    private String name;
    private String description;
    private String subtitle;
    private String imageUrl;
    private String thumbnailUrl;
    private Integer limit;
    private Boolean pinned;
    private Boolean hidden;
    private Boolean locked;
    private Boolean notify;

    public Boolean getHidden() {
        return hidden;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Boolean getNotify() {
        return notify;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public ArrayList<Integer> getMemberTypes() {
        return memberTypes;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * As with memberTypes, the internal list is returned, not a copy.
     */
    public ArrayList<String> getUserIds() {
        return userIds;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getName() {
        return name;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMemberTypes(ArrayList<Integer> memberTypes) {
        // A null argument is ignored and keeps any earlier list rather than clearing it.
        if (memberTypes == null){
            return;
        }
        // Copies the argument, so later changes to the caller's list do not reach this object.
        this.memberTypes = new ArrayList<>(memberTypes);
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setUserIds(ArrayList<String> userIds) {
        // As in setMemberTypes, null is ignored and any other list is copied.
        if (userIds == null){
            return;
        }
        this.userIds = new ArrayList<>(userIds);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }
}
