/*
 * Builds a read-only summary of a vote from a loosely typed map, using the key constants as map
 * keys. The constructor first sets defaults, then overwrites each field whose key holds a non-null
 * value. It turns each entry of the item list into a VoteMessageItemInfo through that class's
 * putAll.
 */
package com.soldeno.lysn.domains;

import com.soldeno.lysn.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoteMessageInfo implements Serializable {
    private static final long serialVersionUID = -2377866774650614638L;

    /**
     * Values of state. The default of 0 equals VOTE_MESSAGE_STATE_NEW, so a map without a state
     * key reads as new.
     */
    public static final int VOTE_MESSAGE_STATE_NEW = 0;
    public static final int VOTE_MESSAGE_STATE_COMPLETE = 1;
    public static final int VOTE_MESSAGE_STATE_DELETED = 2;

    public static final String VOTE_IDX = "voteIdx";
    public static final String VOTE_TITLE = "title";
    public static final String VOTE_STATE = "state";
    public static final String VOTE_ITEM_COUNT = "voteItemCount";
    public static final String VOTE_ITEM_LIST = "voteItemList";

    private long voteIdx;
    private String title;
    private int state;
    /**
     * Read from its own key, not counted from voteItemList, so the two can differ.
     */
    private int voteItemCount;
    /**
     * Stays null when the map has no item list. Otherwise it is a list, possibly empty.
     */
    private List<VoteMessageItemInfo> voteItemList;


    public VoteMessageInfo(Map<String,Object> data) {
        voteIdx = -1;
        title = null;
        state = 0;
        voteItemCount = 0;
        voteItemList = null;

        if(data == null) {
            return;
        }

        if(data.get(VOTE_IDX) != null) {
            voteIdx = AppUtils.toLong(data.get(VOTE_IDX).toString());
        }
        if(data.get(VOTE_TITLE) != null) {
            title = data.get(VOTE_TITLE).toString();
        }
        // Like voteIdx and title, these are read only when the value is non-null.
        if(data.get(VOTE_STATE) != null) {
            state = AppUtils.toInt(data.get(VOTE_STATE).toString());
        }
        if(data.get(VOTE_ITEM_COUNT) != null) {
            voteItemCount = AppUtils.toInt(data.get(VOTE_ITEM_COUNT).toString());
        }
        if(data.get(VOTE_ITEM_LIST) != null) {
            try {
                if(voteItemList == null) {
                    voteItemList = new ArrayList<>();
                }
                voteItemList.clear();

                // If the value is not a List, this cast throws and the catch leaves voteItemList
                // empty. If an element is not a Map, the loop throws partway and keeps the items
                // added before it. For example, two item maps yield two VoteMessageItemInfo
                // objects in the same order.
                List<Map<String,Object>> list = (List<Map<String,Object>>)data.get(VOTE_ITEM_LIST);
                if(list != null) {
                    for (Map<String, Object> itemInfo : list) {
                        VoteMessageItemInfo item = new VoteMessageItemInfo();
                        item.putAll(itemInfo);
                        voteItemList.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public long getVoteIdx() {
        return voteIdx;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public int getVoteItemCount() {
        return voteItemCount;
    }

    public List<VoteMessageItemInfo> getVoteItemList() {
        return voteItemList;
    }
}
