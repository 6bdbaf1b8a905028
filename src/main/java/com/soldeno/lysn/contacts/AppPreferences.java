/*
 * Stores the app's settings and small per-user records in one private SharedPreferences file,
 * reached through a lazily created singleton. Many methods share one pattern: read a JSON string,
 * parse it with Gson into a list or map keyed by an id, change one entry, then serialize the whole
 * structure and write it back with apply or commit. Some groups of values (storage configuration,
 * alarm and sound flags, popup and badge toggles, sync flags, translate info) are also held in
 * in-memory maps so repeated reads skip the preferences lookup, and their setters update both.
 * resetInstance discards the instance-level maps, while the static translate cache and the
 * server-time fields survive it. Static helpers turn stored bucket and CDN names into file paths
 * and estimate server time from a stored server timestamp plus the elapsed-realtime clock.
 */
package com.soldeno.lysn.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.domains.EventSystemAlarmInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetMoreMenus;
import com.soldeno.lysn.data.model.api.ResponseGetMoreMenus;
import com.soldeno.lysn.domains.MoreInfo;
import com.soldeno.lysn.domains.SettingsInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.repository.AppState;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Many getters return a neutral default (null, -1, true, false or an empty string) for a null
 * Context instead of throwing; methods that read through MyApplication.getAppContext() take no
 * Context at all, and a few methods have no null check, so their Context must be non-null.
 */
public class AppPreferences {

    /**
     * Storage configuration keys, written by saveSettingsInfo and also used as keys into
     * awsConfigCache; every key in this group except awsHostKey has a matching getter below.
     */
    public final String awsHostKey =  "AWS_HOST";
    public final String awsProfileHostKey =  "AWS_PROFILE_HOST";
    public final String awsS3AccessKeyIdKey =  "AWS_S3_ACCESS_KEY_ID";
    public final String awsS3SecretKeyKey =  "AWS_S3_SECRET_KEY";
    public final String awsProfileBucketKey =  "AWS_PROFILE_BUCKET";
    public final String awsProfileCdnKey =  "AWS_PROFILE_CDN";
    public final String awsFileboxBucketKey = "AWS_FILEBOX_BUCKET";
    public final String awsFileboxCdnKey = "AWS_FILEBOX_CDN";
    public final String awsMoimPostsBucketKey = "AWS_MOIM_POSTS_BUCKET";
    public final String awsMoimPostsCdnKey = "AWS_MOIM_POSTS_CDN";
    public final String awsCalendarBucketKey = "AWS_CALENDAR_BUCKET";
    public final String awsCalendarCdnKey = "AWS_CALENDAR_CDN";

    /**
     * The first five of these keys are cached in alarmCache by their getters and setters, and the
     * five from alarmPauseTimeKey on are cached in settingsCache.
     */
    public final String alarmMsgKey = "alarmMsg";
    public final String alarmMsgPrevKey = "alarmMsgPrev";
    public final String alarmSoundKey = "alarmSound";
    public final String soundFileKey = "soundFile";
    public final String soundFileUriKey = "soundFile_uri";
    public final String alarmPauseTimeKey = "alarmPauseTime";
    public final String popupWhenLcdOffKey = "popupWhenLcdOff";
    public final String popupAlarmKey = "popupAlarm";
    public final String vibrationKey = "vibration";
    public final String iconBadgeKey = "icon_badge";

    /**
     * Video profile values are ints; both getters write a default back to storage on the first
     * read.
     */
    public final String videoProfileAutoPlayKey = "videoProfileAutoPlay";
    public final String videoProfileModeKey = "videoProfileMode";
    public final String keyboardEnterKeyModeKey = "keyboardEnterKeyMode";
    public final String recommendFriendRequestLastTimeKey = "recommendFriendRequestLastTime";
    public final String checkNewMoimAlarmLastTimeKey = "checkNewMoimAlarmLastTime";
    /**
     * Holds the token string written by setFirebaseToken and removed by clearFirebaseToken, both
     * with commit.
     */
    public final String firebaseTokenKey = "firebaseToken";
    /**
     * Read once per instance by getMqttTopicsCommon, which keeps the value in mqttTopicsCommon.
     */
    public final String mqttTopicsCommonKey = "mqtt_topics_common";

    public final String userFeaturesKey = "user_features";
    public final String eventCreateAllTargetKey = "event_create_all_target";
    public final String chatExportPopupKey = "chat_export_popup";

    /**
     * Filled lazily by getMqttTopicsCommon; the stored default text none is kept here too and
     * mapped to null on return, so a missing entry is not looked up again during this instance's
     * life.
     */
    private String mqttTopicsCommon;

    /**
     * Joins the profile CDN base and an object key with File.separator, which is / on Android; for
     * CDN base C and key k the result is C/k.
     */
    public static String buildProfileFilePath(Context context, String key) {
        return AppPreferences.getInstance().getAwsProfileCdn(context) + File.separator + key;
    }

    /**
     * Same join as buildProfileFilePath, but over the moim posts CDN base.
     */
    public static String buildMoimPostsFilePath(Context context, String key) {
        return AppPreferences.getInstance().getAwsMoimPostsCdn(context) + File.separator + key;
    }
    /**
     * Maps a bucket name back to its CDN base by comparing it with the stored profile, filebox,
     * moim posts and calendar bucket names in that order; the first equal name wins, and no match
     * or a null argument gives null.
     */
    public static String getCdnForBucket(Context context, String bucket) {
        if (bucket == null || context == null)
            return null;
        // The bucket getters return an empty string when nothing is stored, so an empty bucket
        // argument matches the first unset bucket in this chain.
        if (bucket.equals(AppPreferences.getInstance().getAwsProfileBucket())) {
            return AppPreferences.getInstance().getAwsProfileCdn(context);
        } else if (bucket.equals(AppPreferences.getInstance().getAwsFileboxBucket(context))) {
            return AppPreferences.getInstance().getAwsFileboxCdn(context);
        } else if (bucket.equals(AppPreferences.getInstance().getAwsMoimPostsBucket(context))){
            return AppPreferences.getInstance().getAwsMoimPostsCdn(context);
        } else if (bucket.equals(AppPreferences.getInstance().getAwsCalendarBucket(context))) {
            return AppPreferences.getInstance().getAwsCalendarCdn(context);
        }
        return null;
    }

    /**
     * Last server timestamp string; getServerTimeMillis parses it with
     * tools.AppUtils.getShortTimestampFormat, so it must be in that format. Being static, it
     * survives resetInstance.
     */
    private static String serverTime;
    /**
     * SystemClock.elapsedRealtime reading taken when serverTime was set; zero means it was never
     * set.
     */
    private static long serverTimeElapsed;

