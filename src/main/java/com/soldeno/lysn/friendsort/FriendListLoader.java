/*
 * Loads the user's friend and artist id lists, filters them by query, excluded ids, a type and a
 * block list, sorts them, and hands a map of named lists to a callback. onPreExecute copies the
 * lists from the user repository and preferences on the calling thread. doInBackground then runs
 * these copies through splitUserIds and filterUserIds into six lists, optionally adds a grouping
 * by initial, and broadcasts a friend count. onPostExecute passes the map to the callback unless
 * the task was cancelled.
 */
package com.soldeno.lysn.friendsort;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendListLoader extends AsyncTask<Object, Void, HashMap<String, Object>> {
    /**
     * Holds the getFriends2 ids, which doInBackground splits into publicFriends and
     * officialFriends.
     */
    ArrayList<String> favoriteIds = new ArrayList<>();
    Context context = null;
    ResultCallback filter = null;
    /**
     * Holds the getBlockFriends2 ids and is passed as the block list to every filter call, so none
     * of these ids appear in any result list.
     */
    ArrayList<String> friendIds = new ArrayList<>();
    /**
     * Holds the getNewFriendsExcludingBlocked ids, which become newFriends.
     */
    ArrayList<String> newFriendIds = new ArrayList<>();
    /**
     * Holds the getFavoriteFriends2 ids, which become favoriteFriends.
     */
    ArrayList<String> officialIds = new ArrayList<>();
    ArrayList<String> recommendedArtistIds = new ArrayList<>();
    ArrayList<String> subscribedArtistIds = new ArrayList<>();

    public interface ResultCallback {
        void onResult(HashMap<String, Object> hashMap);
    }

    public FriendListLoader(Context context, ResultCallback _filter) {
        this.context = context;
        this.filter = _filter;
    }

    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        // When logged out, nothing is copied and the lists stay empty as constructed, so every
        // result list comes back empty and the broadcast count is 0.
        if (UserRepository.Companion.getInstance().isLoggedIn()) {
            List<String> blockFriendList = UserRepository.Companion.getInstance().getBlockFriends2();
            if (blockFriendList != null) {
                // A null list from the repository leaves the earlier contents in place; a non-null
                // one replaces them.
                this.friendIds.clear();
                this.friendIds.addAll(blockFriendList);
            }
            List<String> friendList = UserRepository.Companion.getInstance().getFriends2();
            if (friendList != null) {
                this.favoriteIds.clear();
                this.favoriteIds.addAll(friendList);
            }
            List<String> newFriendsExcludingBlocked = UserRepository.Companion.getInstance().getNewFriendsExcludingBlocked();
            if (newFriendsExcludingBlocked != null) {
                this.newFriendIds.clear();
                this.newFriendIds.addAll(newFriendsExcludingBlocked);
            }
            List<String> favoriteFriends = UserRepository.Companion.getInstance().getFavoriteFriends2();
            if (favoriteFriends != null) {
                this.officialIds.clear();
                this.officialIds.addAll(favoriteFriends);
            }
            // The artist lists are cleared before the null check, so a null preference list leaves
            // them empty, unlike the repository lists above.
            this.subscribedArtistIds.clear();
            List<String> subscribedBubbleArtist = AppPreferences.getInstance().getSubscribeBubbleArtistList(this.context);
            if (subscribedBubbleArtist != null) {
                this.subscribedArtistIds.addAll(subscribedBubbleArtist);
            }
            this.recommendedArtistIds.clear();
            List<String> recommendedBubbleArtist = AppPreferences.getInstance().getRecommendBubbleArtistList(this.context);
            if (recommendedBubbleArtist != null) {
                this.recommendedArtistIds.addAll(recommendedBubbleArtist);
            }
        }
    }

    // params: query, group by label, user ids to exclude, type
    @Override // android.os.AsyncTask
    protected HashMap<String, Object> doInBackground(Object... params) {
        // A task cancelled before this point returns null, and onPostExecute skips the callback
        // for a cancelled task.
        if (isCancelled()) {
            return null;
        }
        String q = null;
        ArrayList<String> exceptUserIdx = null;
        int type = 0;
        boolean byLabel = false;
        // Params are positional and each is optional, so a shorter array keeps the defaults: null
        // query, no grouping, no exclusions, type 0. A wrong type at a position throws
        // ClassCastException, and a null at position 1 or 3 throws on unboxing.
        for (int i = 0; params != null && i < params.length; i++) {
            if (i == 0) {
                q = (String) params[i];
            } else if (i == 1) {
                byLabel = (Boolean) params[i];
            } else if (i == 2) {
                exceptUserIdx = (ArrayList<String>) params[i];
            } else if (i == 3) {
                type = (Integer) params[i];
            }
        }
        ArrayList<String> publicFriends = new ArrayList<>();
        ArrayList<String> officialFriends = new ArrayList<>();
        if (this.favoriteIds != null && !this.favoriteIds.isEmpty()) {
            // removeOfficial is true, so idType 4 ids leave the public list. sortInitial is
            // !byLabel, so initial sorting is skipped when the list will be grouped by initial
            // below.
            ArrayList<ArrayList<String>> split = splitUserIds(this.context, q, this.favoriteIds, this.friendIds, exceptUserIdx, type, true, !byLabel);
            if (split.get(0) != null) {
                publicFriends.addAll(split.get(0));
            }
            // The official list is filled only when no query is given and type is not 1, because
            // only then does splitUserIds collect idType 4 ids.
            if (split.size() > 1 && split.get(1) != null) {
                officialFriends.addAll(split.get(1));
            }
        }
        ArrayList<String> favoriteFriends = new ArrayList<>();
        if (this.officialIds != null && !this.officialIds.isEmpty()) {
            // removeOfficial is false here, so idType 4 ids stay in the first list. They are also
            // collected in the second list, which this caller does not read.
            ArrayList<ArrayList<String>> split = splitUserIds(this.context, q, this.officialIds, this.friendIds, exceptUserIdx, type, false, true);
            if (split.get(0) != null) {
                favoriteFriends.addAll(split.get(0));
            }
        }
        ArrayList<String> newFriends = new ArrayList<>();
        if (this.newFriendIds != null && !this.newFriendIds.isEmpty()) {
            ArrayList<ArrayList<String>> split = splitUserIds(this.context, q, this.newFriendIds, this.friendIds, exceptUserIdx, type, false, true);
            if (split.get(0) != null) {
                newFriends.addAll(split.get(0));
            }
        }
        ArrayList<String> subscribeArtists = new ArrayList<>();
        if (this.subscribedArtistIds != null && !this.subscribedArtistIds.isEmpty()) {
            // filterUserIds keeps no id when type is 1, so both artist lists are empty for that
            // type.
            subscribeArtists = filterUserIds(this.context, q, this.subscribedArtistIds, this.friendIds, exceptUserIdx, type);
        }
        ArrayList<String> recommendArtists = this.recommendedArtistIds != null && !this.recommendedArtistIds.isEmpty()
                ? filterUserIds(this.context, q, this.recommendedArtistIds, this.friendIds, exceptUserIdx, type)
                : new ArrayList<>();
        HashMap<String, Object> result = new HashMap<>();
        result.put("publicFriends", publicFriends);
        result.put("favoriteFriends", favoriteFriends);
        result.put("newFriends", newFriends);
        result.put("officialFriends", officialFriends);
        result.put("subscribeBubbleArtist", subscribeArtists);
        result.put("recommendBubbleArtist", recommendArtists);
        if (byLabel) {
            // Grouping uses publicFriends only; the labels are the map's keys in the order
            // sortSectionKeys returns.
            HashMap<String, ArrayList<String>> sortByLabelFriends = FriendSorter.groupByInitial(this.context, publicFriends);
            ArrayList<String> labels = FriendSorter.sortSectionKeys(sortByLabelFriends.keySet());
            result.put("sortByLabelFriends", sortByLabelFriends);
            result.put("label", labels);
        }
        // The count covers public friends and subscribed artists only; for example, 12 public and
        // 3 subscribed sends "15".
        int friendCount = publicFriends.size() + subscribeArtists.size();
        Intent intent = new Intent();
        intent.setAction("com.tordanex.bubble.playm.service.intent.update_friend_count");
        intent.putExtra("DONTALK_INTENT_ACTION_UPDATE_FRIEND_COUNT", String.valueOf(friendCount));
        // With a null context the count is not broadcast, but the result is still returned.
        if (this.context != null) {
            this.context.sendBroadcast(intent);
        }
        return result;
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(HashMap<String, Object> result) {
        ResultCallback resultCallback;
        try {
            // A cancelled task or a null callback skips delivery; an exception from the callback
            // is printed and not rethrown.
            if (!isCancelled() && (resultCallback = this.filter) != null) {
                resultCallback.onResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps ids whose user has not dropped out and is neither excluded nor blocked, then applies
     * the query. The result is sorted by name, then by initial.
     */
    public static ArrayList<String> filterUserIds(Context context, String q, ArrayList<String> ids, ArrayList<String> blockIds, ArrayList<String> exceptUserIdx, int type) {
        ArrayList<String> filtered = new ArrayList<>();
        for (String userIdx : ids) {
            UserInfo user = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            // The type != 1 test fails for every id when type is 1, so the result is then empty.
            if (!user.isDropOut() && (exceptUserIdx == null || !exceptUserIdx.contains(userIdx))
                    && (blockIds == null || !blockIds.contains(userIdx)) && type != 1) {
                if (q != null) {
                    String userName = user.getUserName(context);
                    // q is reassigned to its upper-case form inside the loop; upper-casing it
                    // again on later ids gives the same text.
                    q = q.toUpperCase();
                    if (userName != null) {
                        userName = userName.toUpperCase();
                    }
                    // An id is skipped only when a name exists and matches neither by Jamo match
                    // nor by substring. A null name passes any query. For example, "kim" becomes
                    // "KIM" and keeps a user named "Kimberly" by substring.
                    if (userName != null && !AppUtils.containsJamoMatch(q, userName) && !userName.contains(q)) {
                        continue;
                    }
                }
                filtered.add(userIdx);
            }
        }
        return FriendSorter.sortByInitial(context, FriendSorter.sortByName(context, filtered));
    }

    /**
     * Returns two lists. The first holds the kept ids; the second holds idType 4 ids, collected
     * only when q is null and type is not 1. Both are name-sorted, and initial-sorted when
     * sortInitial is true.
     */
    public static ArrayList<ArrayList<String>> splitUserIds(Context context, String q, ArrayList<String> ids, ArrayList<String> blockIds, ArrayList<String> exceptUserIdx, int type, boolean removeOfficial, boolean sortInitial) {
        ArrayList<String> filtered = new ArrayList<>(ids);
        ArrayList<String> official = new ArrayList<>();
        // The loop walks a copy of ids from the end, so removing by index never shifts entries not
        // yet visited.
        for (int i = filtered.size() - 1; i >= 0; i--) {
            String userIdx = filtered.get(i);
            UserInfo user = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            String userName = user.getUserName(context);
            // Dropped-out or excluded ids are removed before the block check.
            if (user.isDropOut() || (exceptUserIdx != null && exceptUserIdx.contains(userIdx))) {
                filtered.remove(i);
            } else if (blockIds == null || !blockIds.contains(userIdx)) {
                // Type 1 removes idType 4 users and inactive users, then still applies the query
                // match below.
                if (type == 1) {
                    if (user.getIdType() == 4) {
                        filtered.remove(i);
                        continue;
                    } else if (!user.getIsActive()) {
                        filtered.remove(i);
                        continue;
                    }
                } else if (q == null && user.getIdType() == 4) {
                    if (removeOfficial) {
                        filtered.remove(i);
                    }
                    official.add(userIdx);
                    continue;
                } else if (!user.getIsActive() && context.getString(R.string.dontalk_account_inactive).equals(userName)) {
                    filtered.remove(i);
                    continue;
                }
                // A null name keeps the id for any query, as in filterUserIds.
                if (!(q == null || userName == null)) {
                    String upperQuery = q.toUpperCase();
                    String upperName = userName.toUpperCase();
                    if (!AppUtils.containsJamoMatch(upperQuery, upperName) && !upperName.contains(upperQuery)) {
                        filtered.remove(i);
                    }
                }
            } else {
                // Blocked ids are removed.
                filtered.remove(i);
            }
        }
        filtered.remove(UserInfoManager.inst().getMyUserInfo().useridx());
        ArrayList<String> publicFriends = FriendSorter.sortByName(context, filtered);
        ArrayList<String> favoriteFriends = FriendSorter.sortByName(context, official);
        // sortInitial reorders both lists after the name sort; when it is false they stay in name
        // order.
        if (sortInitial) {
            publicFriends = FriendSorter.sortByInitial(context, publicFriends);
            favoriteFriends = FriendSorter.sortByInitial(context, favoriteFriends);
        }
        ArrayList<ArrayList<String>> result = new ArrayList<>();
        result.add(publicFriends);
        result.add(favoriteFriends);
        return result;
    }
}
