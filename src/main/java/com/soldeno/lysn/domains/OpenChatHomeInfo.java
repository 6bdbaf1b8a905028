/*
 * Holds the three lists of the open-chat home screen, built from a server response map. setInfo
 * passes one map entry to each setter, and each setter rebuilds its own list. A setter creates its
 * list on the first call and clears it on every call, so a getter returns null before any setter
 * has run and the same ArrayList instance afterwards. The list is left empty when the input is
 * null or empty.
 */
package com.soldeno.lysn.domains;

import com.soldeno.lysn.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenChatHomeInfo {
    private ArrayList<HashTagInfo> hashTags;
    private ArrayList<OpenChatHomeItemInfo> populars;
    private ArrayList<OpenChatHomeItemInfo> recommends;

    public boolean ret;

    public ArrayList<HashTagInfo> getHashTags() {
        return hashTags;
    }

    public ArrayList<OpenChatHomeItemInfo> getPopulars() {
        return populars;
    }

    public ArrayList<OpenChatHomeItemInfo> getRecommends() {
        return recommends;
    }

    /**
     * Each map becomes a HashTagInfo using only its "idx" and "name" keys; all other keys are
     * ignored.
     */
    public void setHashTags(List<Map<String, Object>> mapList) {
        if(hashTags == null)
            hashTags = new ArrayList<HashTagInfo>();
        hashTags.clear();
        if(mapList == null || mapList.size() == 0)
            return;
        for(Map<String, Object> map:mapList){
            HashTagInfo item = new HashTagInfo();
            if(map.get("idx") != null)
                item.setIdx(AppUtils.parseInt(map.get("idx").toString()));
            if(map.get("name") != null)
                item.setName(map.get("name").toString());

            // skip tags without a valid index or a name
            if(item.getIdx() <= 0 || item.getName() == null || item.getName().isEmpty())
                continue;

            hashTags.add(item);
        }
    }

    public void setInfo(Map<String, Object> map) {
        // These casts are unchecked. A value that is not a list of maps fails with
        // ClassCastException, while a missing key arrives as null and just empties that list. Note
        // that the populars list is filled from the "recents" entry.
        setRecommends((List<Map<String, Object>>)map.get("recommends"));
        setPopulars((List<Map<String, Object>>)map.get("recents"));
        setHashTags((List<Map<String, Object>>)map.get("hashTags"));
    }

    public void setPopulars(List<Map<String, Object>> mapList) {
        if(populars == null)
            populars = new ArrayList<OpenChatHomeItemInfo>();
        populars.clear();
        if(mapList == null || mapList.size() == 0)
            return;
        for(Map<String, Object> map:mapList){
            OpenChatHomeItemInfo item = new OpenChatHomeItemInfo();
            item.putAll(map);
            populars.add(item);
        }

    }

    public void setRecommends(List<Map<String, Object>> mapList) {
        if(recommends == null)
            recommends = new ArrayList<OpenChatHomeItemInfo>();
        recommends.clear();
        if(mapList == null || mapList.size() == 0)
            return;

        for(Map<String, Object> map:mapList){
            OpenChatHomeItemInfo item = new OpenChatHomeItemInfo();
            item.putAll(map);
            recommends.add(item);
        }
    }
}