    /**
     * Estimates current server time as the parsed serverTime plus the elapsed-realtime time since
     * setServerTime. For example, a parsed value P with serverTimeElapsed 10,000 and
     * elapsedRealtime now 25,000 gives P + 15,000. Elapsed realtime is monotonic and counts deep
     * sleep, so changing the device clock does not shift the result.
     */
    public static long getServerTimeMillis() {
        // No server time yet, so the device wall clock is used.
        if (serverTime == null) {
            return new Date().getTime();
        }
        Date date = null;
        try {
            // This is tools.AppUtils, a different class from the imported
            // com.soldeno.lysn.AppUtils; a parse failure leaves date null, and the check below
            // then falls back.
            date = com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().parse(serverTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long elapsedMillis = SystemClock.elapsedRealtime();
        long delta = elapsedMillis - serverTimeElapsed;

        // Either a failed parse or a zero elapsed reading sends the result back to device
        // wall-clock time.
        if (date == null || serverTimeElapsed == 0) {
            return new Date().getTime();
        }
        return date.getTime() + delta;
    }

    /**
     * True once setServerTime has stored any non-null string; it says nothing about whether that
     * string parses.
     */
    public static boolean hasServerTime() {
        return serverTime != null;
    }

    /**
     * Captures the elapsed-realtime reading at the same moment so later calls can add the time
     * passed; passing null sends getServerTimeMillis back to device time.
     */
    public static void setServerTime(String time) {
        serverTime = time;
        serverTimeElapsed = SystemClock.elapsedRealtime();
    }

    /**
     * Static cache of parsed translate info keyed by room_, comm_ or calendar keys. Being static,
     * it outlives resetInstance. getTranslateInfo hands out the cached map itself, so a caller
     * that edits it changes later reads without touching storage.
     */
    private static HashMap<String, HashMap<String, String>> translateInfoCache = new HashMap<>();
    /**
     * Per-instance cache of storage configuration strings. Getters fill it on the first read, and
     * saveSettingsInfo updates it before its asynchronous apply, so this instance sees new values
     * at once.
     */
    private HashMap<String, String> awsConfigCache = new HashMap<>();
    /**
     * Holds Booleans for the alarm flags and Strings for the sound file entries; getters cast by
     * key, so each key must keep one value type.
     */
    private HashMap<String, Object> alarmCache = new HashMap<>();
    /**
     * Holds a Long for the pause time and Booleans for the popup, vibration and icon badge
     * toggles.
     */
    private HashMap<String, Object> settingsCache = new HashMap<>();
    /**
     * Holds an Integer 0 or 1 for autoSyncFriend and a Long for lastAutoSyncTime.
     */
    private HashMap<String, Object> syncCache = new HashMap<>();

    /**
     * Checks only the Wi-Fi network type through ConnectivityManager; a missing Context or system
     * service yields false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * One stored friend request entry. The short serialized names a and b are the field names in
     * the JSON under freindRequestReceive, so changing them would stop existing entries from
     * matching these fields.
     */
    public class FriendRequest {
        @SerializedName("a")
        public String userId;
        @SerializedName("b")
        public Boolean read = false;
    }

    /**
     * Package-visible singleton slot; getInstance fills it lazily and resetInstance swaps in a
     * fresh object.
     */
    static AppPreferences instance;
    /**
     * Returns the same object until resetInstance is called, and every per-instance cache lives on
     * that object.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * True only when the stored auto-play value is 1; the getter stores 1 on its first read, so an
     * untouched install counts as auto-play on.
     */
    public static boolean isVideoProfileAutoPlay(Context context) {
        return AppPreferences.getInstance().getVideoProfileAutoPlay(context) == 1;
    }

    /**
     * Mode 1 limits play to Wi-Fi; any other mode allows play, including the default 0 and the -1
     * returned for a null Context. For example, mode 1 with Wi-Fi off gives false, and mode 0
     * gives true.
     */
    public static boolean canPlayVideoProfile(Context context) {
        boolean canPlay = AppPreferences.getInstance().getVideoProfileMode(context) != 1;
        if (canPlay) {
            return true;
        }
        return isWifiConnected(context);
    }

    /**
     * Reads HELP_EMAIL as saved by saveSettingsInfo, through the application context; an empty
     * string when none was saved.
     */
    public static String getHelpEmail() {
        return MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getString("HELP_EMAIL", "");
    }

    /**
     * Formats the resource string with the help email as its single argument. The resource needs a
     * format specifier such as %s for the email to appear; without one, String.format ignores the
     * extra argument.
     */
    public static String getStringWithHelpEmail(Context context, int res) {
        if (context == null) {
            return null;
        }
        String string = context.getString(res);
        if (string == null) {
            return null;
        }
        return String.format(string, getHelpEmail());
    }

    /**
     * The translate way values are ints written by saveSettingsInfo; before any settings arrive,
     * bubble and custom default to 0 and moim to 1.
     */
    public static int getTranslateWayBubble(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getInt("TRANSLATE_WAY_BUBBLE", 0);
    }

    public static int getTranslateWayCustom(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getInt("TRANSLATE_WAY_CUSTOM", 0);
    }

    public static int getTranslateWayMoim(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getInt("TRANSLATE_WAY_MOIM", 1);
    }

    /**
     * Replacing the object drops every per-instance cache: storage config, alarm, settings, sync,
     * the more-menu list, ban words, the artist lists, the friend request parse cache and the MQTT
     * topics. Stored preferences, the static translate cache and the server-time fields stay.
     */
    public static void resetInstance() {
        instance = new AppPreferences();
    }

    /**
     * Returns the stored JSON array of user indexes. The result is null when the Context is null,
     * nothing is stored, or the JSON fails to parse; parse errors are swallowed.
     */
    public ArrayList<Integer> getNotificationNewFriendList(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("KeyNotificationNewFriendList", null);
        if (val == null) {
            return null;
        }
        ArrayList<Integer> userIdxs = null;
        Type friendRequestListType = new TypeToken<ArrayList<Integer>>(){}.getType();
        try {
            userIdxs = new Gson().fromJson(val, friendRequestListType);
        } catch (Exception e) {}
        return userIdxs;
    }

    /**
     * Rewrites the whole list: parse it, skip if the index is already there, append, then write
     * back with apply. apply updates the in-memory preferences at once and writes to disk later.
     * For example, stored [3, 7] plus 7 stays unchanged, while plus 9 becomes [3, 7, 9].
     */
    public void addNotificationNewFriend(Context context, int userIdx) {
        if (context == null) {
            return;
        }
        ArrayList<Integer> notificationIdxList = getNotificationNewFriendList(context);
        if (notificationIdxList == null) {
            notificationIdxList = new ArrayList<>();
        }
        // contains on a List<Integer> with an int argument boxes it, so the check compares by
        // value.
        if (notificationIdxList.contains(userIdx)) {
            return;
        }
        notificationIdxList.add(userIdx);
        Context appContext = context;
        SharedPreferences preferences = appContext.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        preferences.edit().putString("KeyNotificationNewFriendList", gson.toJson(notificationIdxList)).apply();
    }

    /**
     * Removes the key entirely, so the getter returns null afterwards rather than an empty list.
     */
    public void clearNotificationNewFriendList(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("KeyNotificationNewFriendList");
        editor.apply();
    }

    /**
     * Same read pattern as getNotificationNewFriendList, with Long ids under membershipCardList;
     * malformed JSON gives null.
     */
    public ArrayList<Long> getMembershipCardList(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("membershipCardList", null);
        if (val == null) {
            return null;
        }
        ArrayList<Long> artistList = null;
        Type artistListType = new TypeToken<ArrayList<Long>>(){}.getType();
        try {
            artistList = new Gson().fromJson(val, artistListType);
        } catch (Exception e) {}
        return artistList;
    }

    /**
     * A null list is ignored rather than clearing the stored one, while an empty list is stored as
     * [].
     */
    public void setMembershipCardList(Context context, List<Long> artistList) {
        if (context == null) {
            return;
        }
        if (artistList != null) {
            SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            preferences.edit().putString("membershipCardList", gson.toJson(artistList)).apply();
        }
    }

    /**
     * commit writes to disk before returning. The getter's default is 1 both for a missing value
     * and for a null Context.
     */
    public void setKeyboardEnterKeyMode(Context context, int mode){
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = preferences.edit();
        editor.putInt(keyboardEnterKeyModeKey, mode);
        editor.commit();
    }

    public int getKeyboardEnterKeyMode(Context context){
        if (context == null) {
            return 1;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        int mode = preferences.getInt(keyboardEnterKeyModeKey, 1);
        return mode;
    }

    /**
     * Private reader for the JSON id list under artistAlreadyMoimJoin; malformed JSON gives null,
     * which the callers below treat as an empty list.
     */
    private ArrayList<Long> getAlreadyJoinedMoimIds(Context context) {

        if (context == null) {
            return null;
        }

        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("artistAlreadyMoimJoin", null);
        if (val == null) {
            return null;
        }
        ArrayList<Long> moimIds = null;
        Type moimListType = new TypeToken<ArrayList<Long>>(){}.getType();
        try {
            moimIds = new Gson().fromJson(val, moimListType);
        } catch (Exception e) {}
        return moimIds;
    }

    /**
     * Appends a moim id only when it is not already present, so each id is stored once; for
     * example, [10] plus 10 stays [10], and plus 12 becomes [10, 12].
     */
    public void addAlreadyMoimJoin(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        ArrayList<Long> moimIds = getAlreadyJoinedMoimIds(context);
        if (moimIds == null) {
            moimIds = new ArrayList<>();
        }
        // moimIdx is a long, so contains boxes it to Long and matches the Long values Gson
        // produced from the TypeToken.
        if (moimIds.contains(moimIdx)) {
            return;
        }
        moimIds.add(moimIdx);
        Context appContext = context;
        SharedPreferences preferences = appContext.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        preferences.edit().putString("artistAlreadyMoimJoin", gson.toJson(moimIds)).apply();
    }

    /**
     * False for a null Context, when no list is stored, or when the id is absent.
     */
    public boolean isAlreadyMoimJoined(Context context, long moimIdx) {
        if (context == null) {
            return false;
        }
        ArrayList<Long> moimIds = getAlreadyJoinedMoimIds(context);
        if (moimIds == null) {
            return false;
        }
        if (moimIds.contains(moimIdx)) {
            return true;
        }
        return false;
    }

    /**
     * Gson.fromJson returns null for a null string, so no stored value gives null. There is no
     * try/catch here, so malformed JSON throws to the caller.
     */
    public List<Long> getNoMoreViewJoinToAce(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        List<Long> moimIds = (ArrayList<Long>)(new Gson().fromJson(preferences.getString("no_more_view_join_to_ace", null),
                new TypeToken<ArrayList<Long>>(){}.getType()));
        return moimIds;
    }

    /**
     * The list is rewritten on every call, even when the id was already present, and it stays free
     * of duplicates.
     */
    public void addNoMoreViewJoinToAce(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        List<Long> moimIds = getNoMoreViewJoinToAce(context);
        if (moimIds == null) {
            moimIds = new ArrayList<>();
        }
        if (!moimIds.contains(moimIdx)) {
            moimIds.add(moimIdx);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("no_more_view_join_to_ace", new Gson().toJson(moimIds));
        editor.apply();
    }

    /**
     * Same shape as getNoMoreViewJoinToAce for the invite view list; malformed JSON likewise
     * throws to the caller.
     */
    public List<Long> getNoMoreViewInviteView(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        List<Long> moimIds = (ArrayList<Long>)(new Gson().fromJson(preferences.getString("no_more_view_invite_view", null),
                new TypeToken<ArrayList<Long>>(){}.getType()));
        return moimIds;
    }

    /**
     * Adds the id once and writes with commit, so the change is on disk when this returns.
     */
    public void addNoMoreViewInviteView(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        List<Long> moimIds = getNoMoreViewInviteView(context);
        if (getNoMoreViewInviteView(context) == null) {
            moimIds = new ArrayList<>();
        }
        if (!moimIds.contains(moimIdx)) {
            moimIds.add(moimIdx);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("no_more_view_invite_view", new Gson().toJson(moimIds));
        editor.commit();
    }

    /**
     * Returns the calendar ids that have an event alarm registered; null when nothing is stored or
     * the Context is null.
     */
    public List<Long> getRegistrationEventAlarmCalendarList(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("registration_event_alarm_calendar_list", null);
        List<Long> list = null;
        if (cacheList != null) {
            Type calendarListType = new TypeToken<List<Long>>(){}.getType();
            list = new Gson().fromJson(cacheList, calendarListType);
        }
        return list;
    }
    /**
     * Appends calendarIdx once, and returns early without writing when it is already listed.
     */
    public void addRegistrationEventAlarmCalendar(Context context, long calendarIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("registration_event_alarm_calendar_list", null);
        List<Long> list = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type calendarListType = new TypeToken<List<Long>>(){}.getType();
            list = gson.fromJson(cacheList, calendarListType);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.contains(calendarIdx)) {
            return;
        }
        list.add(calendarIdx);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("registration_event_alarm_calendar_list", gson.toJson(list));
        editor.apply();
    }
    /**
     * Removes the whole registration list synchronously; entries under event_system_alarm_list and
     * events in CalendarEventCache are left as they are.
     */
    public void clearRegistrationEventAlarmCalendarList(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("registration_event_alarm_calendar_list");
        editor.commit();
    }

    /**
     * Undoes one registration: removes calendarIdx from the registration list, then clears the
     * system alarm info on the cached Event for that id and caches it again. In this class it is
     * called only from removeEventSystemAlarm.
     */
    private void clearRegisteredEventAlarm(Context context, long calendarIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("registration_event_alarm_calendar_list", null);
        List<Long> list = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type calendarListType = new TypeToken<List<Long>>(){}.getType();
            list = gson.fromJson(cacheList, calendarListType);
        }
        // Nothing stored means nothing is registered, so neither the list nor the event cache is
        // touched.
        if (list == null) {
            return;
        }
        if (list.contains(calendarIdx)) {
            // calendarIdx is a long, so Java boxes it and picks remove(Object); the matching value
            // is deleted, not treated as an index.
            list.remove(calendarIdx);
        }
        // The list is written back even when the id was absent, which leaves its content
        // unchanged.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("registration_event_alarm_calendar_list", gson.toJson(list));
        editor.apply();

        // Only an event already held by CalendarEventCache is updated; it goes back through
        // cacheEvents as a one-element list with its alarm info set to null.
        if (CalendarEventCache.getInstance().getCachedEvent(calendarIdx) != null) {
            Event cachedEvent = CalendarEventCache.getInstance().getCachedEvent(calendarIdx);
            cachedEvent.setEventSystemAlarmInfo(null);

            List<Event> eventList = new ArrayList<>();
            eventList.add(cachedEvent);
            CalendarEventCache.getInstance().cacheEvents(eventList);
        }

    }

    /**
     * Returns an empty map rather than null when the Context is null or nothing is stored.
     * Otherwise it returns the stored JSON object parsed with Long keys, so a stored key "12"
     * becomes 12L.
     */
    public HashMap<Long, EventSystemAlarmInfo> getEventSystemAlarmList(Context context) {
        HashMap<Long, EventSystemAlarmInfo> eventIdxAlarmSeqMapInfo = new HashMap<>();
        if (context == null) {
            return eventIdxAlarmSeqMapInfo;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("event_system_alarm_list", null);
        Gson gson = new Gson();
        if (cacheList != null) {
            Type calendarListType = new TypeToken<HashMap<Long, EventSystemAlarmInfo>>(){}.getType();
            eventIdxAlarmSeqMapInfo = gson.fromJson(cacheList, calendarListType);
        }
        return eventIdxAlarmSeqMapInfo;
    }

    /**
     * Parses the whole map and picks one entry; null when the Context is null, nothing is stored,
     * or the id is absent.
     */
    public EventSystemAlarmInfo getEventSystemAlarmInfo(Context context, long calendarIdx) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("event_system_alarm_list", null);
        EventSystemAlarmInfo eventSystemAlarmInfo = null;
        if (cacheList != null) {
            Type calendarListType = new TypeToken<HashMap<Long, EventSystemAlarmInfo>>(){}.getType();
            HashMap<Long, EventSystemAlarmInfo> eventIdxAlarmSeqMapInfo = new Gson().fromJson(cacheList, calendarListType);
            if (eventIdxAlarmSeqMapInfo != null && eventIdxAlarmSeqMapInfo.containsKey(calendarIdx)) {
                eventSystemAlarmInfo = eventIdxAlarmSeqMapInfo.get(calendarIdx);
            }
        }
        return eventSystemAlarmInfo;
    }

    /**
     * Stores the caller's JSON as given, with no check. It must have the HashMap<Long,
     * EventSystemAlarmInfo> shape that the readers parse. Null JSON leaves the old value in place.
     */
    public void setEventSystemAlarmList(Context context, String json) {
        if (context == null) {
            return;
        }
        if (json == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("event_system_alarm_list", json);
        editor.apply();
    }

    /**
     * Removes one event's alarm entry. Only when that entry was present does it also clear the
     * registration and cached alarm info through clearRegisteredEventAlarm, then write the reduced
     * map back.
     */
    public void removeEventSystemAlarm(Context context, long eventIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("event_system_alarm_list", null);
        HashMap<Long, EventSystemAlarmInfo> eventIdxAlarmSeqMapInfo = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type calendarListType = new TypeToken<HashMap<Long, EventSystemAlarmInfo>>(){}.getType();
            eventIdxAlarmSeqMapInfo = gson.fromJson(cacheList, calendarListType);
        }
        if (eventIdxAlarmSeqMapInfo == null) {
            return;
        }
        // An empty map has nothing to remove, so no write and no registration change happen.
        if (eventIdxAlarmSeqMapInfo.size() <= 0) {
            return;
        }
        if (!eventIdxAlarmSeqMapInfo.containsKey(eventIdx)) {
            return;
        }
        eventIdxAlarmSeqMapInfo.remove(eventIdx);

        // Runs before the map is written back; both writes go through apply on the same
        // preferences file.
        clearRegisteredEventAlarm(context, eventIdx);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("event_system_alarm_list", gson.toJson(eventIdxAlarmSeqMapInfo));
        editor.apply();
    }


    /**
     * Records the request time under the caller's key before the network call, so the time is
     * saved whatever the outcome. The callback then forwards only the success flag, and it may be
     * null.
     */
    public void requestMoreMenus(Context context, String key, AppUtils.ResultCallback resultCallback) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        // The timestamp uses tools.AppUtils.getTimestampFormat, not the short format that
        // getServerTimeMillis parses.
        editor.putString(key, com.soldeno.lysn.tools.AppUtils.getTimestampFormat().format(new Date())).apply();
        RequestGetMoreMenus requestGetMoreMenus = new RequestGetMoreMenus(UserInfoManager.inst().getMyUserIdx());
        // Passes the current menu list from getMoreInfoList along with the request built from the
        // user index.
        UserRepository.Companion.getInstance().loadMoreMenus(requestGetMoreMenus, AppPreferences.getInstance().getMoreInfoList(context), new IOnRequestListener<ResponseGetMoreMenus>() {
            @Override
            public void onResult(boolean b, ResponseGetMoreMenus responseGetMoreMenus) {
                if (resultCallback != null) {
                    resultCallback.onResult(b);
                }
            }
        });
    }

    // Keeps the most recent entries first, at most three of them.
    public void saveEventNotificationIdMap(Context context, long calendarIdx, Integer notificationId) {
        // Stored as a JSON array of single-entry objects, each mapping a calendar id to a
        // notification id, with the newest first.
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String cacheList = sharedPreferences.getString("event_notification_id_map_list", null);
        // The first save starts a one-element list and commits it.
        if (cacheList == null) {
            ArrayList<HashMap<Long, Integer>> arrayList = new ArrayList<>();
            HashMap<Long, Integer> hashMap = new HashMap<>();

            hashMap.put(calendarIdx, notificationId);
            arrayList.add(hashMap);
            editor.putString("event_notification_id_map_list", gson.toJson(arrayList));
            editor.commit();
        } else {
            // Gson turns each object key back into a Long through the TypeToken, so containsKey
            // below matches the long calendarIdx after boxing.
            ArrayList<HashMap<Long, Integer>> arrayList = gson.fromJson(cacheList, new TypeToken<ArrayList<HashMap<Long, Integer>>>(){}.getType());
            if(arrayList != null && arrayList.size() > 0){

                boolean isContain = false;
                int alreadyIndex = 0;
                // Finds the entry that already holds calendarIdx. Because this method moves a
                // repeated id instead of adding it again, a list it built holds each id at most
                // once.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).containsKey(calendarIdx)) {
                        alreadyIndex = i;
                        isContain = true;
                        break;
                    }
                }

                // An existing id moves to the front with its new notification id, and the size
                // stays the same. For example, [{A:1},{B:2},{C:3}] saving B:5 gives
                // [{B:5},{A:1},{C:3}].
                if (isContain) {
                    arrayList.remove(alreadyIndex);
                    HashMap<Long, Integer> filteredHashMap = new HashMap<>();
                    filteredHashMap.put(calendarIdx, notificationId);
                    arrayList.add(0, filteredHashMap);
                } else {
                    // A new id first drops the last, oldest entry when three are held, then goes
                    // to the front. For example, [{A:1},{B:2},{C:3}] saving D:4 gives
                    // [{D:4},{A:1},{B:2}].
                    int MAX_SIZE = 3;
                    if (arrayList.size() >= MAX_SIZE) {
                        arrayList.remove(arrayList.size() - 1);
                    }
                    HashMap<Long, Integer> filteredHashMap = new HashMap<>();
                    filteredHashMap.put(calendarIdx, notificationId);
                    arrayList.add(0, filteredHashMap);
                }
                editor.putString("event_notification_id_map_list", gson.toJson(arrayList));
                editor.commit();
            }
        }
    }

