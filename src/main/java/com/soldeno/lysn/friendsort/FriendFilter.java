/*
 * Holds the settings for one friend-list filter. The type and show-all choice are fixed at
 * construction. A query, a friend list, user ids, a count, and public-only and subscribed switches
 * change through setters. It stores values only and applies no filtering itself.
 */
package com.soldeno.lysn.friendsort;

import com.soldeno.lysn.live.on.BubbleLiveOnArtistUiState;

import java.util.ArrayList;
import java.util.List;

public class FriendFilter {
    /**
     * Null until setFriends is called; the getter returns the stored reference itself.
     */
    private List<BubbleLiveOnArtistUiState> friends = null;
    private String query;
    /**
     * The 8 lasts only until the constructor replaces it. type and showAll have no setters, so
     * they stay fixed after construction.
     */
    private int type = 8;
    /**
     * Null until set; getUserIds hands out the stored list itself.
     */
    private ArrayList<String> userIds = null;
    private boolean showAll = false;
    private int count = 0;
    private boolean publicOnly = false;
    private boolean subscribed = false;

    public FriendFilter(int _type, boolean _showAll) {
        this.type = _type;
        this.showAll = _showAll;
    }

    public List<BubbleLiveOnArtistUiState> getFriends() {
        return friends;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setFriends(List<BubbleLiveOnArtistUiState> list) {
        this.friends = list;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public boolean isPublicOnly() {
        return publicOnly;
    }

    public void setPublicOnly(boolean publicOnly) {
        this.publicOnly = publicOnly;
    }

    public ArrayList<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
    }

    public boolean isShowAll() {
        return showAll;
    }
}
