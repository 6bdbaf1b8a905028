/*
 * Holds a user's subscription state: date and flag, pause message, star users, anniversary days,
 * input-length limits, reply reset day, web cache, star talk entries, a topic name and personal
 * messages. putAll fills it from a loosely typed map, and onAddToDatabase writes it into
 * ContentValues. The limits map and star talk list are stored there as JSON, which the two String
 * setters parse back. getSubscriptionDays turns subscribeDT and server time into a day count that
 * getMaxInputLength uses to pick a limit.
 */
package com.soldeno.lysn.domains;

import android.content.ContentValues;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.contacts.AppPreferences;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class BubbleTalk {
    /**
     * getMaxInputLength returns the literal 30, not this constant, and resetReplyDay starts at the
     * literal 7, so changing these constants alone changes neither.
     */
    public static final int DEFAULT_MAX_INPUT_LENGTH = 30;
    public static final int DEFAULT_RESET_REPLY_DAY = 7;
    /**
     * 24 h × 60 min × 60 s × 1000 ms.
     */
    static final long MILLISECS_PER_DAY = 86400000;
    /**
     * Values of subscribeFlag; a new instance starts at SUBSCRIBE_FLAG_OFF.
     */
    public static final int SUBSCRIBE_FLAG_OFF = 0;
    public static final int SUBSCRIBE_FLAG_ON = 1;
    public static final int SUBSCRIBE_FLAG_PAUSE = 2;
    public static final int SUBSCRIBE_FLAG_POSTPONE = 3;
    private String artistPauseMsg;
    private List<String> starUser;
    private String subscribeDT;
    private int subscribeFlag = 0;
    private List<Integer> anniversaryDays = null;
    /**
     * Maps a subscription-day threshold to the longest input allowed from that day on.
     */
    private Map<Integer, Integer> maxInputLengthMap = null;
    private int resetReplyDay = 7;
    private String webCache = null;
    private List<StarTalkData> starTalkData = null;
    private String IOT_BUBBLE_SUB_TOPIC = null;
    private List<ChatMessage> personalMsgList = null;

    public List<Integer> getAnniversaryDays() {
        return this.anniversaryDays;
    }

    public String getArtistPauseMsg() {
        return this.artistPauseMsg;
    }

    /**
     * Picks the entry with the largest threshold key not above getSubscriptionDays(). With {1: 30,
     * 8: 50, 31: 100} and day 10, keys 1 and 8 qualify, so 8 wins and 50 is returned. A null or
     * empty map, or a day count below every key, gives 30.
     */
    public int getMaxInputLength() {
        Map<Integer, Integer> map = this.maxInputLengthMap;
        if (map != null && !map.isEmpty()) {
            int subscriptionDays = getSubscriptionDays();
            // -1 means no key has matched yet, and it lets a key of 0 win when the day count is 0,
            // as it is when subscribeDT is unset.
            int i = -1;
            for (Integer num : this.maxInputLengthMap.keySet()) {
                int intValue = num.intValue();
                if (intValue > i && intValue <= subscriptionDays) {
                    i = intValue;
                }
            }
            if (i >= 0) {
                return this.maxInputLengthMap.get(Integer.valueOf(i)).intValue();
            }
        }
        return 30;
    }

    public List<ChatMessage> getPersonalMsgList() {
        return this.personalMsgList;
    }

    public int getResetReplyDay() {
        return this.resetReplyDay;
    }

    public List<StarTalkData> getStarTalkData() {
        return this.starTalkData;
    }

    public List<String> getStarUser() {
        return this.starUser;
    }

    public String getSubscribeDT() {
        return this.subscribeDT;
    }

    public int getSubscribeFlag() {
        return this.subscribeFlag;
    }

    public String getSubscribeTopic() {
        return this.IOT_BUBBLE_SUB_TOPIC;
    }

    /**
     * Counts calendar days from the subscription date to the server's current time, counting the
     * subscription day itself as day 1. A null or empty subscribeDT gives 0.
     */
    public int getSubscriptionDays() {
        String str = this.subscribeDT;
        if (str == null || str.isEmpty()) {
            return 0;
        }
        Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        // Uses server time from AppPreferences rather than the device clock. Fields 11 to 14
        // (HOUR_OF_DAY, MINUTE, SECOND, MILLISECOND) are then zeroed to reach local midnight, and
        // the subscription time is truncated the same way.
        instance.setTimeInMillis(AppPreferences.getServerTimeMillis());
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        long parseTimestampKst = com.soldeno.lysn.tools.AppUtils.parseTimestampKst(this.subscribeDT);
        Calendar subscribeCalendar = Calendar.getInstance(TimeZone.getDefault());
        subscribeCalendar.setTimeInMillis(parseTimestampKst);
        subscribeCalendar.set(11, 0);
        subscribeCalendar.set(12, 0);
        subscribeCalendar.set(13, 0);
        subscribeCalendar.set(14, 0);
        // Subscribed yesterday at 23:00 and now 01:00: the midnights are one day apart, giving 1 +
        // 1 = 2. A subscription dated tomorrow gives -1 + 1 = 0.
        return (int) (((instance.getTimeInMillis() - subscribeCalendar.getTimeInMillis()) / MILLISECS_PER_DAY) + 1);
    }

    public String getWebCache() {
        return this.webCache;
    }

    /**
     * The subscribeDT, artistPauseMsg, webCache and topic checks call equals on this object's own
     * value. An instance with any of those null is therefore unequal to every object, itself
     * included. Lists and the map are compared through the AppUtils helpers.
     */
    public boolean isEqual(BubbleTalk bubbleTalk) {
        if (bubbleTalk == null) {
            return false;
        }
        if (this.subscribeDT == null || !this.subscribeDT.equals(bubbleTalk.subscribeDT) || this.subscribeFlag != bubbleTalk.subscribeFlag) {
            return false;
        }
        return this.artistPauseMsg != null && this.artistPauseMsg.equals(bubbleTalk.artistPauseMsg) && com.soldeno.lysn.tools.AppUtils.isListEqual(this.starUser, bubbleTalk.starUser) && com.soldeno.lysn.tools.AppUtils.isListEqual(this.anniversaryDays, bubbleTalk.anniversaryDays) && com.soldeno.lysn.tools.AppUtils.isMapEqual(this.maxInputLengthMap, bubbleTalk.maxInputLengthMap) && this.resetReplyDay == bubbleTalk.resetReplyDay && this.webCache != null && this.webCache.equals(bubbleTalk.webCache) && com.soldeno.lysn.tools.AppUtils.isListEqual(this.starTalkData, bubbleTalk.starTalkData) && com.soldeno.lysn.tools.AppUtils.isListEqual(this.personalMsgList, bubbleTalk.personalMsgList) && this.IOT_BUBBLE_SUB_TOPIC != null && this.IOT_BUBBLE_SUB_TOPIC.equals(bubbleTalk.IOT_BUBBLE_SUB_TOPIC);
    }

    /**
     * Null subscribeDT and topic are written as empty strings. Null lists are joined as empty
     * lists, and a null limits map becomes Gson's empty-object JSON. artistPauseMsg and webCache
     * go in as they are, null included.
     */
    public void onAddToDatabase(ContentValues contentValues) {
        String subscribeDT = getSubscribeDT();
        String str = "";
        if (subscribeDT == null) {
            subscribeDT = str;
        }
        contentValues.put("subscribeDT", subscribeDT);
        contentValues.put("subscribeFlag", Integer.valueOf(getSubscribeFlag()));
        contentValues.put("artistPauseMsg", getArtistPauseMsg());
        List<String> starUser = getStarUser();
        if (starUser == null) {
            starUser = new ArrayList<>();
        }
        contentValues.put("starUser", com.soldeno.lysn.tools.AppUtils.joinList(starUser, ","));
        List<Integer> anniversaryDays = getAnniversaryDays();
        if (anniversaryDays == null) {
            anniversaryDays = new ArrayList<>();
        }
        contentValues.put("anniversaryDays", com.soldeno.lysn.tools.AppUtils.joinList(anniversaryDays, ","));
        Map<Integer, Integer> map = this.maxInputLengthMap;
        if (map == null) {
            map = new HashMap<>();
        }
        // Written with ChatRoomManager2's Gson, the same instance setMaxInputLengthMap(String)
        // reads it back with.
        contentValues.put("maxInputLengthMap", ChatRoomManager2.getGson().toJson(map));
        contentValues.put("resetReplyDay", Integer.valueOf(getResetReplyDay()));
        contentValues.put("webCache", getWebCache());
        List<StarTalkData> list = this.starTalkData;
        // Without a star talk list, the key is left out of the values rather than written as null.
        if (list != null) {
            contentValues.put("starTalkData", ApiClient.Companion.toJson2(list));
        }
        String subscribeTopic = getSubscribeTopic();
        if (subscribeTopic != null) {
            str = getSubscribeTopic();
        }
        contentValues.put("IOT_BUBBLE_SUB_TOPIC", str);
    }

    /**
     * String fields are cast directly, so a value of another type throws ClassCastException;
     * numeric fields go through AppUtils.toInt.
     */
    public void putAll(Map<String, Object> map) {
        setSubscribeDT((String) map.get("subscribeDT"));
        setSubscribeFlag(AppUtils.toInt(map.get("subscribeFlag")));
        setArtistPauseMsg((String) map.get("artistPauseMsg"));
        setStarUser((List) map.get("starUser"));
        // anniversaryDays is always replaced, keeping only values that convert above 0. A missing
        // or non-list entry leaves an empty list, not null.
        ArrayList dayList = new ArrayList();
        Object anniversaryObj = map.get("anniversaryDays");
        if (anniversaryObj != null && (anniversaryObj instanceof List)) {
            for (Object dayObj : (List) anniversaryObj) {
                int day = AppUtils.toInt(dayObj);
                if (day > 0) {
                    dayList.add(Integer.valueOf(day));
                }
            }
        }
        setAnniversaryDays(dayList);
        // Each key and value passes through AppUtils.toInt, so the map ends up Integer to Integer
        // whatever the source held. A missing entry gives an empty map.
        HashMap hashMap = new HashMap();
        Object lengthMapObj = map.get("maxInputLengthMap");
        if (lengthMapObj != null && (lengthMapObj instanceof Map)) {
            Map map2 = (Map) lengthMapObj;
            for (Object keyObj : map2.keySet()) {
                int days = AppUtils.toInt(keyObj);
                int length = AppUtils.toInt(map2.get(keyObj));
                hashMap.put(Integer.valueOf(days), Integer.valueOf(length));
            }
        }
        setMaxInputLengthMap(hashMap);
        setResetReplyDay(AppUtils.toInt(map.get("resetReplyDay")));
        setWebCache((String) map.get("webCache"));
        Object starTalkObj = map.get("starTalkData");
        // starTalkData and personalMsgList are replaced only when the map holds a list; otherwise
        // they keep their previous values. Non-map entries are skipped.
        if (starTalkObj != null && (starTalkObj instanceof List)) {
            ArrayList starTalkList = new ArrayList();
            for (Object itemObj : (List) starTalkObj) {
                if (itemObj != null && (itemObj instanceof Map)) {
                    StarTalkData data = new StarTalkData();
                    data.putAll((Map) itemObj);
                    starTalkList.add(data);
                }
            }
            this.starTalkData = starTalkList;
        }
        setSubscribeTopic((String) map.get("IOT_BUBBLE_SUB_TOPIC"));
        Object personalMsgObj = map.get("personalMsgList");
        if (personalMsgObj != null && (personalMsgObj instanceof List)) {
            ArrayList messageList = new ArrayList();
            for (Object msgObj : (List) personalMsgObj) {
                if (msgObj != null && (msgObj instanceof Map)) {
                    // A message whose constructor throws is dropped, so the rest of the list still
                    // loads.
                    try {
                        messageList.add(new ChatMessage((Map) msgObj));
                    } catch (Exception unused) {
                    }
                }
            }
            this.personalMsgList = messageList;
        }
    }

    public void setAnniversaryDays(List<Integer> list) {
        this.anniversaryDays = list;
    }

    public void setArtistPauseMsg(String str) {
        this.artistPauseMsg = str;
    }

    public void setMaxInputLengthMap(Map<Integer, Integer> map) {
        this.maxInputLengthMap = map;
    }

    public void setResetReplyDay(int i) {
        this.resetReplyDay = i;
    }

    /**
     * Null, empty or unparseable text leaves the current list unchanged.
     */
    public void setStarTalkData(String str) {
        if (str != null && !str.isEmpty()) {
            // The anonymous TypeToken subclass keeps the List<StarTalkData> element type, which
            // erasure would otherwise lose, so Gson builds StarTalkData objects rather than maps.
            Type type = new TypeToken<List<StarTalkData>>() {
            }.getType();
            try {
                this.starTalkData = (List) ApiClient.Companion.getGson().fromJson(str, type);
            } catch (Exception unused) {
            }
        }
    }

    public void setStarUser(List<String> list) {
        this.starUser = list;
    }

    public void setSubscribeDT(String str) {
        this.subscribeDT = str;
    }

    public void setSubscribeFlag(int i) {
        this.subscribeFlag = i;
    }

    public void setSubscribeTopic(String str) {
        this.IOT_BUBBLE_SUB_TOPIC = str;
    }

    public void setWebCache(String str) {
        this.webCache = str;
    }

    /**
     * The declared HashMap<Integer, Integer> type makes Gson turn the JSON object's text keys back
     * into Integers. Null, empty or unparseable text keeps the current map.
     */
    public void setMaxInputLengthMap(String str) {
        if (str != null && !str.isEmpty()) {
            Type type = new TypeToken<HashMap<Integer, Integer>>() {
            }.getType();
            try {
                this.maxInputLengthMap = (Map) ChatRoomManager2.getGson().fromJson(str, type);
            } catch (Exception unused) {
            }
        }
    }
}