    /**
     * Returns the newest-first list written by saveEventNotificationIdMap, or null when nothing is
     * stored.
     */
    public ArrayList<HashMap<Long, Integer>> getEventNotificationIdMapList(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("event_notification_id_map_list", null);
        ArrayList<HashMap<Long, Integer>> arrayList = null;
        if (cacheList != null) {
            arrayList = new Gson().fromJson(cacheList, new TypeToken<ArrayList<HashMap<Long, Integer>>>(){}.getType());
        }
        return arrayList;
    }

    /**
     * Hands out notification ids that increase across launches. The first call returns 0, and each
     * later call returns the stored value plus one; after Integer.MAX_VALUE it restarts at 0. For
     * example, a stored 41 returns and stores 42.
     */
    public int generateEventNotificationUniqueId(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        int nextId = 0;

        int current = sharedPreferences.getInt("event_notification_unique_id", -1);
        // A stored -1 (nothing yet) leaves nextId at 0, and so does the maximum int, which keeps
        // the increment from overflowing into a negative id.
        if (current >= 0 && sharedPreferences.getInt("event_notification_unique_id", 0) < Integer.MAX_VALUE) {
            nextId = sharedPreferences.getInt("event_notification_unique_id", 0) + 1;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("event_notification_unique_id", nextId);
        // commit writes synchronously, so the new id is on disk before it is returned.
        editor.commit();

        return nextId;
    }

    /**
     * Stores a time under event_new_notification_flag; the getter returns -1 when none is stored
     * or the Context is null.
     */
    public void setEventNewNotificationFlag(Context context, long time) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("event_new_notification_flag", time);
        editor.commit();
    }

    public long getEventNewNotificationFlag(Context context) {
        if (context == null) {
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getLong("event_new_notification_flag", -1);
    }

    /**
     * Keeps the calendar notification index last marked as read; the getter gives -1 when none is
     * stored.
     */
    public void setReadCalendarNewNotificationIdx(Context context, long calendarIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("read_calendar_new_notification_idx", calendarIdx);
        editor.commit();
    }

    public long getReadCalendarNewNotificationIdx(Context context) {
        if (context == null) {
            return -1L;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("read_calendar_new_notification_idx", -1L);
    }

    /**
     * Removes the list, so the next saveEventNotificationIdMap starts a fresh one.
     */
    public void clearEventNotificationIdMapList(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.remove("event_notification_id_map_list");
        editor.apply();
    }

    /**
     * Moim counterpart of the read calendar index; -1 means none stored.
     */
    public void setReadMoimNewNotificationIdx(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("read_moim_new_notification_idx", moimIdx);
        editor.commit();
    }

    public long getReadMoimNewNotificationIdx(Context context) {
        if (context == null) {
            return -1L;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("read_moim_new_notification_idx", -1L);
    }

    /**
     * Stores a time for the moim new-notification flag; the getter returns -1 when it is absent.
     */
    public void setMoimNewNotificationFlag(Context context, long time) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("moim_new_notification_flag", time);
        editor.commit();
    }

    public long getMoimNewNotificationFlag(Context context) {
        if (context == null) {
            return -1L;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getLong("moim_new_notification_flag", -1);
    }

    /**
     * The common push index last notified; the getter returns -1 until one is stored.
     */
    public void setCommonNewNotificationFlag(Context context, long idx) {
        if (context == null) {
            return;
        }
        // The chained commit writes synchronously, and its boolean result is not used.
        context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit().putLong("common_new_notification_flag", idx).commit();
    }

    public long getCommonNewNotificationFlag(Context context) {
        if (context == null) {
            return -1L;
        }
        return context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getLong("common_new_notification_flag", -1);
    }

    // Keeps the most recent entries first, at most three of them.
    public void saveMoimNotificationIdMap(Context context, long moimIdx, int notificationId) {
        // Same newest-first, at-most-three layout as saveEventNotificationIdMap, keyed by moim id
        // under moim_notification_id_map_list.
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String cacheList = sharedPreferences.getString("moim_notification_id_map_list", null);
        if (cacheList == null) {
            ArrayList<HashMap<Long, Integer>> arrayList = new ArrayList<>();
            HashMap<Long, Integer> hashMap = new HashMap<>();

            hashMap.put(moimIdx, notificationId);
            arrayList.add(hashMap);
            editor.putString("moim_notification_id_map_list", gson.toJson(arrayList));
            editor.commit();
        } else {
            ArrayList<HashMap<Long, Integer>> arrayList = gson.fromJson(cacheList, new TypeToken<ArrayList<HashMap<Long, Integer>>>(){}.getType());
            if(arrayList != null && arrayList.size() > 0){

                boolean isContain = false;
                int alreadyIndex = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).containsKey(moimIdx)) {
                        alreadyIndex = i;
                        isContain = true;
                        break;
                    }
                }

                // An existing moim id moves to the front with its new notification id, and the
                // list keeps its size.
                if (isContain) {
                    arrayList.remove(alreadyIndex);
                    HashMap<Long, Integer> filteredHashMap = new HashMap<>();
                    filteredHashMap.put(moimIdx, notificationId);
                    arrayList.add(0, filteredHashMap);
                } else {
                    // A new moim id drops the oldest of three entries before it is inserted at the
                    // front.
                    int MAX_SIZE = 3;
                    if (arrayList.size() >= MAX_SIZE) {
                        arrayList.remove(arrayList.size() - 1);
                    }
                    HashMap<Long, Integer> filteredHashMap = new HashMap<>();
                    filteredHashMap.put(moimIdx, notificationId);
                    arrayList.add(0, filteredHashMap);
                }
                editor.putString("moim_notification_id_map_list", gson.toJson(arrayList));
                editor.commit();
            }
        }
    }

    /**
     * Returns the newest-first moim list, or null when nothing is stored.
     */
    public ArrayList<HashMap<Long, Integer>> getMoimNotificationIdMapList(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_notification_id_map_list", null);
        ArrayList<HashMap<Long, Integer>> arrayList = null;
        if (cacheList != null) {
            arrayList = new Gson().fromJson(cacheList, new TypeToken<ArrayList<HashMap<Long, Integer>>>(){}.getType());
        }
        return arrayList;
    }

    /**
     * Removes the key, so the next save starts a new list.
     */
    public void clearMoimNotificationIdMapList(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.remove("moim_notification_id_map_list");
        editor.apply();
    }

