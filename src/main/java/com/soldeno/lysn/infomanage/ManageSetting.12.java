package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.Map;
import o.hasNestedScrollingParent;

/**
 * Each preference key in the private file "bubbleplaym" holds one whole map as JSON, so every
 * update reads, changes and rewrites that entire map, and apply() persists it asynchronously.
 */
public class ManageSetting
{
    private static ManageSetting IconCompatParcelizer;
    private static String RemoteActionCompatParcelizer;
    private static long read;
    private static int setCustomTitle;
    private static HashMap<String, HashMap<String, String>> write;
    private static int setIconAttribute;
    private String startIntentSenderForResult;
    private String addOnContextAvailableListener = "AWS_PROFILE_CDN";
    private String MediaBrowserCompat$SearchResultReceiver = "alarmMsgPrev";
    private String MediaSessionCompat$ResultReceiverWrapper = "soundFile";
    private String RatingCompat = "soundFile_uri";
    private String MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = "popupAlarm";
    private String MediaDescriptionCompat = "event_create_all_target";
    private String MediaBrowserCompat$ItemReceiver = "chat_export_popup";
    private HashMap<String, Object> setContentView = new HashMap<>();

    public final ChatRoomBackgroundItem MediaDescriptionCompat(Context context, String roomKey) {
        if (context == null || roomKey == null)
            return null;

        // shared Gson instance, created on first use
        if (hasNestedScrollingParent.RemoteActionCompatParcelizer == null) {
            hasNestedScrollingParent.RemoteActionCompatParcelizer = new Gson();
        }
        Gson gson = hasNestedScrollingParent.RemoteActionCompatParcelizer;
        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String jsonData = SET.getString("chat_room_background_item", null);
        HashMap<String, ChatRoomBackgroundItem> hashMap = jsonData != null ? gson.fromJson(jsonData, new TypeToken<HashMap<String, ChatRoomBackgroundItem>>(){}.getType()) : null;

        ChatRoomBackgroundItem backgroundItem = null;

        if (hashMap != null && hashMap.containsKey(roomKey)) {
            backgroundItem = hashMap.get(roomKey);
        }
        
        return backgroundItem;
    }

    public final HashMap<Long, String> setContentView(Context context) {
        if (context == null)
            return null;

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SET.getString("moim_calendar_new_marker", null);
        // Gson stores the Long keys as JSON object names and parses them back, so put(5L, "a") is
        // saved as {"5":"a"}; it returns null when nothing has been stored yet.
        return (HashMap<Long, String>)(json != null ? gson.fromJson(json, new TypeToken<HashMap<Long, String>>(){}.getType()) : null);
    }

    public final void read(Context context, long utc, String read) {
        if (context == null)
            return;

        // The map that gets changed and saved is the one from the second call; a stored null falls
        // back to an empty map, so the first marker creates the key.
        HashMap<Long, String> markers = (setContentView(context) != null) ? setContentView(context) : new HashMap<>();
        // A repeated utc replaces the earlier value rather than adding another entry.
        markers.put(utc, read);

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor EDIT = SET.edit();
        EDIT.putString("moim_calendar_new_marker", new Gson().toJson(markers));
        EDIT.apply();
    }

    public final HashMap<Long, String> startIntentSenderForResult(Context context) {
        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SET.getString("moim_album_new_marker", null);
        return (HashMap<Long, String>)(json != null ? gson.fromJson(json, new TypeToken<HashMap<Long, String>>(){}.getType()) : null);
    }

    public final void IconCompatParcelizer(Context context, long aid, String date) {
        if (context == null)
            return;

        // Same read-or-create pattern as the calendar markers, but under "moim_album_new_marker",
        // keyed by aid.
        HashMap<Long, String> markers = (startIntentSenderForResult(context) != null) ? startIntentSenderForResult(context) : new HashMap<>();
        markers.put(aid, date);

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor EDIT = SET.edit();
        EDIT.putString("moim_album_new_marker", new Gson().toJson(markers));
        EDIT.apply();
    }

    public final Map<Long, String> MediaBrowserCompat$ItemReceiver(Context context, long moimMenuNo) {
        if (context == null)
            return null;

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SET.getString("moim_menu_new_marker", null);
        // Two levels: menu number, then aid to date. For example {"3":{"10":"x"}} gives {10="x"}
        // for menu 3.
        Map<Long, Map<Long, String>> markers = (json != null) ? gson.fromJson(json, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType()) : null;

        // Null covers both a missing preference and an unknown menu number.
        return (markers != null && markers.containsKey(moimMenuNo)) ? markers.get(moimMenuNo) : null;
    }

