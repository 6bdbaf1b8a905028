/*
 * Carries the display data of one vote option: the VoteItem fields minus its own id, local paths
 * and translation. It is filled in one of two ways. putAll fills it from a map, and
 * VoteMessageInfo calls it for each listed item. The second constructor copies it from a VoteItem.
 * getDescription supplies a localized label for media options that have no text.
 */
package com.soldeno.lysn.domains;

import android.content.Context;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoteMessageItemInfo implements Serializable {
    private static final long serialVersionUID = -2377845846814488748L;
    String description;
    int voteNumber;
    long voteIdx;
    List<VoteItem.VoteUser> userList;
    String attachKey;
    String attachKeyThumb;
    int height;
    int width;
    int itemType;

    /**
     * Leaves userList null. putAll fills it only when the map holds a non-null "userList".
     */
    public VoteMessageItemInfo() {
        description = null;
        voteNumber = 0;
        voteIdx = -1;
        attachKey = null;
        attachKeyThumb = null;
        height = 0;
        width = 0;
        itemType = 0;
    }

    public String getAttachKey() {
        return attachKey;
    }

    public String getAttachKeyThumb() {
        return attachKeyThumb;
    }

    /**
     * When the text is null or empty, image and GIF options get the photo string and video options
     * get the video string. The label is stored into description, so later calls return it without
     * using context. Text options with no description return null or "" unchanged.
     */
    public String getDescription(Context context) {
        if (description == null || description.length() <= 0) {
            if(itemType == VoteItem.TYPE_IMAGE || itemType == VoteItem.TYPE_GIF) {
                description = context.getString(R.string.photo);
            }else if(itemType == VoteItem.TYPE_VIDEO) {
                description = context.getString(R.string.video);
            }
        }
        return description;
    }

    public int getHeight() {
        return height;
    }

    public int getItemType() {
        return itemType;
    }

    public List<VoteItem.VoteUser> getUserList() {
        return userList;
    }

    public long getVoteIdx() {
        return voteIdx;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Overwrites only the fields whose key maps to a non-null value, so an empty map leaves the
     * defaults. The keys match VoteItem's property names.
     */
    public void putAll(Map<String,Object> data) {
        if(data == null) return;

        if(data.get("description") != null) {
            this.description = data.get("description").toString();
        }
        if(data.get("voteNumber") != null) {
            this.voteNumber = AppUtils.toInt(data.get("voteNumber"));
        }
        if(data.get("voteIdx") != null) {
            this.voteIdx = AppUtils.toLong(data.get("voteIdx"));
        }
        if(data.get("userList") != null) {
            // Unchecked cast: element types are checked only when elements are later read.
            this.userList = (List<VoteItem.VoteUser>)data.get("userList");
        }
        if(data.get("attachKey") != null) {
            this.attachKey = data.get("attachKey").toString();
        }
        if(data.get("attachKeyThumb") != null) {
            this.attachKeyThumb = data.get("attachKeyThumb").toString();
        }
        if(data.get("height") != null) {
            this.height = AppUtils.toInt(data.get("height"));
        }
        if(data.get("width") != null) {
            this.width = AppUtils.toInt(data.get("width"));
        }
        if(data.get("itemType") != null) {
            this.itemType = AppUtils.toInt(data.get("itemType"));
        }
    }

    public VoteMessageItemInfo(VoteItem item) {
        description = item.getDescription();
        voteNumber = item.getVoteNumber();
        voteIdx = item.getVoteIdx();

        userList = new ArrayList<>();
        // Copies into a new list, so adding to or removing from this list leaves the item's list
        // unchanged. item.getUserList() must not be null, since ArrayList.addAll throws
        // NullPointerException on null.
        userList.addAll(item.getUserList());

        attachKey = item.getAttachKey();
        attachKeyThumb = item.getAttachKeyThumb();
        height = item.getHeight();
        width = item.getWidth();
        itemType = item.getItemType();
    }

}
