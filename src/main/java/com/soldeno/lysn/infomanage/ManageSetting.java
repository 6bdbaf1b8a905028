package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import com.soldeno.lysn.domains.MoreInfo;
import com.soldeno.lysn.domains.SettingsInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import o.onFragmentResumed;

/**
 * Settings store backed by the "bubbleplaym" preference file, with an in-memory cache so repeated
 * reads skip the preference lookup.
 */
public class ManageSetting {

    @Keep
    public class RequestReceiveItem {
        public String userIdx;
        public Boolean isChangeStatus = false;
    }

    private static ManageSetting IconCompatParcelizer;
    private static int Keep;
    private static byte OnBackPressedDispatcher$LifecycleOnBackPressedCancellable;
    private static String RemoteActionCompatParcelizer;
    private static int getContext;
    private static long read;
    private static byte[] setAdapter;
    private static short[] setCancelable;
    private static int setCustomTitle;
    private static int setHasDecor;
    private static byte[] create;
    public static final int MediaBrowserCompat$CustomActionResultReceiver = 45;
    private static HashMap<String, HashMap<String, String>> write;
    private static int setIconAttribute;

    private List<MoreInfo> ImmLeaksCleaner;
    private String startIntentSenderForResult;

    /**
     * Preference key names. The methods below use matching string literals, not these fields, so
     * renaming a value here changes nothing on disk.
     */
    private String getActivityResultRegistry = "AWS_HOST";
    private String getLastCustomNonConfigurationInstance = "AWS_PROFILE_HOST";
    private String getLifecycle = "AWS_S3_ACCESS_KEY_ID";
    private String getViewModelStore = "AWS_S3_SECRET_KEY";
    private String addContentView = "AWS_PROFILE_BUCKET";
    private String addOnContextAvailableListener = "AWS_PROFILE_CDN";
    private String ParcelableVolumeInfo = "AWS_FILEBOX_BUCKET";
    private String PlaybackStateCompat$CustomAction = "AWS_FILEBOX_CDN";
    private String ensureViewModelStore = "AWS_MOIM_POSTS_BUCKET";
    private String getDefaultViewModelProviderFactory = "AWS_MOIM_POSTS_CDN";
    private String initViewTreeOwners = "AWS_CALENDAR_BUCKET";
    private String PlaybackStateCompat = "AWS_CALENDAR_CDN";

    private String MediaBrowserCompat$MediaItem = "alarmMsg";
    private String MediaBrowserCompat$SearchResultReceiver = "alarmMsgPrev";
    private String MediaSessionCompat$QueueItem = "alarmSound";
    private String MediaSessionCompat$ResultReceiverWrapper = "soundFile";
    private String RatingCompat = "soundFile_uri";
    private String MediaMetadataCompat = "alarmPauseTime";
    private String MediaSessionCompat$Token = "popupWhenLcdOff";
    private String MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = "popupAlarm";
    private String access$001 = "vibration";
    private String onRequestPermissionsResult = "icon_badge";
    private String onSaveInstanceState = "videoProfileAutoPlay";
    private String registerForActivityResult = "videoProfileMode";
    private String onBackPressed = "keyboardEnterKeyMode";

    private String onCreate = "recommendFriendRequestLastTime";
    private String getOnBackPressedDispatcher = "checkNewMoimAlarmLastTime";
    private String getSavedStateRegistry = "firebaseToken";
    private String onRetainCustomNonConfigurationInstance = "mqtt_topics_common";
    private String onActivityResult = "user_features";
    private String MediaDescriptionCompat = "event_create_all_target";
    private String MediaBrowserCompat$ItemReceiver = "chat_export_popup";

    /**
     * Mirrors the string settings written by read(SettingsInfo), keyed by the same preference key
     * names.
     */
    private HashMap<String, String> removeOnContextAvailableListener = new HashMap<>();
    // In-memory cache of values kept in the preferences
    private HashMap<String, Object> peekAvailableContext = new HashMap<>();
    private HashMap<String, Object> onRetainNonConfigurationInstance = new HashMap<>();
    private HashMap<String, Object> setContentView = new HashMap<>();

    private String ComponentActivity$4 = null;
    private ArrayList<RequestReceiveItem> reportFullyDrawn = null;

    private List<String> ActivityResultRegistry$1 = null;
    private List<String> ComponentActivity$5 = null;
    private boolean startActivityForResult = false;
    private Set<String> ComponentActivity$3 = null;

    static {
        setIconAttribute = 1;
        ParcelableVolumeInfo();
        create = new byte[]{110, -93, -7, -1, 7, 4, -13, 9, 3, -51, 23, 16, -13, -39, 42, -13, -1, -11, 19, -23, -53,
                60, -13, 11, -9, -59, 35, 36, -8, -1, -17, 6};
        initViewTreeOwners();
        // Assigned after both static helpers run, so write is still null while they execute.
        write = new HashMap<>();
    }

    /**
     * Creates the shared instance on first call and returns that same instance afterwards.
     */
    public static ManageSetting RemoteActionCompatParcelizer()
    {
        if(IconCompatParcelizer==null) {
            IconCompatParcelizer = new ManageSetting();
        }
        return IconCompatParcelizer;
    }