    public final void write(Context context, long moimMenuNo, long aid, String date) {
        if (context == null)
            return;

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SET.getString("moim_menu_new_marker", null);
        Map<Long, Map<Long, String>> markers = (json != null) ? gson.fromJson(json, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType()) : null;

        if (markers == null)
            markers = new HashMap<>();
        // An existing inner map is changed in place. The put below is still needed so a newly
        // created inner map is stored.
        Map<Long, String> menus = (markers.containsKey(moimMenuNo)) ? markers.get(moimMenuNo) : new HashMap<Long, String>();
        menus.put(aid, date);

        markers.put(moimMenuNo, menus);

        String menuJsonData = gson.toJson(markers);

        SharedPreferences.Editor EDIT = SET.edit();
        EDIT.putString("moim_menu_new_marker", menuJsonData);
        EDIT.apply();
    }

    public final void MediaSessionCompat$ResultReceiverWrapper(Context context, long moimMenuNo) {
        if (context == null)
            return;

        SharedPreferences SH = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SH.getString("moim_menu_new_marker", null);
        Map<Long, Map<Long, String>> markers = (json != null) ? gson.fromJson(json, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType()) : null;

        // Nothing is written when the menu is absent, so a missing key never creates an empty JSON
        // entry.
        if (markers == null || !markers.containsKey(moimMenuNo))
            return;
        // Drops every aid marker of this menu at once, not a single entry.
        markers.remove(moimMenuNo);

        String menuJsonData = gson.toJson(markers);

        SharedPreferences.Editor EDIT = SH.edit();
        EDIT.putString("moim_menu_new_marker", menuJsonData);
        EDIT.apply();
    }

    public final float MediaBrowserCompat$SearchResultReceiver(Context context, String key) {
        SharedPreferences SH = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SH.getString("list_chat_room_overlay_layout_last_position", null);
        HashMap<String, Float> markers = (json != null) ? gson.fromJson(json, new TypeToken<HashMap<String, Float>>(){}.getType()) : null;

        // A missing key reads as 0.0f, which looks the same as a stored position of 0.
        return (markers != null && markers.containsKey(key)) ? markers.get(key) : 0.0f;
    }

    public final void RemoteActionCompatParcelizer(Context context, String key, float yPos) {
        SharedPreferences SH = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        
        String json = SH.getString("list_chat_room_overlay_layout_last_position", null);
        @SuppressWarnings("unchecked")
        HashMap<String, Float> markers = (json != null) ? gson.fromJson(json, new TypeToken<HashMap<String, Float>>(){}.getType()) : null;

        if (markers == null) {
            markers = new HashMap<>();
        }
        
        // A repeated key overwrites the last saved position.
        markers.put(key, yPos);
        
        SharedPreferences.Editor EDIT = SH.edit();
        EDIT.putString("list_chat_room_overlay_layout_last_position", gson.toJson(markers));
        EDIT.apply();
    }

    public final void MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(Context context, String key) {
        if (context == null)
            return;

        SharedPreferences SH = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SH.getString("list_chat_room_overlay_layout_last_position", null);
        Map<String, Float> markers = (json != null) ? gson.fromJson(json, new TypeToken<HashMap<String, Float>>(){}.getType()) : null;

        // Nothing is written when there is nothing to remove.
        if (markers == null || !markers.containsKey(key))
            return;

        markers.remove(key);

        SharedPreferences.Editor EDIT = SH.edit();
        EDIT.putString("list_chat_room_overlay_layout_last_position", gson.toJson(markers));
        EDIT.apply();

    }

    public final HashMap<String, String> MediaBrowserCompat$ItemReceiver(Context context, String channel) {
        String header = "room_";
        // The lookup key is "room_" plus the channel, so channel "abc" becomes "room_abc".
        return context != null && channel != null ? RatingCompat(context, header + channel) : null;
    }

    public final HashMap<String, String> write(Context context, long moimNo) {
        String header = "comm_";
        // Only positive numbers are looked up; 0 or below returns null. For example, 42 becomes
        // "comm_42".
        return context != null && moimNo > 0 ? RatingCompat(context, header + String.valueOf(moimNo)) : null;
    }

    public final HashMap<String, String> addOnContextAvailableListener(Context context) {
        // Uses the fixed key "calendar" with no prefix.
        return context != null ? RatingCompat(context, "calendar") : null;
    }

}
