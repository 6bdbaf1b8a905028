/*
 * Models a vote: its ids, its title and translated title, dates, option flags, counts and a list
 * of vote items. It is mostly a plain holder filled through setters. getItemListForRequest turns
 * the item list into a list of string-keyed maps, one per item, for sending. The int constants
 * name the values that the flag and type fields hold, such as 0 and 1 for allowAddItem,
 * isAnonymity, isComplete and responseType.
 */
package com.soldeno.lysn.domains;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Vote implements Serializable {
    /**
     * Several constants here share a value, for example ALLOW_ADD_NEW_ITEM_WHEN_VOTING and
     * LOAD_FROM_CHAT_ROOM are both 1, so an int alone does not tell which group it came from.
     * Compare a field only against the constants of its own group.
     */
    public static final int ALLOW_ADD_NEW_ITEM_WHEN_VOTING = 1;
    public static final int LOAD_FROM_CHAT_ROOM = 1;
    public static final int LOAD_FROM_MOIM = 2;
    public static final int NOT_ALLOW_ADD_NEW_ITEM_WHEN_VOTING = 0;
    public static final int VOTE_ANONYMITY = 1;
    public static final int VOTE_ANONYMITY_NOT = 0;
    public static final int VOTE_COMPLETE_DONE = 1;
    public static final int VOTE_COMPLETE_NOT = 0;
    /**
     * These limits are declared for callers; the setters here accept titles and item lists of any
     * length.
     */
    public static final int VOTE_ITEM_COUNT_MAX = 20;
    public static final int VOTE_KIND_ROOM = 0;
    public static final int VOTE_RESPONSE_TYPE_MULTI = 1;
    public static final int VOTE_RESPONSE_TYPE_SINGLE = 0;
    public static final int VOTE_TITLE_LENGTH_MAX = 50;
    private static final long serialVersionUID = 5099377982605512419L;
    private int allowAddItem = 0;
    private String completeDate = null;
    private String createDate = null;
    private String endDate = null;
    private int isAnonymity = 0;
    private int isComplete = 0;
    /**
     * A single item held apart from voteItemList; no method here ties the two together.
     */
    private VoteItem item = null;
    private int kind = 0;
    private long menuIdx = 0;
    private long postIdx = 0;
    private int rankFirstCnt = 0;
    private int responseType = 0;
    private String roomIdx = null;
    private String title = null;
    /**
     * Has no default and is independent of title; setting one does not change the other.
     */
    private String translatedTitle;
    private int totalParticipateNumber = 0;
    private int totalVoteNumber = 0;
    private String useridx = null;
    /**
     * Starts at -1 rather than 0, unlike the other numeric fields, and keeps that value until
     * setVoteIdx is called.
     */
    private long voteIdx = -1;
    private ArrayList<VoteItem> voteItemList = null;

    public Vote() {
    }

    public int getAllowAddItem() {
        return this.allowAddItem;
    }

    public String getCompleteDate() {
        return this.completeDate;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public int getIsAnonymity() {
        return this.isAnonymity;
    }

    public int getIsComplete() {
        return this.isComplete;
    }

    public VoteItem getItem() {
        return this.item;
    }

    /**
     * Returns null, not an empty list, when no item list is set; an empty item list gives an empty
     * result. Each item becomes its own map, with itemType always present and description only
     * when non-null. An item of type 0 with description "Lunch" yields {description="Lunch",
     * itemType=0}, while a positive type also adds attachKey, attachKeyThumb, width and height.
     */
    public List<HashMap<String, Object>> getItemListForRequest() {
        if (this.voteItemList == null) {
            return null;
        }
        List<HashMap<String, Object>> retval = new ArrayList<>();
        Iterator it = this.voteItemList.iterator();
        while (it.hasNext()) {
            VoteItem voteItem = (VoteItem) it.next();
            HashMap<String, Object> data = new HashMap<>();
            String description = voteItem.getDescription();
            if (description != null) {
                data.put("description", description);
            }
            data.put("itemType", Integer.valueOf(voteItem.getItemType()));
            // attachment details are only sent for non-text items
            if (voteItem.getItemType() > 0) {
                data.put("attachKey", voteItem.getAttachKey());
                data.put("attachKeyThumb", voteItem.getAttachKeyThumb());
                data.put("width", voteItem.getWidth());
                data.put("height", voteItem.getHeight());
            }
            retval.add(data);
        }
        return retval;
    }

    public int getKind() {
        return this.kind;
    }

    public long getMenuIdx() {
        return this.menuIdx;
    }

    public long getPostIdx() {
        return this.postIdx;
    }

    public int getRankFirstCnt() {
        return this.rankFirstCnt;
    }

    public int getResponseType() {
        return this.responseType;
    }

    public String getRoomIdx() {
        return this.roomIdx;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTotalParticipateNumber() {
        return this.totalParticipateNumber;
    }

    public int getTotalVoteNumber() {
        return this.totalVoteNumber;
    }

    public String getTranslatedTitle() {
        return this.translatedTitle;
    }

    public String getUserIdx() {
        return this.useridx;
    }

    public long getVoteIdx() {
        return this.voteIdx;
    }

    /**
     * Returns the stored list itself, so changes made through it change this vote.
     */
    public ArrayList<VoteItem> getVoteItemList() {
        return this.voteItemList;
    }

    public void setAllowAddItem(int allowAddItem) {
        this.allowAddItem = allowAddItem;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsAnonymity(int val) {
        this.isAnonymity = val;
    }

    public void setIsComplete(int val) {
        this.isComplete = val;
    }

    public void setItem(VoteItem item) {
        this.item = item;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setMenuIdx(long menuIdx) {
        this.menuIdx = menuIdx;
    }

    public void setPostIdx(long postIdx) {
        this.postIdx = postIdx;
    }

    public void setRankFirstCnt(int rankFirstCnt) {
        this.rankFirstCnt = rankFirstCnt;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public void setRoomIdx(String roomidx) {
        this.roomIdx = roomidx;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalParticipateNumber(int totalParticipateNumber) {
        this.totalParticipateNumber = totalParticipateNumber;
    }

    public void setTotalVoteNumber(int totalVoteNumber) {
        this.totalVoteNumber = totalVoteNumber;
    }

    public void setTranslatedTitle(String translatedTitle) {
        this.translatedTitle = translatedTitle;
    }

    public void setUserIdx(String useridx) {
        this.useridx = useridx;
    }

    public void setVoteIdx(long voteIdx) {
        this.voteIdx = voteIdx;
    }

    public void setVoteItemList(ArrayList<VoteItem> voteItemList) {
        this.voteItemList = voteItemList;
    }
}