    /**
     * Replaces the shared instance with a fresh one, dropping every cached value. Later getters
     * reread the preference file.
     */
    public static void IconCompatParcelizer() {
        IconCompatParcelizer = new ManageSetting();
    }

    public final void IconCompatParcelizer(Context context, boolean b) {
        if(context == null) return;
        // The cache is updated first, so getters return b without touching disk. commit() writes
        // synchronously, unlike apply().
        peekAvailableContext.put("alarmMsg", b);
        SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = info.edit();
        edit.putBoolean("alarmMsg", b);
        edit.commit();
    }

    public final void read(Context context, boolean b) {
        if(context == null) return;
        peekAvailableContext.put("alarmSound", b);
        SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = info.edit();
        edit.putBoolean("alarmSound", b);
        edit.commit();
    }

    /**
     * Name and URI are cached and committed together so the pair stays consistent.
     */
    public final void read(Context context, String name, String uri) {
        if(context == null) return;
        peekAvailableContext.put("soundFile", name);
        peekAvailableContext.put("soundFile_uri", uri);
        SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = info.edit();
        edit.putString("soundFile", name);
        edit.putString("soundFile_uri", uri);
        edit.commit();
    }

    /**
     * Returns true when context is null, even if false is cached. Otherwise it returns the cached
     * value, or reads and caches the stored one, which defaults to true.
     */
    public final boolean MediaBrowserCompat$SearchResultReceiver(Context context) {
        if(context == null) return true;
        if(peekAvailableContext.get("alarmMsg") == null) {
            SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
            boolean value = info.getBoolean("alarmMsg", true);
            peekAvailableContext.put("alarmMsg", value);
            return value;
        } else {
            boolean value = (boolean)peekAvailableContext.get("alarmMsg");
            return value;
        }
    }

    public final boolean MediaSessionCompat$QueueItem(Context context) {
        if(context == null) return true;
        // Same rules as the alarmMsg getter. An absent key reads as true.
        if(peekAvailableContext.get("alarmMsgPrev") == null) {
            SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
            boolean value = info.getBoolean("alarmMsgPrev", true);
            peekAvailableContext.put("alarmMsgPrev", value);
            return value;
        } else {
            boolean value = (boolean)peekAvailableContext.get("alarmMsgPrev");
            return value;
        }
    }

    public final boolean MediaSessionCompat$ResultReceiverWrapper(Context context) {
        if(context == null) {
            return true;
        }
        if(peekAvailableContext.get("alarmSound") == null) {
            SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
            boolean value = info.getBoolean("alarmSound", true);
            peekAvailableContext.put("alarmSound", value);
            return value;
        } else {
            boolean value = (boolean)peekAvailableContext.get("alarmSound");
            return value;
        }
    }

