/*
 * Keeps one live-viewer flag in the app's private SharedPreferences. A lazily created singleton
 * reads the flag with a default of true and writes it back with apply().
 */
package com.soldeno.lysn.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldeno.lysn.MyApplication;

/**
 * Live viewer settings kept across runs. The chat-hide guide shows until it is dismissed once.
 */
public class LiveSettingManager {
    private static final String PREFS_NAME = "live_setting";
    private static final String KEY_SHOW_CHAT_HIDE_GUIDE = "show_chat_hide_guide";

    private static LiveSettingManager instance;

    /**
     * Synchronized so that two threads making the first call still create only one instance.
     */
    public static synchronized LiveSettingManager getInstance() {
        if (instance == null) {
            instance = new LiveSettingManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getShowChatHideGuide() {
        // An unset key reads as true, so the guide shows until false has been stored.
        return prefs().getBoolean(KEY_SHOW_CHAT_HIDE_GUIDE, true);
    }

    public void setShowChatHideGuide(boolean show) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get straight after sees the new value.
        prefs().edit().putBoolean(KEY_SHOW_CHAT_HIDE_GUIDE, show).apply();
    }
}
