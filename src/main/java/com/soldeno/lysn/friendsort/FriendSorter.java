/*
 * Orders and groups friend user indexes by the section label of each display name.
 * filterVisibleUsers trims inactive and dropped-out accounts from the repository's friend list.
 * sortByInitial and groupByInitial label each name through AlphabeticIndexManager and bucket ids
 * by label, and sortSectionKeys orders those labels with the default locale's Collator, putting
 * "#" last. Both labeling methods share a static first-character cache, which
 * resetCacheIfLocaleChanged clears before lookups whenever the locale or app language has changed.
 * sortByName orders ids by full name instead.
 */
package com.soldeno.lysn.friendsort;

import android.content.Context;

import com.melrevik.dontalk2.icu.AlphabeticIndexManager;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FriendSorter {
    // Section label per first character of a user name
    private static HashMap<String, String> initialCache = new HashMap<>();
    // Locale and language the cached labels were built for
    private static String initialCacheLocaleKey = null;

    private static void resetCacheIfLocaleChanged(Locale locale, String language) {
        // Either part can invalidate the cache; e.g. locale ko_KR with language "en" gives
        // "ko_KR|en", and any different pair clears every cached label. The key starts null, so
        // the first call always clears.
        String key = locale + "|" + language;
        if (!key.equals(initialCacheLocaleKey)) {
            initialCache.clear();
            initialCacheLocaleKey = key;
        }
    }

    /**
     * Returns a new list and leaves the repository's list unchanged. Users with no UserInfo are
     * kept.
     */
    public static ArrayList<String> filterVisibleUsers(Context context) {
        List<String> friends = UserRepository.Companion.getInstance().getBlockFriends2();
        ArrayList<String> userIds = new ArrayList<>(friends);
        // Walks from the end so that removing index i never shifts entries not yet visited.
        for (int i = userIds.size() - 1; i >= 0; i--) {
            String userIdx = userIds.get(i);
            UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            if (info == null) continue;
            // An inactive user is removed only if the displayed name also equals the
            // inactive-account string; a dropped-out user is removed either way.
            if (!info.getIsActive() && info.getUserName(context).equals(context.getString(R.string.dontalk_account_inactive))) {
                userIds.remove(i);
            } else if (info.isDropOut()) {
                userIds.remove(i);
            }
        }
        return userIds;
    }

    /**
     * The input is a Set, so each label, "#" included, appears once; collated labels come first
     * and "#" is appended last.
     */
    public static ArrayList<String> sortSectionKeys(Set<String> keys) {
        ArrayList<String> sortablesKeys = new ArrayList<>();
        ArrayList<String> sortLastKeys = new ArrayList<>();
        for (String key : keys) {
            if (key.equals("#"))
                sortLastKeys.add(key);
            else
                sortablesKeys.add(key);
        }

        final Collator collator = Collator.getInstance(Locale.getDefault());
        Collections.sort(sortablesKeys, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return collator.compare(lhs, rhs);
            }
        });
        sortablesKeys.addAll(sortLastKeys);
        return sortablesKeys;
    }


    /**
     * Flattens sections in sortSectionKeys order, and ids keep their input order inside a section.
     * Users without UserInfo or marked dropped-out are omitted.
     */
    public static ArrayList<String> sortByInitial(Context context, List<String> userIds) {
        AlphabeticIndexManager alphabetIndex = AlphabeticIndexManager.getInstance(Locale.getDefault(), AppUtils.getLanguageCode(context));
        // Runs before the loop so that labels cached under another locale or language are never
        // reused.
        resetCacheIfLocaleChanged(Locale.getDefault(), AppUtils.getLanguageCode(context));
        HashMap<String, ArrayList<String>> sections = new HashMap<>();

        for (String idx : userIds) {
            UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(idx);
            if (info == null || info.isDropOut()) continue;
            String name = info.getUserName(context);
            String label = "";
            String firstInitial = "";
            if (name != null && name.length() > 0) {
                firstInitial = name.subSequence(0, 1).toString();
            }
            // A hit skips getLabel entirely; a miss labels the whole name but stores the result
            // under just its first character.
            if (initialCache.containsKey(firstInitial)) {
                label = initialCache.get(firstInitial);
            } else {
                label = alphabetIndex.getLabel(name);
                initialCache.put(firstInitial, label);
            }

            ArrayList<String> list = sections.get(label);
            if (list == null) {
                list = new ArrayList<>();
                sections.put(label, list);
            }
            list.add(idx);
        }

        ArrayList<String> result = new ArrayList<>();

        Set<String> setSections = sections.keySet();
        ArrayList<String> keys = sortSectionKeys(setSections);
        for (String key : keys) {
            ArrayList<String> group = sections.get(key);
            result.addAll(group);
        }
        return result;
    }

    /**
     * Labels users the same way as sortByInitial but returns the buckets unordered; callers can
     * pass keySet() to sortSectionKeys for display order.
     */
    public static HashMap<String, ArrayList<String>> groupByInitial(Context context, List<String> userIds) {
        HashMap<String, ArrayList<String>> sections = new HashMap<>();

        String systemLanguage = AppUtils.getLanguageCode(context);
        Locale locale = Locale.getDefault();
        AlphabeticIndexManager alphabetIndex = AlphabeticIndexManager.getInstance(locale, systemLanguage);
        AlphabeticIndexManager.updateLocale(locale, systemLanguage);
        resetCacheIfLocaleChanged(locale, systemLanguage);
        for (String idx : userIds) {
            UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(idx);
            if (info == null || info.isDropOut()) continue;

            String name = info.getUserName(context);
            String firstInitial = "";
            if (name != null && name.length() > 0) {
                firstInitial = name.subSequence(0, 1).toString();
            }
            String label = "";
            if (initialCache.containsKey(firstInitial)) {
                label = initialCache.get(firstInitial);
            } else {
                label = alphabetIndex.getLabel(name);
                initialCache.put(firstInitial, label);
            }

            ArrayList<String> list = sections.get(label);
            if (list == null) {
                list = new ArrayList<>();
                sections.put(label, list);
            }
            list.add(idx);
        }

        return sections;
    }


    /**
     * Returns a new list ordered by ChatUtils.MapValueComparator over the id-to-name map. Ids
     * without UserInfo are dropped, and dropped-out users are left out of the result even though
     * their names still enter the map.
     */
    public static ArrayList<String> sortByName(Context context, ArrayList<String> beforeFriends) {
        HashMap<String, String> nameSet = new HashMap<>();
        ArrayList<String> afterFriends = new ArrayList<>();
        for (String friendIdx : beforeFriends) {
            UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(friendIdx);
            if (info == null) continue;
            if (!info.isDropOut()) {
                afterFriends.add(friendIdx);
            }
            String friendName = info.getUserName(context);
            nameSet.put(friendIdx, friendName);
        }
        Collections.sort(afterFriends, new ChatUtils.MapValueComparator(nameSet));

        return afterFriends;
    }
}