    /**
     * Takes its context from onFragmentResumed.read() instead of a parameter. When that is null it
     * returns an empty string and caches nothing, so a later call retries.
     */
    public final String MediaSessionCompat$Token() {
        if(peekAvailableContext.get("soundFile") == null) {
            if(onFragmentResumed.read() == null) return "";
            SharedPreferences info = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0);
            String value = info.getString("soundFile", "");
            peekAvailableContext.put("soundFile", value);
            return value;
        } else {
            // The cached value is stored as a String by the setter, so toString() returns it
            // unchanged.
            String value = peekAvailableContext.get("soundFile").toString();
            return value;
        }
    }

    public final String setMultiChoiceItems(Context context) {
        if(context == null) {
            return "";
        }
        if(peekAvailableContext.get("soundFile_uri") == null) {
            SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
            String value = info.getString("soundFile_uri", "");
            peekAvailableContext.put("soundFile_uri", value);
            return value;
        } else {
            String value = peekAvailableContext.get("soundFile_uri").toString();
            return value;
        }
    }

    /**
     * Static, so it cannot reach any instance's cache. Getters keep returning cached values for
     * these keys until the instance is replaced. Keys such as soundFile_uri and the filebox and
     * calendar entries are left in place.
     */
    public static void PlaybackStateCompat() {
        Context context = onFragmentResumed.read();
        if(context == null) return;
        SharedPreferences info = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = info.edit();
        edit.remove("def_chatFontSize");
        edit.remove("AWS_S3_ACCESS_KEY_ID");
        edit.remove("AWS_S3_SECRET_KEY");
        edit.remove("AWS_PROFILE_BUCKET");
        edit.remove("AWS_PROFILE_HOST");
        edit.remove("AWS_PROFILE_CDN");
        edit.remove("AWS_MOIM_POSTS_BUCKET");
        edit.remove("AWS_MOIM_POSTS_CDN");
        edit.remove("AWS_HOST");
        edit.remove("alarmMsg");
        edit.remove("alarmMsgPrev");
        edit.remove("alarmSound");
        edit.remove("soundFile");

        // apply() writes asynchronously, so a read straight from the file may still see the
        // removed keys briefly.
        edit.apply();
    }

    /**
     * Only non-null fields are written, so a null field keeps whatever value was stored before.
     * Some fields go under a differently named key, e.g. DONTALK_CDN is stored as AWS_PROFILE_CDN.
     * A null settingsInfo throws once a context is available.
     */
    public final void read(SettingsInfo settingsInfo) {
        Context context = onFragmentResumed.read();
        if(context == null) return;
        SharedPreferences info = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = info.edit();
        if(settingsInfo.AWS_S3_ACCESS_KEY_ID != null) {
            removeOnContextAvailableListener.put("AWS_S3_ACCESS_KEY_ID", settingsInfo.AWS_S3_ACCESS_KEY_ID);
            edit.putString("AWS_S3_ACCESS_KEY_ID", settingsInfo.AWS_S3_ACCESS_KEY_ID);
        }
        if(settingsInfo.AWS_S3_SECRET_KEY != null) {
            removeOnContextAvailableListener.put("AWS_S3_SECRET_KEY", settingsInfo.AWS_S3_SECRET_KEY);
            edit.putString("AWS_S3_SECRET_KEY", settingsInfo.AWS_S3_SECRET_KEY);
        }
        if(settingsInfo.AWS_PROFILE_BUCKET != null) {
            removeOnContextAvailableListener.put("AWS_PROFILE_BUCKET", settingsInfo.AWS_PROFILE_BUCKET);
            edit.putString("AWS_PROFILE_BUCKET", settingsInfo.AWS_PROFILE_BUCKET);
        }
        if(settingsInfo.AWS_PROFILE_HOST != null) {
            removeOnContextAvailableListener.put("AWS_PROFILE_HOST", settingsInfo.AWS_PROFILE_HOST);
            edit.putString("AWS_PROFILE_HOST", settingsInfo.AWS_PROFILE_HOST);
        }
        if(settingsInfo.DONTALK_CDN != null) {
            removeOnContextAvailableListener.put("AWS_PROFILE_CDN", settingsInfo.DONTALK_CDN);
            edit.putString("AWS_PROFILE_CDN", settingsInfo.DONTALK_CDN);
        }
        if(settingsInfo.AWS_FILEBOX_BUCKET != null) {
            removeOnContextAvailableListener.put("AWS_FILEBOX_BUCKET", settingsInfo.AWS_FILEBOX_BUCKET);
            edit.putString("AWS_FILEBOX_BUCKET", settingsInfo.AWS_FILEBOX_BUCKET);
        }
        if(settingsInfo.DONTALK_FILEBOX_CDN != null) {
            removeOnContextAvailableListener.put("AWS_FILEBOX_CDN", settingsInfo.DONTALK_FILEBOX_CDN);
            edit.putString("AWS_FILEBOX_CDN", settingsInfo.DONTALK_FILEBOX_CDN);
        }
        if(settingsInfo.WIBEE_MOIM_POSTS_CDN != null) {
            removeOnContextAvailableListener.put("AWS_MOIM_POSTS_CDN", settingsInfo.WIBEE_MOIM_POSTS_CDN);
            edit.putString("AWS_MOIM_POSTS_CDN", settingsInfo.WIBEE_MOIM_POSTS_CDN);
        }
        if(settingsInfo.AWS_MOIMPOSTS_BUCKET != null) {
            removeOnContextAvailableListener.put("AWS_MOIM_POSTS_BUCKET", settingsInfo.AWS_MOIMPOSTS_BUCKET);
            edit.putString("AWS_MOIM_POSTS_BUCKET", settingsInfo.AWS_MOIMPOSTS_BUCKET);
        }
        if(settingsInfo.AWS_HOST != null) {
            removeOnContextAvailableListener.put("AWS_HOST", settingsInfo.AWS_HOST);
            edit.putString("AWS_HOST", settingsInfo.AWS_HOST);
        }
        if(settingsInfo.AWS_CALENDAR_BUCKET != null) {
            removeOnContextAvailableListener.put("AWS_CALENDAR_BUCKET", settingsInfo.AWS_CALENDAR_BUCKET);
            edit.putString("AWS_CALENDAR_BUCKET", settingsInfo.AWS_CALENDAR_BUCKET);
        }
        if(settingsInfo.CALENDAR_CDN != null) {
            removeOnContextAvailableListener.put("AWS_CALENDAR_CDN", settingsInfo.CALENDAR_CDN);
            edit.putString("AWS_CALENDAR_CDN", settingsInfo.CALENDAR_CDN);
        }
        // HELP_EMAIL is written to preferences but not mirrored into
        // removeOnContextAvailableListener.
        if(settingsInfo.HELP_EMAIL != null) {
            edit.putString("HELP_EMAIL", settingsInfo.HELP_EMAIL);
        }
        // The three translation settings are primitive ints, so they are always written and
        // overwrite any earlier value.
        edit.putInt("TRANSLATE_WAY_CUSTOM", settingsInfo.transChatSetting);
        edit.putInt("TRANSLATE_WAY_MOIM", settingsInfo.transMoimSetting);
        edit.putInt("TRANSLATE_WAY_BUBBLE", settingsInfo.transBubbleSetting);

        edit.apply();
    }

}
