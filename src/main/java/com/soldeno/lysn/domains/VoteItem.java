/*
 * Holds one option of a vote: its text, vote tally, voting users, attached media keys and size,
 * local file paths, and a media type taken from the TYPE_ constants. The no-argument constructor
 * marks the ids as -1 and leaves everything else empty, and callers then fill the fields through
 * plain setters. An overloaded equals compares two options. The nested VoteUser records a voter
 * and a creation date, and both types are Serializable, so an option is written out together with
 * its user list.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteItem implements Serializable {
    /**
     * Values stored in itemType. The constructor's default of 0 equals TYPE_NONE, which marks a
     * text-only option.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_VIDEO = 3;

    private static final long serialVersionUID = 8720526614005935685L;
    private String translatedDescription;

    /**
     * A non-static inner class, so each VoteUser is tied to an enclosing VoteItem, and serializing
     * it also writes that VoteItem. Its package-private fields have no setters, and the
     * constructor leaves both null.
     */
    public class VoteUser implements Serializable {
        private static final long serialVersionUID = -3252308328590663707L;
        String useridx;
        String createDate;

        public VoteUser() {
            useridx = null;
            createDate = null;
        }

        public String getUserIdx() {
            return useridx;
        }

        public String getCreateDate() {
            return createDate;
        }
    }

    private long voteItemIdx;
    private long voteIdx;
    private String description;
    private int voteNumber;
    /**
     * Stays null until setUserList is called. The VoteMessageItemInfo copy constructor needs it
     * non-null.
     */
    private ArrayList<VoteUser> userList;
    private String attachKey;
    private String attachKeyThumb;
    private int height;
    private int width;
    private String localPath;       //로컬 사진 저장되는 위치
    private String thumbLocalPath;
    private int itemType;


    public VoteItem() {
        voteItemIdx = -1;
        voteIdx = -1;
        description = null;
        voteNumber = 0;
        userList = null;
        attachKey = null;
        attachKeyThumb = null;
        height = 0;
        width = 0;
        localPath = null;
        thumbLocalPath = null;
        itemType = 0;
    }

    /**
     * This overload takes a VoteItem, not an Object. It returns true only when both options have
     * the same itemType, that type is TYPE_NONE, and their descriptions are both null or equal.
     * For example, two TYPE_NONE items with description "A" match, but two TYPE_IMAGE items always
     * give false.
     */
    public boolean equals(VoteItem v) {
        if(v == null) return false;
        if(this.itemType != v.getItemType()) return false;

        boolean result = true;
        // This check is skipped when both descriptions are null, so two nulls count as equal.
        // Otherwise this.description must be non-null and equal to the other.
        if(this.description != null || v.getDescription() != null) {
            if(this.description == null || !this.description.equals(v.getDescription())) {
                result = false;
            }
        }
        // Any media type falls through to false, whatever the description.
        if(itemType == TYPE_NONE) {
            return result;
        }
        return false;
    }

    public long getVoteItemIdx() {
        return voteItemIdx;
    }

    public void setVoteItemIdx(long voteItemIdx) {
        this.voteItemIdx = voteItemIdx;
    }

    public long getVoteIdx() {
        return voteIdx;
    }

    public void setVoteIdx(long voteIdx) {
        this.voteIdx = voteIdx;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    public void setVoteNumber(int voteNumber) {
        this.voteNumber = voteNumber;
    }

    public ArrayList<VoteUser> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<VoteUser> userList) {
        this.userList = userList;
    }

    public String getAttachKey() {
        return attachKey;
    }

    public void setAttachKey(String attachKey) {
        this.attachKey = attachKey;
    }

    public String getAttachKeyThumb() {
        return attachKeyThumb;
    }

    public void setAttachKeyThumb(String attachKeyThumb) {
        this.attachKeyThumb = attachKeyThumb;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getThumbLocalPath() {
        return thumbLocalPath;
    }

    public void setThumbLocalPath(String thumbLocalPath) {
        this.thumbLocalPath = thumbLocalPath;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTranslatedDescription() {
        return translatedDescription;
    }

    public void setTranslatedDescription(String translatedDescription) {
        this.translatedDescription = translatedDescription;
    }
}