    /**
     * Last time new event alarms were checked; the getter's default of 0 means never.
     */
    public void setCheckNewEventAlarmLastTime(Context context, long lastTime) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putLong("check_new_event_alarm_last_time", lastTime);
        editor.commit();
    }
    public long getCheckNewEventAlarmLastTime(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        long lastTime = preferences.getLong("check_new_event_alarm_last_time", 0);
        return lastTime;
    }

    /**
     * Moim counterpart, stored under the literal key check_new_moim_alarm_last_time; the getter's
     * default of 0 means never.
     */
    public void setCheckNewMoimAlarmLastTime(Context context, long lastTime) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putLong("check_new_moim_alarm_last_time", lastTime);
        editor.commit();
    }
    public long getCheckNewMoimAlarmLastTime(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        long lastTime = preferences.getLong("check_new_moim_alarm_last_time", 0);
        return lastTime;
    }


    /**
     * Per-moim marker strings are kept in one JSON object keyed by moim id. This replaces one
     * entry and rewrites the object, so {5:a} with moim 7 set to b becomes {5:a, 7:b}.
     */
    public void setMoimAlbumNewMarker(Context context, long moimIdx, String newMarker) {
        if (context == null) {
            return;
        }
        HashMap<Long, String> moimIdNewMarkerMapList = getMoimAlbumNewMarker(context);
        if (getMoimAlbumNewMarker(context) == null) {
            moimIdNewMarkerMapList = new HashMap<>();
        }
        moimIdNewMarkerMapList.put(moimIdx, newMarker);
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putString("moim_album_new_marker", new Gson().toJson(moimIdNewMarkerMapList));
        editor.apply();
    }

    /**
     * Returns the whole moim-to-marker map, or null when nothing is stored.
     */
    public HashMap<Long, String> getMoimAlbumNewMarker(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        HashMap<Long, String> moimNewMarkerMapList = null;
        String moimNewMarkersStr = sharedPreferences.getString("moim_album_new_marker", null);
        if (moimNewMarkersStr != null) {
            moimNewMarkerMapList = gson.fromJson(moimNewMarkersStr, new TypeToken<HashMap<Long, String>>(){}.getType());
        }
        return moimNewMarkerMapList;
    }

    /**
     * Same one-entry replace as setMoimAlbumNewMarker, under moim_calendar_new_marker.
     */
    public void setMoimCalendarNewMarker(Context context, long moimIdx, String newMarker) {
        if (context == null) {
            return;
        }
        HashMap<Long, String> moimIdNewMarkerMapList = getMoimCalendarNewMarker(context);
        if (getMoimCalendarNewMarker(context) == null) {
            moimIdNewMarkerMapList = new HashMap<>();
        }
        moimIdNewMarkerMapList.put(moimIdx, newMarker);
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putString("moim_calendar_new_marker", new Gson().toJson(moimIdNewMarkerMapList));
        editor.apply();
    }

    /**
     * Returns the whole calendar marker map, or null when absent.
     */
    public HashMap<Long, String> getMoimCalendarNewMarker(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        HashMap<Long, String> moimNewMarkerMapList = null;
        String moimNewMarkersStr = sharedPreferences.getString("moim_calendar_new_marker", null);
        if (moimNewMarkersStr != null) {
            moimNewMarkerMapList = gson.fromJson(moimNewMarkersStr, new TypeToken<HashMap<Long, String>>(){}.getType());
        }
        return moimNewMarkerMapList;
    }

    /**
     * A two-level map from moim id to menu id to marker. The moim's inner map is created on first
     * use and put back after the change, so {} with (3, 9, x) becomes {3:{9:x}}.
     */
    public void setMoimMenuNewMarker(Context context, long moimIdx, long moimMenuIdx, String newMarker) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String menuMarkersStr = sharedPreferences.getString("moim_menu_new_marker", null);
        Map<Long, Map<Long, String>> menuMarkersMap = null;
        if (menuMarkersStr != null) {
            menuMarkersMap = gson.fromJson(menuMarkersStr, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType());
        }
        if (menuMarkersMap == null) {
            menuMarkersMap = new HashMap<>();
        }
        Map<Long, String> menuMarkersList = null;
        if (menuMarkersMap.containsKey(moimIdx)) {
            menuMarkersList = menuMarkersMap.get(moimIdx);
        } else {
            menuMarkersList = new HashMap<>();
        }
        menuMarkersList.put(moimMenuIdx, newMarker);
        menuMarkersMap.put(moimIdx, menuMarkersList);
        menuMarkersStr = gson.toJson(menuMarkersMap);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_menu_new_marker", menuMarkersStr).apply();
    }

    /**
     * Returns only the given moim's inner menu map, or null when nothing is stored for it.
     */
    public Map<Long, String> getMoimMenuNewMarker(Context context, long moimIdx) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String menuMarkersStr = sharedPreferences.getString("moim_menu_new_marker", null);
        Map<Long, Map<Long, String>> menuMarkersMap = null;
        if (menuMarkersStr != null) {
            menuMarkersMap = gson.fromJson(menuMarkersStr, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType());
            if (menuMarkersMap != null && menuMarkersMap.containsKey(moimIdx)) {
                return menuMarkersMap.get(moimIdx);
            }
        }
        return null;
    }

    /**
     * Drops every menu marker of one moim at once; nothing is written when the moim had none.
     */
    public void removeMoimMenuNewMarker(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String menuMarkersStr = sharedPreferences.getString("moim_menu_new_marker", null);
        Map<Long, Map<Long, String>> menuMarkersMap = null;
        if (menuMarkersStr != null) {
            menuMarkersMap = gson.fromJson(menuMarkersStr, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType());
            if (menuMarkersMap != null && menuMarkersMap.containsKey(moimIdx)) {
                menuMarkersMap.remove(moimIdx);
                menuMarkersStr = gson.toJson(menuMarkersMap);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("moim_menu_new_marker", menuMarkersStr);
                editor.apply();
            }
        }
    }

    /**
     * Same one-entry replace as the album markers, under moim_new_marker.
     */
    public void setMoimNewMarker(Context context, long moimIdx, String newMarker) {
        if (context == null) {
            return;
        }
        HashMap<Long, String> moimIdNewMarkerMapList = getMoimNewMarker(context);
        if (getMoimNewMarker(context) == null) {
            moimIdNewMarkerMapList = new HashMap<>();
        }
        moimIdNewMarkerMapList.put(moimIdx, newMarker);
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putString("moim_new_marker", new Gson().toJson(moimIdNewMarkerMapList));
        editor.apply();
    }


    /**
     * Returns the whole moim marker map, or null when absent.
     */
    public HashMap<Long, String> getMoimNewMarker(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        HashMap<Long, String> moimNewMarkerMapList = null;
        String moimNewMarkersStr = sharedPreferences.getString("moim_new_marker", null);
        if (moimNewMarkersStr != null) {
            moimNewMarkerMapList = gson.fromJson(moimNewMarkersStr, new TypeToken<HashMap<Long, String>>(){}.getType());
        }
        return moimNewMarkerMapList;
    }

    /**
     * Returns the whole map from moim id to comment alarm mode, or null when absent; its values
     * come from setMoimCommentAlarmSettingMode or the bulk save from MoimInfo.
     */
    public HashMap<Long, Integer> getMoimCommentAlarmSettingMode(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_comment_alarm_setting_mode", null);
        HashMap<Long, Integer> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Integer>>(){}.getType();
            map = gson.fromJson(cacheList, type);
        }
        return map;
    }

    /**
     * Sets one moim's mode and rewrites the map, creating the map when none is stored.
     */
    public void setMoimCommentAlarmSettingMode(Context context, long moimIdx, int mode) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_comment_alarm_setting_mode", null);
        HashMap<Long, Integer> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Integer>>(){}.getType();
            map = gson.fromJson(cacheList, type);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(moimIdx, mode);
        cacheList = gson.toJson(map);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_comment_alarm_setting_mode", cacheList);
        editor.apply();
    }

    /**
     * Removes one moim's mode; nothing is written when the map is missing or lacks the id.
     */
    public void removeMoimCommentAlarmSetting(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_comment_alarm_setting_mode", null);
        HashMap<Long, Integer> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Integer>>(){}.getType();
            map = gson.fromJson(cacheList, type);
            if (map == null) {
                return;
            }
            if (map.containsKey(moimIdx)) {
                map.remove(moimIdx);
                cacheList = gson.toJson(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("moim_comment_alarm_setting_mode", cacheList);
                editor.apply();
            }
        }
    }

    /**
     * Stores PostsViewOptions per moim in one JSON object. Gson serializes the fields of the
     * options, so stored data depends on those field names.
     */
    public void setMoimCommentsViewOptions(Context context, long moimIdx, PostsViewOptions options) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_comments_view_options", null);
        Map<Long, PostsViewOptions> optionsMap = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, PostsViewOptions>>(){}.getType();
            optionsMap = gson.fromJson(cacheList, type);
        }
        if (optionsMap == null) {
            optionsMap = new HashMap<>();
        }
        optionsMap.put(moimIdx, options);
        cacheList = gson.toJson(optionsMap);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_comments_view_options", cacheList);
        editor.apply();
    }

    /**
     * Falls back to a fresh default PostsViewOptions for an unknown moim or missing data, so
     * callers get null only for a null Context.
     */
    public PostsViewOptions getMoimCommentsViewOptions(Context context, long moimIdx) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_comments_view_options", null);
        Map<Long, PostsViewOptions> optionsMap = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, PostsViewOptions>>(){}.getType();
            optionsMap = gson.fromJson(cacheList, type);
        }
        if (optionsMap != null && optionsMap.containsKey(moimIdx)) {
            return optionsMap.get(moimIdx);
        }
        return new PostsViewOptions();
    }

    /**
     * Removes one moim's comment view options; nothing is written when there were none.
     */
    public void removeMoimCommentsViewOptions(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_comments_view_options", null);
        Map<Long, PostsViewOptions> optionsMap = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, PostsViewOptions>>(){}.getType();
            optionsMap = gson.fromJson(cacheList, type);
            if (optionsMap != null && optionsMap.containsKey(moimIdx)) {
                optionsMap.remove(moimIdx);
                cacheList = gson.toJson(optionsMap);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("moim_comments_view_options", cacheList);
                editor.apply();
            }
        }
    }

    /**
     * Same per-moim storage as setMoimCommentsViewOptions, under moim_posts_view_options.
     */
    public void setMoimPostsViewOptions(Context context, long moimIdx, PostsViewOptions options) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_posts_view_options", null);
        Map<Long, PostsViewOptions> optionsMap = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, PostsViewOptions>>(){}.getType();
            optionsMap = gson.fromJson(cacheList, type);
        }
        if (optionsMap == null) {
            optionsMap = new HashMap<>();
        }
        optionsMap.put(moimIdx, options);
        cacheList = gson.toJson(optionsMap);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_posts_view_options", cacheList);
        editor.apply();
    }

    /**
     * Returns the stored posts options, or a new default PostsViewOptions when none exist.
     */
    public PostsViewOptions getMoimPostsViewOptions(Context context, long moimIdx) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_posts_view_options", null);
        Map<Long, PostsViewOptions> optionsMap = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, PostsViewOptions>>(){}.getType();
            optionsMap = gson.fromJson(cacheList, type);
        }
        if (optionsMap != null && optionsMap.containsKey(moimIdx)) {
            return optionsMap.get(moimIdx);
        }
        return new PostsViewOptions();
    }

    /**
     * Removes one moim's posts view options, writing only when the entry existed.
     */
    public void removeMoimPostsViewOptions(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_posts_view_options", null);
        Map<Long, PostsViewOptions> optionsMap = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, PostsViewOptions>>(){}.getType();
            optionsMap = gson.fromJson(cacheList, type);
        }
        if (optionsMap != null && optionsMap.containsKey(moimIdx)) {
            optionsMap.remove(moimIdx);
            cacheList = gson.toJson(optionsMap);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("moim_posts_view_options", cacheList);
            editor.apply();
        }
    }


    /**
     * Returns the whole map from moim id to post alarm mode, or null when absent.
     */
    public HashMap<Long, Integer> getMoimPostAlarmSettingMode(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_post_alarm_setting_mode", null);
        HashMap<Long, Integer> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Integer>>(){}.getType();
            map = gson.fromJson(cacheList, type);
        }
        return map;
    }

    /**
     * Sets one moim's post alarm mode, creating the map when none is stored.
     */
    public void setMoimPostAlarmSettingMode(Context context, long moimIdx, int mode) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_post_alarm_setting_mode", null);
        HashMap<Long, Integer> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Integer>>(){}.getType();
            map = gson.fromJson(cacheList, type);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(moimIdx, mode);
        cacheList = gson.toJson(map);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_post_alarm_setting_mode", cacheList);
        editor.apply();
    }

    /**
     * Removes one moim's post alarm mode; no write when there is no map or no entry.
     */
    public void removeMoimPostAlarmSetting(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_post_alarm_setting_mode", null);
        HashMap<Long, Integer> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Integer>>(){}.getType();
            map = gson.fromJson(cacheList, type);
            if (map == null) {
                return;
            }
            if (map.containsKey(moimIdx)) {
                map.remove(moimIdx);
                cacheList = gson.toJson(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("moim_post_alarm_setting_mode", cacheList);
                editor.apply();
            }
        }
    }

    /**
     * Merges server moim data in bulk. Each MoimInfo that has settings overwrites its moim's
     * comment alarm mode, while moims not in the list keep their stored modes. A null or empty
     * list returns without writing.
     */
    public void saveMoimCommentAlarmSettingMode(Context context, List<MoimInfo> moimInfos) {
        if (context == null) {
            return;
        }
        if (moimInfos == null) {
            return;
        }
        if (moimInfos.isEmpty()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_comment_alarm_setting_mode", null);
        HashMap<Long, Integer> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Integer>>(){}.getType();
            map = gson.fromJson(cacheList, type);
        }
        if (map == null) {
            map = new HashMap<>();
        }

        // Entries with no info or no settings are skipped, so their stored mode is neither changed
        // nor cleared.
        for (MoimInfo info : moimInfos) {
            if (info == null) {
                continue;
            }
            if (info.getSettingInfo() == null) {
                continue;
            }
            int mode = info.getSettingInfo().getAlarmComment();
            map.put(info.getMoimIdx(), mode);
        }
        cacheList = gson.toJson(map);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_comment_alarm_setting_mode", cacheList);
        editor.apply();

    }

    /**
     * Same bulk merge as saveMoimCommentAlarmSettingMode, taking getAlarmPost into
     * moim_post_alarm_setting_mode.
     */
    public void saveMoimPostAlarmSettingMode(Context context, List<MoimInfo> moimInfos) {
        if (context == null) {
            return;
        }
        if (moimInfos == null) {
            return;
        }
        if (moimInfos.isEmpty()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_post_alarm_setting_mode", null);
        HashMap<Long, Integer> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Integer>>(){}.getType();
            map = gson.fromJson(cacheList, type);
        }
        if (map == null) {
            map = new HashMap<>();
        }

        for (MoimInfo info : moimInfos) {
            if (info == null) {
                continue;
            }
            if (info.getSettingInfo() == null) {
                continue;
            }
            int mode = info.getSettingInfo().getAlarmPost();
            map.put(info.getMoimIdx(), mode);
        }
        cacheList = gson.toJson(map);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_post_alarm_setting_mode", cacheList);
        editor.apply();

    }

    /**
     * Boolean flag with a default of false; there is no null check, so the Context must be
     * non-null.
     */
    public boolean isTordaNexVoucherPurchaseNeedToRequest(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("dear_u_voucher_purchase_need_to_request", false);
    }

    /**
     * Written with apply; as with the getter, the Context must be non-null.
     */
    public void setTordaNexVoucherPurchaseNeedToRequest(Context context, boolean needToRequest) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("dear_u_voucher_purchase_need_to_request", needToRequest).apply();
    }

    /**
     * Visible until hideTordaNexSubscriptionDateCoachMark stores false; the context must be non-null.
     */
    public boolean isTordaNexSubscriptionDateCoachMarkVisible(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("is_visible_dear_u_subscription_date_coach_mark", true);
    }

    /**
     * Stores false, so the coach mark stays hidden from then on.
     */
    public void hideTordaNexSubscriptionDateCoachMark(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("is_visible_dear_u_subscription_date_coach_mark", false).apply();
    }

    /**
     * Loads once per instance: the first call parses the stored more_info_list JSON, or the
     * default JSON from a string resource when nothing is stored, and keeps the result in
     * moreInfoList. Later calls return that field without reading storage.
     */
    public List<MoreInfo> getMoreInfoList(Context context) {
        if (context == null) {
            return null;
        }
        if (moreInfoList == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            moreInfoList = ChatRoomManager2.getGson().fromJson(sharedPreferences.getString("more_info_list", context.getString(com.tordanex.bubble.playm.R.string.dontalk_default_more)),
                    new TypeToken<ArrayList<MoreInfo>>(){}.getType());
        }
        return moreInfoList;
    }

    /**
     * Null or empty lists are ignored, so a stored menu is not replaced with nothing. Otherwise
     * the field and the stored JSON are updated together, with a synchronous commit.
     */
    public void setMoreInfoList(Context context, List<MoreInfo> moreInfoList) {
        if (context == null) {
            return;
        }
        if (moreInfoList == null) {
            return;
        }
        if (moreInfoList.size() <= 0) {
            return;
        }
        this.moreInfoList = moreInfoList;
        String jsonMoreInfoList = ChatRoomManager2.getGson().toJson(this.moreInfoList);
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("more_info_list", jsonMoreInfoList).commit();
    }

    /**
     * Cache behind getMoreInfoList; callers receive this same list object, not a copy.
     */
    private List<MoreInfo> moreInfoList;

    /**
     * Cached in settingsCache as a Long after the first read; -1 means no pause time is stored.
     */
    public long getAlarmPauseTime(Context context) {
        if (context == null) {
            return -1;
        }
        if (settingsCache.get(alarmPauseTimeKey) != null) {
            // The cast unboxes the cached Long; both this method and setAlarmPauseTime put a Long
            // under this key.
            return (long) settingsCache.get(alarmPauseTimeKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Long pauseTime = preferences.getLong(alarmPauseTimeKey, -1);
        settingsCache.put(alarmPauseTimeKey, pauseTime);
        return pauseTime;
    }

    /**
     * Commits to storage first, then updates the cache to match.
     */
    public void setAlarmPauseTime(Context context, long pauseTime) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(alarmPauseTimeKey, pauseTime);
        editor.commit();
        settingsCache.put(alarmPauseTimeKey, pauseTime);
    }

    /**
     * Uses the application context rather than a parameter. The literal soundFile equals
     * soundFileKey, so setSoundFile's cache entry is what this returns. An empty string means no
     * file was chosen or there is no application context.
     */
    public String getSoundFile() {
        if (alarmCache.get("soundFile") != null) {
            return alarmCache.get("soundFile").toString();
        }
        if (MyApplication.getAppContext() == null) {
            return "";
        }
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("soundFile", "");
        alarmCache.put("soundFile", val);
        return val;
    }

    /**
     * Cached after the first read; an empty string is cached too, since only a null entry triggers
     * another read.
     */
    public String getSoundFileUri(Context context) {
        if (context == null) {
            return "";
        }
        if (alarmCache.get("soundFile_uri") != null) {
            return alarmCache.get("soundFile_uri").toString();
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String soundStr = preferences.getString("soundFile_uri", "");
        alarmCache.put("soundFile_uri", soundStr);
        return soundStr;
    }

    /**
     * Defaults to true. The first stored or default value is cached in settingsCache, and
     * togglePopupWhenLcdOff keeps the cache in step afterwards.
     */
    public boolean isPopupWhenLcdOff(Context context) {
        if (context == null) {
            return true;
        }
        if (settingsCache.get(popupWhenLcdOffKey) != null) {
            return (boolean) settingsCache.get(popupWhenLcdOffKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Boolean popupWhenLcdOff = preferences.getBoolean(popupWhenLcdOffKey, true);
        settingsCache.put(popupWhenLcdOffKey, popupWhenLcdOff);
        return popupWhenLcdOff;
    }

    /**
     * Same cached read with a default of true, for the popup alarm toggle.
     */
    public boolean isPopupAlarm(Context context) {
        if (context == null) {
            return true;
        }
        if (settingsCache.get(popupAlarmKey) != null) {
            return (boolean) settingsCache.get(popupAlarmKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Boolean popupAlarm = preferences.getBoolean(popupAlarmKey, true);
        settingsCache.put(popupAlarmKey, popupAlarm);
        return popupAlarm;
    }

    /**
     * Same cached read with a default of true, for the vibration toggle.
     */
    public boolean isVibration(Context context) {
        if (context == null) {
            return true;
        }
        if (settingsCache.get(vibrationKey) != null) {
            return (boolean) settingsCache.get(vibrationKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Boolean vibration = preferences.getBoolean(vibrationKey, true);
        settingsCache.put(vibrationKey, vibration);
        return vibration;
    }

    /**
     * Reads through the application context. A null application context returns true without
     * caching, so a later call can still load the stored value.
     */
    public boolean isIconBadge() {
        if (settingsCache.get(iconBadgeKey) != null) {
            return (boolean) settingsCache.get(iconBadgeKey);
        }
        if (MyApplication.getAppContext() == null) {
            return true;
        }
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Boolean iconBadge = preferences.getBoolean(iconBadgeKey, true);
        settingsCache.put(iconBadgeKey, iconBadge);
        return iconBadge;
    }

    /**
     * Flips the stored value, read from preferences rather than the cache, and writes the result
     * to both the cache and storage; for example, nothing stored (default true) becomes false.
     */
    public void togglePopupWhenLcdOff(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = preferences.edit();
        Boolean opposite = !preferences.getBoolean(popupWhenLcdOffKey, true);
        settingsCache.put(popupWhenLcdOffKey, opposite);
        editor.putBoolean(popupWhenLcdOffKey, opposite);
        editor.commit();
    }

    /**
     * Same flip for the popup alarm flag, with the cache updated before the commit.
     */
    public void togglePopupAlarm(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = preferences.edit();
        Boolean opposite = !preferences.getBoolean(popupAlarmKey, true);
        settingsCache.put(popupAlarmKey, opposite);
        editor.putBoolean(popupAlarmKey, opposite);
        editor.commit();
    }

    /**
     * Same flip for vibration.
     */
    public void toggleVibration(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = preferences.edit();
        Boolean opposite = !preferences.getBoolean(vibrationKey, true);
        settingsCache.put(vibrationKey, opposite);
        editor.putBoolean(vibrationKey, opposite);
        editor.commit();
    }

    /**
     * Same flip as the other toggles; after the new value is cached and committed, it asks
     * ChatRoomManager2 to refresh the badge count.
     */
    public void toggleIconBadge(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = preferences.edit();
        Boolean opposite = !preferences.getBoolean(iconBadgeKey, true);
        settingsCache.put(iconBadgeKey, opposite);
        editor.putBoolean(iconBadgeKey, opposite);
        editor.commit();
        ChatRoomManager2.getOrCreate(context).refreshBadgeCount(context);
    }

    /**
     * Updates the cache first, then commits synchronously.
     */
    public void setAlarmMsgEnabled(Context context, boolean isEnabled) {
        if (context == null) {
            return;
        }
        alarmCache.put(alarmMsgKey, isEnabled);
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = preferences.edit();
        editor.putBoolean(alarmMsgKey, isEnabled);
        editor.commit();
    }

    /**
     * Defaults to true; the first value read is cached in alarmCache as a Boolean.
     */
    public boolean isAlarmMsg(Context context) {
        if (context == null) {
            return true;
        }
        if (alarmCache.get(alarmMsgKey) != null) {
            return (Boolean) alarmCache.get(alarmMsgKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Boolean alramMsg = preferences.getBoolean(alarmMsgKey, true);
        alarmCache.put(alarmMsgKey, alramMsg);
        return alramMsg;
    }

    /**
     * Same cached read with a default of true, for the message preview flag.
     */
    public boolean isAlarmMsgPrev(Context context) {
        if (context == null) {
            return true;
        }
        if (alarmCache.get(alarmMsgPrevKey) != null) {
            return (Boolean) alarmCache.get(alarmMsgPrevKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Boolean alarmMsgPrev = preferences.getBoolean(alarmMsgPrevKey, true);
        alarmCache.put(alarmMsgPrevKey, alarmMsgPrev);
        return alarmMsgPrev;
    }

    /**
     * Cache and storage both receive the new flag, with a synchronous commit.
     */
    public void setAlarmSoundEnabled(Context context, boolean isEnabled) {
        if (context == null) {
            return;
        }
        alarmCache.put(alarmSoundKey, isEnabled);
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = preferences.edit();
        editor.putBoolean(alarmSoundKey, isEnabled);
        editor.commit();
    }

    /**
     * Defaults to true and is cached after the first read.
     */
    public boolean isAlarmSound(Context context) {
        if (context == null) {
            return true;
        }
        if (alarmCache.get(alarmSoundKey) != null) {
            return (Boolean) alarmCache.get(alarmSoundKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Boolean sound = preferences.getBoolean(alarmSoundKey, true);
        alarmCache.put(alarmSoundKey, sound);
        return sound;
    }

    /**
     * Stores the file name and its URI in one commit and caches both, so getSoundFile and
     * getSoundFileUri stay in step.
     */
    public void setSoundFile(Context context, String filename, String uri) {
        if (context == null) {
            return;
        }
        alarmCache.put(soundFileKey, filename);
        alarmCache.put(soundFileUriKey, uri);
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor  = preferences.edit();
        editor.putString(soundFileKey, filename);
        editor.putString(soundFileUriKey, uri);
        editor.commit();
    }

    /**
     * Parse cache for hasUnreadFriendRequest, valid only while lastFriendRequestJson equals the
     * stored JSON.
     */
    ArrayList<FriendRequest> lastFriendRequestList = null;
    private String lastFriendRequestJson = null;
    /**
     * Replaces the stored friend request list with the given user ids, in their order. With isRead
     * every entry is marked read; otherwise each id keeps its earlier read flag and new ids start
     * unread. Ids missing from the new list are dropped. For example, stored [u1 read, u2 unread]
     * saved as [u1, u3] unread gives [u1 read, u3 unread].
     */
    public void saveFriendRequestReceive(List<String> dtoUserIdList, boolean isRead) {

        if (MyApplication.getAppContext() == null) {
            return;
        }

        if (dtoUserIdList == null) {
            return;
        }

        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("freindRequestReceive", null);
        ArrayList<FriendRequest> list = null;

        Gson gson = new Gson();
        if (val == null) {
            list = new ArrayList<>();
        } else {
            Type friendRequestListType = new TypeToken<ArrayList<FriendRequest>>(){}.getType();
            try {
                // Malformed stored JSON is ignored and leaves list null, so every id then starts
                // unread.
                list = gson.fromJson(val, friendRequestListType);
            } catch (Exception e) {}
        }

        ArrayList<FriendRequest> dtoFrieiendRequestList = new ArrayList<>();
        for (String userId : dtoUserIdList) {
            FriendRequest request = new FriendRequest();
            request.userId = userId;
            if (isRead) {
                request.read = true;
            } else {
                if (list != null) {
                    // There is no break here, so if an id appears more than once in the old list,
                    // the last match's flag wins.
                    for (FriendRequest friendRequest : list) {
                        if (userId.equals(friendRequest.userId)) {
                            request.read = friendRequest.read;
                        }
                    }
                }
            }
            dtoFrieiendRequestList.add(request);
        }

        val = gson.toJson(dtoFrieiendRequestList);
        preferences.edit().putString("freindRequestReceive", val).apply();
    }

    /**
     * Removes the first matching entry for each listed user id and writes the rest back; nothing
     * happens for a null or empty id list or when nothing is stored.
     */
    public void removeFriendRequestReceive(List<String> dtoUserIdList) {
        if (MyApplication.getAppContext() == null) {
            return;
        }
        if (dtoUserIdList == null || dtoUserIdList.size() == 0) {
            return;
        }
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("freindRequestReceive", null);
        if (val == null) {
            return;
        }
        Type friendRequestListType = new TypeToken<ArrayList<FriendRequest>>(){}.getType();
        ArrayList<FriendRequest> list  = null;
        Gson gson = new Gson();
        try {
            list = gson.fromJson(val, friendRequestListType);
        } catch (Exception e) {

        }
        if (list != null && list.size() > 0) {
            for (String userId : dtoUserIdList) {
                for (FriendRequest friendRequest : list) {
                    if (userId.equals(friendRequest.userId)) {
                        // break follows the removal at once, so the for-each iterator is not
                        // advanced after the list changed and no ConcurrentModificationException
                        // is raised.
                        list.remove(friendRequest);
                        break;
                    }
                }
            }
        }
        preferences.edit().putString("freindRequestReceive", gson.toJson(list)).apply();
    }

    /**
     * True when any stored entry has read set explicitly to false; null entries and null flags
     * count as read. The parsed list is cached together with the JSON it came from.
     */
    public boolean hasUnreadFriendRequest(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("freindRequestReceive", null);
        if (val == null) {
            return false;
        }

        // The parsed list is reused while the stored JSON is unchanged.
        ArrayList<FriendRequest> list = null;
        // Parses again when nothing is cached, when the stored JSON has changed since the last
        // parse, or when the last parse gave null.
        if (lastFriendRequestJson == null || !lastFriendRequestJson.equals(val) || lastFriendRequestList == null) {
            Type friendRequestListType = new TypeToken<ArrayList<FriendRequest>>(){}.getType();
            try {
                list = new Gson().fromJson(val, friendRequestListType);
            } catch (Exception e) {}
            lastFriendRequestJson = val;
            lastFriendRequestList = list;
        } else {
            list = lastFriendRequestList;
        }
        if (list != null) {
            for (FriendRequest request : list) {

                if (request == null) {
                    continue;
                }

                if (request.read != null && !request.read) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns user ids in stored order. The result is null when nothing is stored, and an empty
     * list when the JSON does not parse.
     */
    public ArrayList<String> getFriendRequestReceive(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("freindRequestReceive", null);
        if (val == null) {
            return null;
        }
        ArrayList<FriendRequest> list = null;
        Type friendRequestListType = new TypeToken<ArrayList<FriendRequest>>(){}.getType();
        try {
            list = new Gson().fromJson(val, friendRequestListType);
        } catch (Exception e) {}
        ArrayList<String> dtoUserIdList = new ArrayList<>();
        if (list != null) {
            for (FriendRequest request : list) {
                dtoUserIdList.add(request.userId);
            }
        }
        return dtoUserIdList;
    }

    /**
     * Removes the whole list through the application context.
     */
    public void clearFriendRequestReceive() {
        if (MyApplication.getAppContext() == null) {
            return;
        }
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().remove("freindRequestReceive").apply();
    }

    /**
     * Time of the last friend request push; the getter returns -1 when none is stored. Neither
     * method checks the Context for null.
     */
    public void setFriendRequestReceivePush(Context context, long time) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putLong("freindRequestReceivePush", time).apply();
    }

    public long getFriendRequestReceivePush(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getLong("freindRequestReceivePush", -1);
    }

    /**
     * Cached as a Long in syncCache and written with apply.
     */
    public void setLastAutoSyncTime(long time) {
        if (MyApplication.getAppContext() == null) {
            return;
        }

        syncCache.put("lastAutoSyncTime", time);
        MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
                .edit().putLong("lastAutoSyncTime", time).apply();
    }

    /**
     * Stored as the int 1 or 0 rather than a boolean. The cast unboxes the cached Integer that
     * this method and setAutoSyncFriend both put. The default 0 means off.
     */
    public boolean isAutoSyncFriend() {
        if (syncCache.get("autoSyncFriend") != null) {
            return ((int)syncCache.get("autoSyncFriend")) == 1;
        }

        if (MyApplication.getAppContext() == null) {
            return false;
        }
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        int autoFriend = preferences.getInt("autoSyncFriend", 0);
        syncCache.put("autoSyncFriend", autoFriend);

        return autoFriend == 1;
    }

    /**
     * Writes storage first, then mirrors the same 1 or 0 into syncCache.
     */
    public void setAutoSyncFriend(boolean isAutoSync) {
        if (MyApplication.getAppContext() == null) {
            return;
        }
        MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit()
                .putInt("autoSyncFriend", isAutoSync ? 1 : 0).apply();
        syncCache.put("autoSyncFriend", isAutoSync ? 1 : 0);
    }

    /**
     * In-memory queue that getRecommendBubbleArtist reads and openFirstRecommendArtist consumes.
     * It is a public field set by callers, separate from the stored list under
     * recommend_bubble_artist_list, which saveRecommendBubbleArtistList writes without touching
     * this field.
     */
    public List<String> recommendBubbleArtistList = null;
    /**
     * A null list is ignored and the stored list is kept.
     */
    public void saveRecommendBubbleArtistList(List<String> recommendBubbleArtistList) {
        if (MyApplication.getAppContext() == null) {
            return;
        }
        if (recommendBubbleArtistList != null) {
            Gson gson = new Gson();
            SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            String val = gson.toJson(recommendBubbleArtistList);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("recommend_bubble_artist_list", val);
            editor.apply();
        }
    }

    /**
     * Parses the stored list; Gson returns null for a missing value, and there is no catch for
     * malformed JSON.
     */
    public List<String> getRecommendBubbleArtistList(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        List<String> artistList = new Gson().fromJson(preferences.getString("recommend_bubble_artist_list", null),
                new TypeToken<ArrayList<String>>(){}.getType());
        return artistList;
    }

    /**
     * Checks only the upper bound, so index must be zero or more; out-of-range or missing lists
     * give null.
     */
    public String getRecommendBubbleArtist(int index) {

        if (recommendBubbleArtistList != null && recommendBubbleArtistList.size() > index) {
            return recommendBubbleArtistList.get(index);
        }
        return null;
    }

    /**
     * Removes by position only when that position exists.
     */
    public void removeRecommendBubbleArtist(int index) {
        if (recommendBubbleArtistList != null && recommendBubbleArtistList.size() > index) {
            recommendBubbleArtistList.remove(index);
        }
    }

    /**
     * Empties the queue by dropping the reference; stored data is untouched.
     */
    public void clearRecommendBubbleArtistList() {
        recommendBubbleArtistList = null;
    }

    /**
     * In-memory queue read and consumed by openFirstSubscribeArtist; set by callers and separate
     * from the stored subscribe list.
     */
    public List<String> subscribeBubbleArtistList = null;

    /**
     * Unlike saveRecommendBubbleArtistList there is no null check on the list; a null list is
     * written as the JSON literal null, which getSubscribeBubbleArtistList reads back as null.
     */
    public void saveSubscribeBubbleArtistList(List<String> subscribeBubbleArtistList) {
        if (MyApplication.getAppContext() == null) {
            return;
        }

        Gson gson = new Gson();
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = gson.toJson(subscribeBubbleArtistList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("subscribe_bubble_artist_list", val);
        editor.apply();
    }

    /**
     * Returns the stored list, or null when none is stored.
     */
    public List<String> getSubscribeBubbleArtistList(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String val = preferences.getString("subscribe_bubble_artist_list", null);
        if (val != null) {
            Type stringLIstType = new TypeToken<ArrayList<String>>(){}.getType();
            return gson.fromJson(val, stringLIstType);
        }
        return null;
    }

    /**
     * Takes the head of recommendBubbleArtistList, removes it, and opens it with an ACTION_VIEW
     * intent on the details deep link, with moveTo=11 and the URL-encoded address as url. Each
     * call consumes one entry. false means the Context is null or the queue is empty.
     */
    public boolean openFirstRecommendArtist(Context context) {

        if (context == null) {
            return false;
        }
        if (getRecommendBubbleArtist(0) == null) {
            return false;
        }

        String artistUrl = getRecommendBubbleArtist(0);
        removeRecommendBubbleArtist(0);

        StringBuffer schemeUri = new StringBuffer("bubbleplaym://details?moveTo=");
        schemeUri.append("11");
        schemeUri.append("&url=");
        try {
            // URLEncoder escapes characters such as & and =, so the address stays a single query
            // value; UTF-8 is a charset every Java platform must support, so the catch does not
            // run in practice.
            schemeUri.append(URLEncoder.encode(artistUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUri.toString()));
        context.startActivity(intent);
        return true;
    }

    /**
     * Same consume-and-open flow as openFirstRecommendArtist, over subscribeBubbleArtistList.
     */
    public boolean openFirstSubscribeArtist(Context context) {

        if (context == null) {
            return false;
        }
        if (getSubscribeBubbleArtist(0) == null) {
            return false;
        }

        String artistUrl = getSubscribeBubbleArtist(0);
        removeSubscribeBubbleArtist(0);

        StringBuffer schemeUri = new StringBuffer("bubbleplaym://details?moveTo=");
        schemeUri.append("11");
        schemeUri.append("&url=");
        try {
            schemeUri.append(URLEncoder.encode(artistUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUri.toString()));
        context.startActivity(intent);
        return true;
    }

    /**
     * Removes by position only when that position exists.
     */
    public void removeSubscribeBubbleArtist(int index) {
        if (subscribeBubbleArtistList != null && subscribeBubbleArtistList.size() > index) {
            subscribeBubbleArtistList.remove(index);
        }
    }

    /**
     * Checks only the upper bound, so index must be zero or more.
     */
    public String getSubscribeBubbleArtist(int index) {

        if (subscribeBubbleArtistList != null && subscribeBubbleArtistList.size() > index) {
            return subscribeBubbleArtistList.get(index);
        }
        return null;
    }

    /**
     * Separates not yet loaded from loaded but absent, so a missing stored set is looked up only
     * once per instance.
     */
    private boolean commonBanWordsLoaded = false;
    private Set<String> commonBanWords = null;
    /**
     * Returns the set loaded once from keyCommonBanWords, or null if none was ever stored. After a
     * fresh load it is the set getStringSet returned, which callers should not modify.
     */
    public Set<String> getCommonBanWords(Context context) {
        if (context == null) {
            return null;
        }

        if (!commonBanWordsLoaded) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            commonBanWords = sharedPreferences.getStringSet("keyCommonBanWords", null);
            commonBanWordsLoaded = true;
        }

        return commonBanWords;
    }

    /**
     * Keeps a private HashSet copy in memory and stores the given set. Marking it loaded first
     * means the getter returns this copy instead of reading storage again.
     */
    public void setCommonBanWords(Context context, Set<String> commonBanWords) {
        if (context == null) {
            return;
        }
        this.commonBanWordsLoaded = true;
        this.commonBanWords = new HashSet<>(commonBanWords);

        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        sharedPreferences.edit().putStringSet("keyCommonBanWords", commonBanWords).apply();
    }

    /**
     * Reads through the application context; -1 means no version was stored or there is no
     * application context.
     */
    public int getKeyCommonBanWordVersion() {
        if (MyApplication.getAppContext() == null) {
            return -1;
        }
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("keyCommonBanWordVersion", -1);
    }



    /**
     * Written with apply; a null Context is ignored.
     */
    public void setKeyCommonBanWordVersion(Context context, int version) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("keyCommonBanWordVersion", version).apply();
    }

    /**
     * Defaults to true, so moim push counts as on until something is stored.
     */
    public boolean isMoimPushEnabled(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("moim_push_enable", true);
    }

    public void setMoimPushEnabled(Context context, boolean enable) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putBoolean("moim_push_enable", enable);
        editor.commit();
    }

    /**
     * Preview flag; defaults to true.
     */
    public boolean isMoimPushPreviewEnabled(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("moim_push_preview_enable", true);
    }

    public void setMoimPushPreviewEnabled(Context context, boolean enable) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putBoolean("moim_push_preview_enable", enable);
        editor.commit();
    }

    /**
     * Looks up one moim's artist alarm flag in the stored map from id to Boolean; a missing map or
     * entry means enabled.
     */
    public boolean isMoimArtistAlarmEnabled(Context context, long moimIdx) {
        if (context == null) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = sharedPreferences.getString("moim_alarm_artist_enable_list", null);
        boolean enable = true;
        if (val != null) {
            HashMap<Long, Boolean> map = new Gson().fromJson(val, new TypeToken<HashMap<Long, Boolean>>(){}.getType());
            if (map != null && map.containsKey(moimIdx)) {
                return map.get(moimIdx);
            }
        }
        return enable;
    }

    /**
     * Sets one moim's flag, creating the map when none is stored.
     */
    public void setMoimArtistAlarmEnabled(Context context, long moimIdx, boolean alarmEnabled) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Map<Long, Boolean> map = null;
        String val = sharedPreferences.getString("moim_alarm_artist_enable_list", null);
        Gson gson = new Gson();
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<HashMap<Long, Boolean>>(){}.getType());
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(moimIdx, alarmEnabled);
        val = gson.toJson(map);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_alarm_artist_enable_list", val);
        editor.apply();
    }

    /**
     * Removes one moim's flag, so it reads as enabled again; nothing is written when it was
     * absent.
     */
    public void removeMoimArtistAlarmEnabled(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_alarm_artist_enable_list", null);
        HashMap<Long, Boolean> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Boolean>>(){}.getType();
            map = gson.fromJson(cacheList, type);
            if (map == null) {
                return;
            }
            if (map.containsKey(moimIdx)) {
                map.remove(moimIdx);
                cacheList = gson.toJson(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("moim_alarm_artist_enable_list", cacheList);
                editor.apply();
            }
        }
    }

    /**
     * Merges server data in bulk. A moim counts as enabled only when its artist alarm flag is
     * exactly 1, so 0 and 2 both store false. Moims not in the list keep their flags.
     */
    public void saveMoimArtistAlarmEnableList(Context context, List<MoimInfo> moimInfoList) {
        if (context == null) {
            return;
        }
        if (moimInfoList == null) {
            return;
        }
        if (moimInfoList.isEmpty()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_alarm_artist_enable_list", null);
        HashMap<Long, Boolean> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Boolean>>(){}.getType();
            map = gson.fromJson(cacheList, type);
        }
        if (map == null) {
            map = new HashMap<>();
        }

        for (MoimInfo info : moimInfoList) {
            if (info == null) {
                continue;
            }
            if (info.getSettingInfo() == null) {
                continue;
            }
            boolean mode = info.getSettingInfo().getArtistAlarmFlag() == 1;
            map.put(info.getMoimIdx(), mode);
        }
        cacheList = gson.toJson(map);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_alarm_artist_enable_list", cacheList);
        editor.apply();
    }

    /**
     * Looks up one moim in moim_alarm_enable_list; a missing map or entry means enabled.
     */
    public boolean isMoimAlarmEnabled(Context context, long moimIdx) {
        if (context == null) {
            return true;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = sharedPreferences.getString("moim_alarm_enable_list", null);
        boolean enable = true;

        if (val != null) {
            HashMap<Long, Boolean> map = new Gson().fromJson(val, new TypeToken<HashMap<Long, Boolean>>(){}.getType());
            if (map != null && map.containsKey(moimIdx)) {
                return map.get(moimIdx);
            }
        }

        return enable;
    }

    /**
     * Sets one moim's alarm flag, creating the map when none is stored.
     */
    public void setMoimAlarmEnabled(Context context, long moimIdx, boolean alarmEnabled) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Map<Long, Boolean> map = null;
        String val = sharedPreferences.getString("moim_alarm_enable_list", null);
        Gson gson = new Gson();
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<HashMap<Long, Boolean>>(){}.getType());
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(moimIdx, alarmEnabled);
        val = gson.toJson(map);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_alarm_enable_list", val);
        editor.apply();
    }

    /**
     * Removes one moim's alarm flag, which then reads as enabled.
     */
    public void removeMoimAlarmEnabled(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_alarm_enable_list", null);
        HashMap<Long, Boolean> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Boolean>>(){}.getType();
            map = gson.fromJson(cacheList, type);
            if (map == null) {
                return;
            }
            if (map.containsKey(moimIdx)) {
                map.remove(moimIdx);
                cacheList = gson.toJson(map);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("moim_alarm_enable_list", cacheList);
                editor.apply();
            }
        }
    }

    /**
     * Here any nonzero alarm flag counts as enabled, unlike saveMoimArtistAlarmEnableList; for
     * example, flag 2 stores true.
     */
    public void saveMoimAlarmEnableList(Context context, List<MoimInfo> moimInfoList) {
        if (context == null) {
            return;
        }
        if (moimInfoList == null) {
            return;
        }
        if (moimInfoList.isEmpty()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String cacheList = sharedPreferences.getString("moim_alarm_enable_list", null);
        HashMap<Long, Boolean> map = null;
        Gson gson = new Gson();
        if (cacheList != null) {
            Type type = new TypeToken<HashMap<Long, Boolean>>(){}.getType();
            map = gson.fromJson(cacheList, type);
        }
        if (map == null) {
            map = new HashMap<>();
        }

        for (MoimInfo info : moimInfoList) {
            if (info == null) {
                continue;
            }
            if (info.getSettingInfo() == null) {
                continue;
            }
            boolean enable = info.getSettingInfo().getAlarmFlag() != 0;
            map.put(info.getMoimIdx(), enable);
        }
        cacheList = gson.toJson(map);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moim_alarm_enable_list", cacheList);
        editor.apply();

    }

    /**
     * Room settings live under the key room_ plus the room number; see getTranslateInfo for the
     * stored map.
     */
    public HashMap<String, String> getRoomTranslateInfo(Context context, String roomNum) {
        if (context == null || roomNum == null) {
            return null;
        }
        return getTranslateInfo(context, "room_" + roomNum);
    }

    /**
     * Turns translation on or off for one room while keeping its stored language.
     */
    public void setRoomTranslateOn(Context context, String roomNum, boolean isOn) {
        if (context == null || roomNum == null) {
            return;
        }
        saveTranslateInfo(context, "room_" + roomNum, isOn, null, null);
    }

    /**
     * Also passes the language and its display name on to AppState when both are given.
     */
    public void setRoomTranslate(Context context, String roomNum, boolean isOn, String tranLang, String tranLangName) {
        if (context == null || roomNum == null) {
            return;
        }
        saveTranslateInfo(context, "room_" + roomNum, isOn, tranLang, tranLangName);
    }

    /**
     * Community keys use comm_ plus the index; indexes of zero or less are rejected with null.
     */
    public HashMap<String, String> getCommTranslateInfo(Context context, long idx) {
        if (context == null || idx <= 0) {
            return null;
        }
        return getTranslateInfo(context, "comm_" + String.valueOf(idx));
    }

    public void setCommTranslateOn(Context context, long idx, boolean isOn) {
        if (context == null || idx <= 0) {
            return;
        }
        saveTranslateInfo(context, "comm_" + String.valueOf(idx), isOn, null, null);
    }

    /**
     * tranValue is stored as the language; no display name is passed, so AppState is not told.
     */
    public void setCommTranslate(Context context, long idx, boolean isOn, String tranValue) {
        if (context == null || idx <= 0) {
            return;
        }
        saveTranslateInfo(context, "comm_" + String.valueOf(idx), isOn, tranValue, null);
    }

    /**
     * The calendar uses the single fixed key calendar.
     */
    public HashMap<String, String> getCalendarTranslateInfo(Context context) {
        if (context == null) {
            return null;
        }
        return getTranslateInfo(context, "calendar");
    }

    public void setCalendarTranslateOn(Context context, boolean isOn) {
        if (context == null) {
            return;
        }
        saveTranslateInfo(context, "calendar", isOn, null, null);
    }

    /**
     * Stores the calendar language together with the on/off state; no display name is passed.
     */
    public void setCalendarTranslateOnWithLang(Context context, boolean isOn, String toLang) {
        if (context == null) {
            return;
        }
        saveTranslateInfo(context, "calendar", isOn, toLang, null);
    }

    /**
     * Returns the map for one key, with IS_TRANSLATE_ON as the text true or false and
     * SET_TRANSLATE_LANG as a language or an empty string. It is served from the static cache when
     * present; otherwise it is read from translate_info_ plus the key and then cached. Null means
     * nothing is stored or ChatRoomManager2 gave no Gson.
     */
    private HashMap<String, String> getTranslateInfo(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        if (translateInfoCache.containsKey(key)) {
            return translateInfoCache.get(key);
        }
        HashMap<String, String> info = null;

        Gson gson = ChatRoomManager2.getGson();
        if (gson == null) {
            return null;
        }
        String infoStr = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        // A plain on/off state is converted into the translate info entry and then dropped.
        if (sharedPreferences.contains("translate_state_" + key)) {
            boolean isTran = sharedPreferences.getBoolean("translate_state_" + key, false);
            saveTranslateInfo(context, key, isTran, null, null);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("translate_state_" + key);
            editor.commit();
            // saveTranslateInfo has just cached the converted entry, so the cache already holds
            // the result.
            return translateInfoCache.get(key);
        } else if (sharedPreferences.contains("translate_info_" + key)) {
            infoStr = sharedPreferences.getString("translate_info_" + key, null);
        }

        // Only entries that exist are cached, so a missing key is looked up again on every call.
        if (infoStr != null) {
            info = gson.fromJson(infoStr, new TypeToken<HashMap<String, String>>(){}.getType());
            translateInfoCache.put(key, info);
        }

        return info;
    }

    /**
     * Builds a fresh map rather than editing the old one. IS_TRANSLATE_ON always comes from isOn,
     * and a null or empty tranLang keeps the stored language or falls back to an empty string. For
     * example, stored {on true, lang en} with isOn false and no language gives {on false, lang
     * en}.
     */
    private void saveTranslateInfo(Context context, String key, boolean isOn, String tranLang, String tranLangName) {
        if (context == null || key == null) {
            return;
        }

        Gson gson = ChatRoomManager2.getGson();
        if (gson == null) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        HashMap<String, String> info = null;

        if (sharedPreferences.contains("translate_info_" + key)) {
            info = new HashMap<>(getTranslateInfo(context, key));
        }

        HashMap<String, String> newInfo = new HashMap<>();
        newInfo.put("IS_TRANSLATE_ON", String.valueOf(isOn));
        if (tranLang == null || tranLang.isEmpty()) {
            if (info != null && info.get("SET_TRANSLATE_LANG") != null) {
                tranLang = info.get("SET_TRANSLATE_LANG");
            } else {
                tranLang = "";
            }
        }
        newInfo.put("SET_TRANSLATE_LANG", tranLang);
        // tranLang is never null by this point, so the call depends only on whether tranLangName
        // was given.
        if (tranLang != null && tranLangName != null) {
            AppState.Companion.getInstance().translateProgramLang(tranLang, tranLangName);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("translate_info_" + key, gson.toJson(newInfo));
        // Commits before caching, so the static cache then mirrors storage for this key.
        editor.commit();

        translateInfoCache.put(key, newInfo);
    }

    /**
     * none is the marker for nothing stored and maps to null; the value is read once per instance
     * and not read again.
     */
    public String getMqttTopicsCommon(Context context) {
        if (mqttTopicsCommon == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            mqttTopicsCommon = sharedPreferences.getString(mqttTopicsCommonKey,"none");
        }
        if ("none".equals(mqttTopicsCommon)) {
            return null;
        }
        return mqttTopicsCommon;
    }

    /**
     * Removes only a chosen set of stored keys: the chat font size, the profile, moim posts and
     * host storage entries, the two credential entries, and the alarm message and sound entries.
     * The filebox and calendar entries, the sound URI and all in-memory caches stay, so getters on
     * this instance keep answering from cache until resetInstance.
     */
    public void clearSavedSettings() {
        if (MyApplication.getAppContext() == null) {
            return;
        }
        SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.remove("def_chatFontSize");
        editor.remove(awsS3AccessKeyIdKey);
        editor.remove(awsS3SecretKeyKey);
        editor.remove(awsProfileBucketKey);
        editor.remove(awsProfileHostKey);
        editor.remove(awsProfileCdnKey);
        editor.remove(awsMoimPostsBucketKey);
        editor.remove(awsMoimPostsCdnKey);
        editor.remove(awsHostKey);
        editor.remove(alarmMsgKey);
        editor.remove(alarmMsgPrevKey);
        editor.remove(alarmSoundKey);
        editor.remove(soundFileKey);
        editor.apply();
    }

    /**
     * Merges a settings payload. Each non-null storage field updates both awsConfigCache and
     * storage, so missing fields keep their old values, while the three translate ways and the two
     * tab flags are written every time. A single apply comes at the end, and the cache updates
     * make the values visible on this instance at once.
     */
    public void saveSettingsInfo(SettingsInfo settingsInfo) {

        if (MyApplication.getAppContext() == null) {
            return;
        }
        SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        if (settingsInfo.AWS_S3_ACCESS_KEY_ID != null) {
            awsConfigCache.put(awsS3AccessKeyIdKey, settingsInfo.AWS_S3_ACCESS_KEY_ID);
            editor.putString(awsS3AccessKeyIdKey, settingsInfo.AWS_S3_ACCESS_KEY_ID);
        }
        if (settingsInfo.AWS_S3_SECRET_KEY != null) {
            awsConfigCache.put(awsS3SecretKeyKey, settingsInfo.AWS_S3_SECRET_KEY);
            editor.putString(awsS3SecretKeyKey, settingsInfo.AWS_S3_SECRET_KEY);
        }
        if (settingsInfo.AWS_PROFILE_BUCKET != null) {
            awsConfigCache.put(awsProfileBucketKey, settingsInfo.AWS_PROFILE_BUCKET);
            editor.putString(awsProfileBucketKey, settingsInfo.AWS_PROFILE_BUCKET);
        }
        if (settingsInfo.AWS_PROFILE_HOST != null) {
            awsConfigCache.put(awsProfileHostKey, settingsInfo.AWS_PROFILE_HOST);
            editor.putString(awsProfileHostKey, settingsInfo.AWS_PROFILE_HOST);
        }
        // The profile CDN takes its value from the DONTALK_CDN field and the filebox CDN from
        // DONTALK_FILEBOX_CDN, so payload field names and preference keys do not line up one to
        // one.
        if (settingsInfo.DONTALK_CDN != null) {
            awsConfigCache.put(awsProfileCdnKey, settingsInfo.DONTALK_CDN);
            editor.putString(awsProfileCdnKey, settingsInfo.DONTALK_CDN);
        }
        if (settingsInfo.AWS_FILEBOX_BUCKET != null) {
            awsConfigCache.put(awsFileboxBucketKey, settingsInfo.AWS_FILEBOX_BUCKET);
            editor.putString(awsFileboxBucketKey, settingsInfo.AWS_FILEBOX_BUCKET);
        }
        if (settingsInfo.DONTALK_FILEBOX_CDN != null) {
            awsConfigCache.put(awsFileboxCdnKey, settingsInfo.DONTALK_FILEBOX_CDN);
            editor.putString(awsFileboxCdnKey, settingsInfo.DONTALK_FILEBOX_CDN);
        }
        // The moim posts CDN comes from WIBEE_MOIM_POSTS_CDN and the bucket from
        // AWS_MOIMPOSTS_BUCKET.
        if (settingsInfo.WIBEE_MOIM_POSTS_CDN != null) {
            awsConfigCache.put(awsMoimPostsCdnKey, settingsInfo.WIBEE_MOIM_POSTS_CDN);
            editor.putString(awsMoimPostsCdnKey, settingsInfo.WIBEE_MOIM_POSTS_CDN);
        }
        if (settingsInfo.AWS_MOIMPOSTS_BUCKET != null) {
            awsConfigCache.put(awsMoimPostsBucketKey, settingsInfo.AWS_MOIMPOSTS_BUCKET);
            editor.putString(awsMoimPostsBucketKey, settingsInfo.AWS_MOIMPOSTS_BUCKET);
        }
        if (settingsInfo.AWS_HOST != null) {
            awsConfigCache.put(awsHostKey, settingsInfo.AWS_HOST);
            editor.putString(awsHostKey, settingsInfo.AWS_HOST);
        }
        if (settingsInfo.AWS_CALENDAR_BUCKET != null) {
            awsConfigCache.put(awsCalendarBucketKey, settingsInfo.AWS_CALENDAR_BUCKET);
            editor.putString(awsCalendarBucketKey, settingsInfo.AWS_CALENDAR_BUCKET);
        }
        if (settingsInfo.CALENDAR_CDN != null) {
            awsConfigCache.put(awsCalendarCdnKey, settingsInfo.CALENDAR_CDN);
            editor.putString(awsCalendarCdnKey, settingsInfo.CALENDAR_CDN);
        }
        // Read back by getHelpEmail; this value is not cached.
        if (settingsInfo.HELP_EMAIL != null) {
            editor.putString("HELP_EMAIL", settingsInfo.HELP_EMAIL);
        }

        // Read back by the Chats tab, which heads the list with the artist's own bubble row, named with her bubble's name.
        if (settingsInfo.isBubbleArtist != null) {
            editor.putBoolean(SettingsInfo.KEY_BUBBLE_IS_BUBBLE_ARTIST, settingsInfo.isBubbleArtist);
        }
        if (settingsInfo.isBubbleTeamArtist != null) {
            editor.putBoolean(SettingsInfo.KEY_BUBBLE_IS_BUBBLE_GROUP_ARTIST, settingsInfo.isBubbleTeamArtist);
        }
        if (settingsInfo.roomName != null) {
            editor.putString(SettingsInfo.KEY_BUBBLE_ROOM_NAME, settingsInfo.roomName);
        }
        // These values are written on every save, so each save sets the translate ways to whatever
        // the payload holds, with no null skipping.
        editor.putInt("TRANSLATE_WAY_CUSTOM", settingsInfo.transChatSetting);
        editor.putInt("TRANSLATE_WAY_MOIM", settingsInfo.transMoimSetting);
        editor.putInt("TRANSLATE_WAY_BUBBLE", settingsInfo.transBubbleSetting);
        // Read back by AppUtils.isCalendarTabEnabled: the main screen's calendar tab.
        editor.putBoolean("calendarTabFlag", settingsInfo.calendarTabFlag);
        // Read back by AppUtils.isMoimTabEnabled: the moim channel, membership and moim texts.
        editor.putBoolean("moimTabFlag", settingsInfo.moimTabFlag);

        editor.apply();

    }

    /**
     * Cached after the first read. An empty string is cached too when nothing is stored, so later
     * calls return it without reading storage until saveSettingsInfo puts a value.
     */
    public String getAwsS3AccessKeyId(Context context) {
        if (context == null) {
            return "";
        }
        if (awsConfigCache.get(awsS3AccessKeyIdKey) != null) {
            return awsConfigCache.get(awsS3AccessKeyIdKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String value = preferences.getString(awsS3AccessKeyIdKey, "");
        awsConfigCache.put(awsS3AccessKeyIdKey, value);
        return value;
    }

    /**
     * Same cached read as getAwsS3AccessKeyId, for the second credential entry.
     */
    public String getAwsS3SecretKey(Context context) {
        if (context == null) {
            return "";
        }
        if (awsConfigCache.get(awsS3SecretKeyKey) != null) {
            return awsConfigCache.get(awsS3SecretKeyKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String value = preferences.getString(awsS3SecretKeyKey, "");
        awsConfigCache.put(awsS3SecretKeyKey, value);
        return value;
    }

    /**
     * Uses the application context; without one it returns an empty string and caches nothing.
     */
    public String getAwsProfileBucket() {
        if (awsConfigCache.get(awsProfileBucketKey) != null) {
            return awsConfigCache.get(awsProfileBucketKey);
        }
        if (MyApplication.getAppContext() == null) {
            return "";
        }
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String value = preferences.getString(awsProfileBucketKey, "");
        awsConfigCache.put(awsProfileBucketKey, value);
        return value;
    }

    /**
     * Cached read with an empty-string default, which is cached as well.
     */
    public String getAwsProfileHost(Context context) {
        if (context == null) {
            return "";
        }
        if (awsConfigCache.get(awsProfileHostKey) != null) {
            return awsConfigCache.get(awsProfileHostKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String value = preferences.getString(awsProfileHostKey, "");
        awsConfigCache.put(awsProfileHostKey, value);
        return value;
    }

    /**
     * Unlike the bucket getters, a missing or empty CDN yields null. Only a non-null stored value
     * is cached, and a cached empty string also yields null.
     */
    public String getAwsProfileCdn(Context context) {
        if (context == null) {
            return null;
        }
        String value = null;
        if (awsConfigCache.get(awsProfileCdnKey) != null) {
            value = awsConfigCache.get(awsProfileCdnKey);
        } else {
            SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            value = preferences.getString(awsProfileCdnKey, null);
            if (value != null) {
                awsConfigCache.put(awsProfileCdnKey, value);
            }
        }
        if (value != null && value.length() > 0) {
            return value;
        }
        return null;
    }
    /**
     * Same cached read with an empty-string default, for the filebox bucket.
     */
    public String getAwsFileboxBucket(Context context) {
        if (context == null) {
            return "";
        }
        if (awsConfigCache.get(awsFileboxBucketKey) != null) {
            return awsConfigCache.get(awsFileboxBucketKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String value = preferences.getString(awsFileboxBucketKey, "");
        awsConfigCache.put(awsFileboxBucketKey, value);
        return value;
    }
    /**
     * Same null-for-missing-or-empty rule as getAwsProfileCdn.
     */
    public String getAwsFileboxCdn(Context context) {
        if (context == null) {
            return null;
        }
        String value = null;
        if (awsConfigCache.get(awsFileboxCdnKey) != null) {
            value = awsConfigCache.get(awsFileboxCdnKey);
        } else {
            SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            value = preferences.getString(awsFileboxCdnKey, null);
            if (value != null) {
                awsConfigCache.put(awsFileboxCdnKey, value);
            }
        }
        if (value != null && value.length() > 0) {
            return value;
        }
        return null;
    }
    /**
     * Same cached read with an empty-string default, for the moim posts bucket.
     */
    public String getAwsMoimPostsBucket(Context context) {
        if (context == null) {
            return "";
        }
        if (awsConfigCache.get(awsMoimPostsBucketKey) != null) {
            return awsConfigCache.get(awsMoimPostsBucketKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String value = preferences.getString(awsMoimPostsBucketKey, "");
        awsConfigCache.put(awsMoimPostsBucketKey, value);
        return value;
    }
    /**
     * Same null-for-missing-or-empty rule as getAwsProfileCdn; buildMoimPostsFilePath uses this
     * value.
     */
    public String getAwsMoimPostsCdn(Context context) {
        if (context == null) {
            return null;
        }
        String value = null;
        if (awsConfigCache.get(awsMoimPostsCdnKey) != null) {
            value = awsConfigCache.get(awsMoimPostsCdnKey);
        } else {
            SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            value = preferences.getString(awsMoimPostsCdnKey, null);
            if (value != null) {
                awsConfigCache.put(awsMoimPostsCdnKey, value);
            }
        }
        if (value != null && value.length() > 0) {
            return value;
        }
        return null;
    }
    /**
     * Same cached read with an empty-string default, for the calendar bucket.
     */
    public String getAwsCalendarBucket(Context context) {
        if (context == null) {
            return "";
        }
        if (awsConfigCache.get(awsCalendarBucketKey) != null) {
            return awsConfigCache.get(awsCalendarBucketKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String value = preferences.getString(awsCalendarBucketKey, "");
        awsConfigCache.put(awsCalendarBucketKey, value);
        return value;
    }

    /**
     * Returns an empty string rather than null when nothing is stored, so getCdnForBucket can
     * return an empty calendar CDN.
     */
    public String getAwsCalendarCdn(Context context) {
        if (context == null) {
            return "";
        }
        if (awsConfigCache.get(awsCalendarCdnKey) != null) {
            return awsConfigCache.get(awsCalendarCdnKey);
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String value = preferences.getString(awsCalendarCdnKey, "");
        awsConfigCache.put(awsCalendarCdnKey, value);
        return value;
    }

    /**
     * One-way flag: only true is written here. Neither this method nor the getter checks the
     * Context for null.
     */
    public void setPostingServicePolicyAgree(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("POSTING_SERVICE_POLICY_AGREE", true).apply();
    }

    public boolean isPostingServicePolicyAgree(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("POSTING_SERVICE_POLICY_AGREE", false);
    }

    /**
     * Defaults to true, so the alert counts as open until false is stored.
     */
    public boolean isEditOriginalSizeImageAlertPopupOpen(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("edit_original_size_image_alert_popup_open", true);
    }

    public void setEditOriginalSizeImageAlertPopupOpen(Context context, boolean open) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("edit_original_size_image_alert_popup_open", open);
        editor.commit();
    }

    /**
     * Defaults to false; setGalleryImageQualityGuideShown only ever stores true.
     */
    public boolean isGalleryImageQualityGuideShown(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("gallery_image_quality_guide", false);
    }

    public void setGalleryImageQualityGuideShown(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("gallery_image_quality_guide", true);
        editor.commit();
    }

    /**
     * Defaults to true until the setter stores false.
     */
    public boolean isGifAlertPopupOpen(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("gif_alert_popup_open", true);
    }

    public void setGifAlertPopupOpen(Context context, boolean open) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("gif_alert_popup_open", open);
        editor.commit();
    }

    /**
     * Written with commit; getVideoProfileAutoPlay reads it back.
     */
    public void setVideoProfileAutoPlay(Context context, int autoPlay) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(videoProfileAutoPlayKey, autoPlay);
        editor.commit();
    }

    /**
     * A missing value becomes 1 and is committed on the first read, so later reads find it stored;
     * -1 is returned only for a null Context.
     */
    public int getVideoProfileAutoPlay(Context context) {
        if (context == null) {
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int val = preferences.getInt(videoProfileAutoPlayKey, -1);
        if (val == -1) {
            val = 1;
            editor.putInt(videoProfileAutoPlayKey, val);
            editor.commit();
        }
        return val;
    }

    public void setVideoProfileMode(Context context, int mode) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(videoProfileModeKey, mode);
        editor.commit();
    }

    /**
     * A missing value becomes 0 and is committed on the first read; -1 is returned only for a null
     * Context.
     */
    public int getVideoProfileMode(Context context) {
        if (context == null) {
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int val = preferences.getInt(videoProfileModeKey, -1);
        if (val == -1) {
            val = 0;
            editor.putInt(videoProfileModeKey, val);
            editor.commit();
        }
        return val;
    }

    /**
     * Stored with a synchronous commit.
     */
    public void setFirebaseToken(Context context, String token) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(firebaseTokenKey, token);
        editor.commit();
    }

    /**
     * Returns null when no token is stored or the Context is null.
     */
    public String getFirebaseToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getString(firebaseTokenKey, null);
    }

    /**
     * Removes the token through the application context with a synchronous commit.
     */
    public void clearFirebaseToken() {
        if (MyApplication.getAppContext() == null) {
            return;
        }
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(firebaseTokenKey);
        editor.commit();
    }

    /**
     * Defaults to true, so the guide shows until false is stored.
     */
    public boolean isMoimImageEditGuideVisible(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("moim_image_eidt_guide_visible", true);
    }

    /**
     * The isHide argument is stored as the visibility flag that isMoimImageEditGuideVisible reads.
     */
    public void setMoimImageEditGuideVisible(Context context, Boolean isHide) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("moim_image_eidt_guide_visible", isHide);
        editor.commit();
    }

    /**
     * Friend count kept as a string; an empty string when none is stored.
     */
    public String getFriendCount(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getString("KEY_FRIEND_COUNT", "");
    }

    /**
     * A null count is ignored, keeping the stored value.
     */
    public void setFriendCount(Context context, String cnt) {
        if (context == null || cnt == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_FRIEND_COUNT", cnt);
        editor.apply();
    }

    /**
     * Keeps fold states per tag index in one JSON object. Gson converts the keys to Integer, and
     * the int tagIdx is boxed for the lookup. Unknown tags and missing data read as unfolded.
     */
    public boolean isFriendsTabTagFolded(Context context, int tagIdx) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Map<Integer, Boolean> map = new Gson().fromJson(preferences.getString("friends_tab_tag_fold_state", null),
                new TypeToken<Map<Integer, Boolean>>(){}.getType());
        boolean folded = false;
        if (map != null) {
            Boolean value = map.get(tagIdx);
            if (value != null) {
                folded = value;
            }
        }
        return folded;
    }

    /**
     * Sets one tag's state, creating the map when none is stored.
     */
    public void setFriendsTabTagFolded(Context context, int tagIdx, boolean folded) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Map<Integer, Boolean> map = gson.fromJson(preferences.getString("friends_tab_tag_fold_state", null),
                new TypeToken<Map<Integer, Boolean>>(){}.getType());
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(tagIdx, folded);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("friends_tab_tag_fold_state", gson.toJson(map));
        editor.apply();
    }

    /**
     * Defaults to false until the coach mark is marked checked.
     */
    public boolean isMoimPostingCoachMarkChecked(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("MoimPostingCoachMarkChecked", false);
    }

    public void setMoimPostingCoachMarkChecked(Context context, boolean isChecked) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("MoimPostingCoachMarkChecked", isChecked).apply();
    }

    /**
     * Reads the _ver2 key, so a flag stored under any other key name does not count.
     */
    public boolean isMoimTimeLineCoachMarkChecked(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("MoimTimeLineCoachMarkChecked_ver2", false);
    }

    public void setMoimTimeLineCoachMarkChecked(Context context, boolean isChecked) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("MoimTimeLineCoachMarkChecked_ver2", isChecked).apply();
    }

    /**
     * Defaults to true until the setter stores false.
     */
    public boolean isMoimPostingTryEditGif(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("moim_posting_try_edit_gif", true);
    }

    public void setMoimPostingTryEditGif(Context context, boolean isTryEditGif) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("moim_posting_try_edit_gif", isTryEditGif);
        editor.commit();
    }

    /**
     * Returns -1 when nothing is stored; there is no Context null check.
     */
    public int getSavedArtistChangeAvailableCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getInt("saved_artist_change_available_cnt", -1);
    }

    public void setSavedArtistChangeAvailableCount(Context context, int cnt) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putInt("saved_artist_change_available_cnt", cnt).apply();
    }

    /**
     * Parses the whole stored map to read one key; null when nothing is stored or the key is
     * absent.
     */
    public String getBubbleArtistStoreValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String val = preferences.getString("bubble_artist_store_map", null);

        Map<String, String> map = null;
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<Map<String, String>>(){}.getType());
            return map.get(key);
        }
        return null;
    }

    /**
     * Replaces the whole stored map; a null map is ignored.
     */
    public void saveBubbleArtistStoreMap(Map<String, String> bubbleArtistStoreList) {
        if (MyApplication.getAppContext() == null || bubbleArtistStoreList == null) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String json = gson.toJson(bubbleArtistStoreList);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bubble_artist_store_map", json);
        editor.apply();
    }

    /**
     * Agreement is stored per reply index under a key built from that index; the default is false.
     */
    public boolean isTordaNexReplyTermsAgree(Context context, String replyIdx) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getBoolean("DEAR_U_REPLY_TERMS_AGREE_" + replyIdx, false);
    }

    public void setTordaNexReplyTermsAgree(Context context, String replyIdx) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("DEAR_U_REPLY_TERMS_AGREE_" + replyIdx, true).apply();
    }

    /**
     * Looks the room up in one JSON map from room number to background item. It uses the Gson from
     * ChatRoomManager2 when that returns one and a plain Gson otherwise, the same choice the save
     * and remove methods make.
     */
    public ChatRoomBackgroundItem getChatRoomBackgroundItem(Context context, String roomNum) {
        if (context == null) {
            return null;
        }
        if (roomNum == null) {
            return null;
        }
        Gson gson = ChatRoomManager2.getGson() != null ? ChatRoomManager2.getGson() : new Gson();
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("chat_room_background_item", null);

        HashMap<String, ChatRoomBackgroundItem> map = null;
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<HashMap<String, ChatRoomBackgroundItem>>(){}.getType());
        }
        if (map != null && map.containsKey(roomNum)) {
            return map.get(roomNum);
        }
        return null;
    }

    /**
     * Adds or replaces the item for the given room key, creating the map when none is stored.
     */
    public void saveChatRoomBackgroundItem(Context context, String str, ChatRoomBackgroundItem item) {
        if (context == null) {
            return;
        }
        if (str == null) {
            return;
        }
        Gson gson = ChatRoomManager2.getGson() != null ? ChatRoomManager2.getGson() : new Gson();
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("chat_room_background_item", null);

        HashMap<String, ChatRoomBackgroundItem> map = null;
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<HashMap<String, ChatRoomBackgroundItem>>(){}.getType());
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(str, item);
        val = gson.toJson(map);
        preferences.edit().putString("chat_room_background_item", val).apply();
    }

    /**
     * Removes the item for one room key; the map is written back on every call.
     */
    public void removeChatRoomBackgroundItem(Context context, String str) {
        if (context == null) {
            return;
        }
        if (str == null) {
            return;
        }
        Gson gson = ChatRoomManager2.getGson() != null ? ChatRoomManager2.getGson() : new Gson();
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String val = preferences.getString("chat_room_background_item", null);

        HashMap<String, ChatRoomBackgroundItem> map = null;
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<HashMap<String, ChatRoomBackgroundItem>>(){}.getType());
        }
        if (map != null && map.containsKey(str)) {
            map.remove(str);
        }
        val = gson.toJson(map);
        preferences.edit().putString("chat_room_background_item", val).apply();
    }

    /**
     * Keeps the overlay's last position per room number in one JSON map from String to Float.
     */
    public void saveChatRoomOverlayLastPosition(Context context, String roomNum, float position) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String val = preferences.getString("list_chat_room_overlay_layout_last_position", null);
        Map<String, Float> map = null;
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<HashMap<String, Float>>(){}.getType());
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(roomNum, position);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("list_chat_room_overlay_layout_last_position", gson.toJson(map));
        editor.apply();
    }

    /**
     * Removes one room's position, writing only when it existed.
     */
    public void removeChatRoomOverlayLastPosition(Context context, String roomNum) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String val = preferences.getString("list_chat_room_overlay_layout_last_position", null);
        Map<String, Float> map = null;
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<HashMap<String, Float>>(){}.getType());
            if (map != null && map.containsKey(roomNum)) {
                map.remove(roomNum);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("list_chat_room_overlay_layout_last_position", gson.toJson(map));
                editor.apply();
            }
        }
    }

    /**
     * Returns 0f when the Context is null, nothing is stored, or the room has no entry.
     */
    public float getChatRoomOverlayLastPosition(Context context, String roomNum) {
        if (context == null) {
            return 0f;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String val = preferences.getString("list_chat_room_overlay_layout_last_position", null);
        Map<String, Float> map = null;
        if (val != null) {
            map = gson.fromJson(val, new TypeToken<HashMap<String, Float>>(){}.getType());
        }
        if (map != null && map.containsKey(roomNum)) {
            return map.get(roomNum);
        }
        return 0f;
    }

    /**
     * Keeps separate heights for portrait and landscape. Until one is saved, the default comes
     * from AppUtils.dpToPx for 240 or 180 dp. -1 for a null Context.
     */
    public int getSoftKeyboardHeight(Context context, boolean isPortrait) {
        if (context == null) {
            return -1;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        if (isPortrait) {
            return preferences.getInt("softKeyboardHeight", com.soldeno.lysn.AppUtils.dpToPx(context, 240f));
        } else {
            return preferences.getInt("softKeyboardLandscapeHeight", com.soldeno.lysn.AppUtils.dpToPx(context, 180f));
        }
    }

    /**
     * Written with a synchronous commit to the key for the given orientation.
     */
    public void setSoftKeyboardHeight(Context context, boolean isPortrait, int height) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        if (isPortrait) {
            preferences.edit().putInt("softKeyboardHeight", height).commit();
        } else {
            preferences.edit().putInt("softKeyboardLandscapeHeight", height).commit();
        }
    }

    /**
     * Stores the index of the notice that should not be shown again; the getter reads it through
     * the application context and returns -1 when none is stored.
     */
    public void setMainNoticeNotReshow(Context context, long idx) {
        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        preferences.edit().putLong("main_notice_not_reshow", idx).apply();
    }

    public long getMainNoticeNotReshow() {
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return preferences.getLong("main_notice_not_reshow", -1);
    }

    /**
     * Defaults to true, so event pushes count as enabled until something is stored.
     */
    public boolean isEventPushEnabled(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("event_push_enable", true);
    }

    public void setEventPushEnabled(Context context, boolean enable) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putBoolean("event_push_enable", enable);
        editor.commit();
    }

    /**
     * Preview flag for event pushes; defaults to true.
     */
    public boolean isEventPushPreview(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("event_push_preview", true);
    }

    public void setEventPushPreview(Context context, boolean enable) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).edit();
        editor.putBoolean("event_push_preview", enable);
        editor.commit();
    }
}
