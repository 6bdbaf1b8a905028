/*
 * Holds the settings of a star chat: a user list, the keys of a waiting image and its thumbnail, a
 * waiting message and a start time. equals checks the four strings with the null-aware isEqual
 * helper, then compares the user lists without regard to order. onAddToDatabase flattens an
 * instance into ContentValues columns named after the fields, and putAll fills an instance from a
 * map that uses the same key names.
 */
package com.soldeno.lysn.domains;

import android.content.ContentValues;

import com.soldeno.lysn.tools.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StarChatInfo implements Serializable {
    public static final String TAG = "StarChatInfo";
    private List<String> starUser;
    private String waitImageKey;
    private String waitThumbImageKey;
    private String waitMessage;
    private String startTime;

    /**
     * Returns false at the first string field that differs; the user lists are looked at only
     * after all four strings match. A null list and an empty list count as the same, so null
     * against [] yields true.
     */
    public boolean equals(StarChatInfo starChatInfo) {
        if (starChatInfo == null) {
            return false;
        } else if (!isEqual(waitImageKey, starChatInfo.getWaitImageKey())) {
            return false;
        } else if (!isEqual(waitThumbImageKey, starChatInfo.getWaitThumbImageKey())) {
            return false;
        } else if (!isEqual(waitMessage, starChatInfo.getWaitMessage())) {
            return false;
        } else if (!isEqual(startTime, starChatInfo.getStartTime())) {
            return false;
        } else {
            boolean isEqual = false;
            if (starUser != null && starUser.size() > 0) {
                if (starChatInfo.getStarUser() == null || starChatInfo.getStarUser().size() <= 0) {
                    return false;
                }
                // Equal sizes plus every element of this list being found in the other make the
                // lists match in any order: ["a","b"] against ["b","a"] is true. The scan does not
                // count occurrences, so ["a","a"] against ["a","b"] also passes.
                if (starUser.size() != starChatInfo.getStarUser().size()) {
                    return false;
                }
                // every user of this info must also appear in the other one
                for (String value : starUser) {
                    isEqual = false;
                    Iterator<String> it = starChatInfo.getStarUser().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (value.equals(it.next())) {
                                isEqual = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!isEqual) {
                        return false;
                    }
                }
                return true;
            } else if (starChatInfo.getStarUser() == null || starChatInfo.getStarUser().size() <= 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public List<String> getStarUser() {
        return this.starUser;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getWaitImageKey() {
        return this.waitImageKey;
    }

    public String getWaitMessage() {
        return this.waitMessage;
    }

    public String getWaitThumbImageKey() {
        return this.waitThumbImageKey;
    }

    /**
     * Two nulls are equal, and one null against a non-null is not; otherwise String.equals
     * decides.
     */
    boolean isEqual(String s1, String s2) {
        if (s1 == null) {
            if (s2 != null) {
                return false;
            }
        } else if (!s1.equals(s2)) {
            return false;
        }
        return true;
    }

    /**
     * Each null string is written as an empty string, so a row read back holds "" rather than null
     * for any unset field.
     */
    public void onAddToDatabase(ContentValues values) {
        List<String> starUser = getStarUser();
        // A null user list is swapped for an empty list so that joinList never receives null.
        if (starUser == null) {
            starUser = new ArrayList<>();
        }
        values.put("starUser", AppUtils.joinList(starUser, ","));
        values.put("waitImageKey", getWaitImageKey() == null ? "" : getWaitImageKey());
        values.put("waitThumbImageKey", getWaitThumbImageKey() == null ? "" : getWaitThumbImageKey());
        values.put("waitMessage", getWaitMessage() == null ? "" : getWaitMessage());
        values.put("startTime", getStartTime() == null ? "" : getStartTime());
    }

    /**
     * All four string keys must be present, since toString is called on each value without a null
     * check. The starUser value must be a List, and that list is stored as given.
     */
    public void putAll(Map<String, Object> values) {
        setStarUser((List) values.get("starUser"));
        setWaitImageKey(values.get("waitImageKey").toString());
        setWaitThumbImageKey(values.get("waitThumbImageKey").toString());
        setWaitMessage(values.get("waitMessage").toString());
        setStartTime(values.get("startTime").toString());
    }

    public void setStarUser(List<String> starUser) {
        this.starUser = starUser;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWaitImageKey(String waitImageKey) {
        this.waitImageKey = waitImageKey;
    }

    public void setWaitMessage(String waitMessage) {
        this.waitMessage = waitMessage;
    }

    public void setWaitThumbImageKey(String waitThumbImageKey) {
        this.waitThumbImageKey = waitThumbImageKey;
    }
}
