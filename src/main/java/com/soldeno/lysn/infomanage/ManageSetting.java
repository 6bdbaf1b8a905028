/*
 * Stores and reads the app's user settings in the "bubbleplaym" SharedPreferences file, with
 * several in-memory caches in front of it. Most getters look in a per-instance HashMap first, fall
 * back to the preferences with a default, and cache what they loaded; setters update the cache and
 * write the preference with commit() or apply(). Settings that hold collections (per-moim alarm
 * flags, recent notification ids, new markers, view options, translate info) are kept as Gson JSON
 * strings that are read, changed and written back whole. Instance methods are reached through the
 * lazily created singleton, while static methods open the preferences directly, some through
 * MyApplication's context. Pairs of static counters are stepped modulo 128 on most calls, and
 * their parity picks between branches. A few methods first run a reflective check whose result is
 * reused for a short time, and post an AlarmChangeEvent on EventBus when two values from it
 * differ.
 */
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
import com.soldeno.lysn.MyApplication;
import android.os.SystemClock;
import runtime.AlarmChangeEvent;
import runtime.ReflectionCache;
import static runtime.DecodeCursor.decodeName;
import static runtime.DecodeCursor.decodeString;
import static runtime.ReflectionCache.rethrow;
import static runtime.ReflectionCache.rethrowUnchecked;
import static runtime.ReflectionCache.sneakyThrow;
import runtime.EventBus;
import java.io.File;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.soldeno.lysn.moim.domain.SettingInfo;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.Iterator;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetMoreMenus;
import com.soldeno.lysn.data.model.api.ResponseGetMoreMenus;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.AppUtils;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.graphics.drawable.Drawable;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.domains.EventSystemAlarmInfo;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import android.content.Intent;
import android.net.Uri;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import o.DiagnosticsWorker;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import java.util.HashSet;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import runtime.SharedDecodeState;

/**
 * Each instance carries its own caches, so a value cached by one instance is seen only through
 * that instance, and static methods skip those caches and talk to the preferences directly.
 * Replacing the singleton through IconCompatParcelizer() starts every cache empty.
 */
public class ManageSetting {

    @Keep
    public class RequestReceiveItem {
        /**
         * Compared with String.equals against the ids passed to read(List) and write(List,
         * boolean).
         */
        public String userIdx;
        /**
         * Boxed so a parsed entry can hold null; setOnCancelListener skips null values and returns
         * true at the first false one.
         */
        public Boolean isChangeStatus = false;
    }

    /**
     * Shared instance, created lazily by RemoteActionCompatParcelizer() and replaced by
     * IconCompatParcelizer().
     */
    private static ManageSetting IconCompatParcelizer;
    /**
     * Offset added to every table index in the six-argument IconCompatParcelizer decoder; set once
     * by ParcelableVolumeInfo() during class initialization.
     */
    private static int Keep;
    /**
     * One-byte XOR key for the Base64 decoder
     * MediaBrowserCompat$CustomActionResultReceiver(String, Object[]); set during class
     * initialization by initViewTreeOwners().
     */
    private static byte OnBackPressedDispatcher$LifecycleOnBackPressedCancellable;
    /**
     * Last server timestamp text passed to write(String); it stays null until one arrives, which
     * read() reports and write() falls back on.
     */
    private static String RemoteActionCompatParcelizer;
    /**
     * Added to the length code, and to a length taken from the table, in the six-argument decoder.
     */
    private static int getContext;
    /**
     * SystemClock.elapsedRealtime() at the moment write(String) stored the server timestamp;
     * write() measures the time passed since then from it.
     */
    private static long read;
    /**
     * Byte table walked backwards by the six-argument decoder; when it is null the decoder reads
     * setCancelable instead.
     */
    private static byte[] setAdapter;
    /**
     * Short table that the six-argument decoder reads only when setAdapter is null.
     */
    private static short[] setCancelable;
    /**
     * Counter stepped modulo 128 together with setIconAttribute by most methods below; its parity
     * picks between branches.
     */
    private static int setCustomTitle;
    /**
     * Base added to the seed to form the first character in the six-argument decoder.
     */
    private static int setHasDecor;
    /**
     * Byte table read forwards by the four-argument IconCompatParcelizer decoder.
     */
    private static byte[] create;
    public static final int MediaBrowserCompat$CustomActionResultReceiver = 45;
    /**
     * Cache of translate info maps keyed like "room_<id>", "comm_<id>" or "calendar"; created in
     * the static initializer and filled by the private write and RatingCompat methods near the
     * end.
     */
    private static HashMap<String, HashMap<String, String>> write;
    /**
     * Partner counter of setCustomTitle; each step adds a constant to one and stores the sum
     * modulo 128 in the other.
     */
    private static int setIconAttribute;
    /**
     * Gson shared by the more-menu list, room backgrounds and translate info, created by whichever
     * of those methods runs first.
     */
    private static Gson sharedGson;

    /**
     * MoreInfo list cached by Keep(Context) on its first load and replaced by
     * MediaBrowserCompat$SearchResultReceiver(Context, List); callers receive this same list
     * object.
     */
    private List<MoreInfo> ImmLeaksCleaner;
    /**
     * mqtt_topics_common value loaded once by getViewModelStore(Context); the text "none" stands
     * for no topics.
     */
    private String startIntentSenderForResult;

    /**
     * Key names held as fields; the accessors below spell the same keys as string literals, so
     * renaming a key means changing those literals as well.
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
     * Cache of server-provided storage settings. read(SettingsInfo) fills it, and
     * initViewTreeOwners(Context), the calendar bucket getter and setupDialog read it. The getters
     * for the access key, secret key, profile, filebox and moim post buckets use the separate
     * cache map instead, which read(SettingsInfo) does not update.
     */
    private HashMap<String, String> removeOnContextAvailableListener = new HashMap<>();
    // In-memory cache of values kept in the preferences
    private HashMap<String, Object> peekAvailableContext = new HashMap<>();
    /**
     * Cache for vibration, popupAlarm, popupWhenLcdOff, icon_badge and alarmPauseTime; each toggle
     * method writes its new value here after computing it from the stored preference.
     */
    private HashMap<String, Object> onRetainNonConfigurationInstance = new HashMap<>();
    /**
     * Cache for autoSyncFriend, held as Integer 1 or 0, and for lastAutoSyncTime.
     */
    private HashMap<String, Object> setContentView = new HashMap<>();

    /**
     * Raw JSON text that setOnCancelListener parsed last; compared with the current stored text to
     * decide whether reportFullyDrawn can be reused.
     */
    private String ComponentActivity$4 = null;
    /**
     * Parsed list that belongs to the text in ComponentActivity$4.
     */
    private ArrayList<RequestReceiveItem> reportFullyDrawn = null;

    /**
     * Queue of URLs taken from the front by dismiss(Context); MediaBrowserCompat$MediaItem() drops
     * it.
     */
    private List<String> ActivityResultRegistry$1 = null;
    /**
     * Second URL queue, read by RatingCompat() and consumed by getDelegate(Context).
     */
    private List<String> ComponentActivity$5 = null;
    /**
     * Set once the ban-word set has been loaded or stored, so getOnBackPressedDispatcher(Context)
     * can answer from ComponentActivity$3.
     */
    private boolean startActivityForResult = false;
    /**
     * Ban words held in memory; read(Context, Set) stores a copy of the caller's set here.
     */
    private Set<String> ComponentActivity$3 = null;

    static {
        // Class initialization order matters: the decoder parameters and the XOR key must be set
        // before any decode runs. initViewTreeOwners() reads setCustomTitle, which is still 0
        // here, so its step is 39, odd, and the key branch for odd steps is taken.
        setIconAttribute = 1;
        ParcelableVolumeInfo();
        create = new byte[]{110, -93, -7, -1, 7, 4, -13, 9, 3, -51, 23, 16, -13, -39, 42, -13, -1, -11, 19, -23, -53,
                60, -13, 11, -9, -59, 35, 36, -8, -1, -17, 6};
        initViewTreeOwners();
        // The translate info cache starts empty on every process start; entries are loaded per key
        // on first use.
        write = new HashMap<>();
    }

    /**
     * Returns the shared instance, creating it on the first call; the null check and creation run
     * without any locking.
     */
    public static ManageSetting RemoteActionCompatParcelizer()
    {
        if(IconCompatParcelizer==null) {
            IconCompatParcelizer = new ManageSetting();
        }
        return IconCompatParcelizer;
    }

    /**
     * Replaces the shared instance with a new one, so every per-instance cache (alarm values,
     * storage settings, more-menu list, mqtt topics, ban words, URL queues) starts empty again.
     */
    public static void IconCompatParcelizer() {
        IconCompatParcelizer = new ManageSetting();
    }

    /**
     * Stores the alarmMsg flag in the cache first and then commits it synchronously; with a null
     * context neither the cache nor the preference changes.
     */
    public final void IconCompatParcelizer(Context context, boolean b) {
        if(context == null) return;
        peekAvailableContext.put("alarmMsg", b);
        SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = info.edit();
        edit.putBoolean("alarmMsg", b);
        edit.commit();
    }

    /**
     * Same pattern for alarmSound; commit() blocks until the value has been written.
     */
    public final void read(Context context, boolean b) {
        if(context == null) return;
        peekAvailableContext.put("alarmSound", b);
        SharedPreferences info = context.getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = info.edit();
        edit.putBoolean("alarmSound", b);
        edit.commit();
    }

    /**
     * Stores the sound name and its URI in one commit, so both are written together; the cache
     * receives both before the write.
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
     * Returns the cached alarmMsg flag, loading it once from the preferences with default true. A
     * null context returns true and caches nothing, so a later call with a context still loads the
     * stored value.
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

    /**
     * Same lookup for alarmMsgPrev with default true; PlaybackStateCompat() removes this key from
     * the preferences.
     */
    public final boolean MediaSessionCompat$QueueItem(Context context) {
        if(context == null) return true;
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

    /**
     * Same lookup for alarmSound with default true; a null context answers true without caching.
     */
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
     * Takes its context from MyApplication.getAppContext() instead of a parameter. When that is null it
     * returns an empty string and caches nothing, so a later call retries.
     */
    public final String MediaSessionCompat$Token() {
        if(peekAvailableContext.get("soundFile") == null) {
            if(MyApplication.getAppContext() == null) return "";
            SharedPreferences info = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0);
            String value = info.getString("soundFile", "");
            peekAvailableContext.put("soundFile", value);
            return value;
        } else {
            // toString() on the cached object returns the String itself, because only String
            // values are put under this key.
            String value = peekAvailableContext.get("soundFile").toString();
            return value;
        }
    }

    /**
     * Returns the stored sound URI or an empty string. A stored or default empty value is cached
     * like any other, so it is not read again on this instance.
     */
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
     * Removes the listed keys with apply(), which returns at once and writes in the background.
     * Instance caches are not cleared, so an existing instance keeps returning its cached values
     * until IconCompatParcelizer() replaces it. Keys not listed, such as soundFile_uri and the
     * filebox and calendar entries, stay stored.
     */
    public static void PlaybackStateCompat() {
        Context context = MyApplication.getAppContext();
        if(context == null) return;
        SharedPreferences info = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0);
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

        edit.apply();
    }

    /**
     * Copies the server settings into the preferences and into removeOnContextAvailableListener.
     * Each string is written only when non-null, so a null field keeps the earlier value. Several
     * fields land under other key names: DONTALK_CDN under AWS_PROFILE_CDN, DONTALK_FILEBOX_CDN
     * under AWS_FILEBOX_CDN, WIBEE_MOIM_POSTS_CDN under AWS_MOIM_POSTS_CDN, AWS_MOIMPOSTS_BUCKET
     * under AWS_MOIM_POSTS_BUCKET and CALENDAR_CDN under AWS_CALENDAR_CDN. settingsInfo must not
     * be null.
     */
    public final void read(SettingsInfo settingsInfo) {
        Context context = MyApplication.getAppContext();
        // Returns before settingsInfo is touched when the application context is missing, so
        // neither the cache nor the preferences change.
        if(context == null) return;
        SharedPreferences info = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0);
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
        // HELP_EMAIL goes only to the preferences; _access$001_2() reads it from there on every
        // call.
        if(settingsInfo.HELP_EMAIL != null) {
            edit.putString("HELP_EMAIL", settingsInfo.HELP_EMAIL);
        }
        // The three translate modes are written unconditionally, so whatever ints settingsInfo
        // carries, 0 included, replace the stored ones.
        edit.putInt("TRANSLATE_WAY_CUSTOM", settingsInfo.transChatSetting);
        edit.putInt("TRANSLATE_WAY_MOIM", settingsInfo.transMoimSetting);
        edit.putInt("TRANSLATE_WAY_BUBBLE", settingsInfo.transBubbleSetting);

        // apply() makes the new values visible to later preference reads at once and writes the
        // file afterwards.
        edit.apply();
    }

    private static ManageSetting sInstance;

    private static String sLastValue;

    private static long sTimestamp;

    // Flow counters: stepped on every call, their parity guards trap branches.
    private static int sFlowCounter;

    private static byte[] sDecodeTable;

    private static HashMap<String, HashMap<String, String>> sSettingsCache;

    /**
     * Partner of sFlowCounter; each step stores the other counter plus a constant, modulo 128,
     * here.
     */
    private static int sFlowState;

    private String keyFileboxBucket = "AWS_FILEBOX_BUCKET";
    private String keyFileboxCdn = "AWS_FILEBOX_CDN";
    private String keyMoimPostsCdn = "AWS_MOIM_POSTS_CDN";
    private String keyCalendarCdn = "AWS_CALENDAR_CDN";
    private String keyAlarmPauseTime = "alarmPauseTime";
    private String keyPopupWhenLcdOff = "popupWhenLcdOff";

    /**
     * Cache for the access key, secret key, profile bucket, host and CDN, filebox bucket and CDN
     * and the moim posts bucket. Entries are filled on first read and stay until a new instance
     * replaces this one.
     */
    private HashMap<String, String> cache = new HashMap<>();

    /**
     * Returns the stored access key id, or an empty string for a null context or a missing key.
     * The loaded value is cached even when empty, so a value stored later by read(SettingsInfo) is
     * not seen by this instance.
     */
    public final String getS3AccessKeyId(Context context){
        // Counter step: with sFlowCounter at 0 the sum is 125, so sFlowState becomes 125 and the
        // parity test sees an odd number.
        int step = sFlowCounter + 125;
        sFlowState = step % 128;
        if (step % 2 == 0) {
            ((ManageSetting) null).superHashCode();
        }
        if (context == null) {
            sFlowCounter = (sFlowState + 79) % 128;
            return "";
        }
        if (cache.get("AWS_S3_ACCESS_KEY_ID") != null) {
            sFlowState = (sFlowCounter + 59) % 128;
            return cache.get("AWS_S3_ACCESS_KEY_ID");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String accessKeyId = sharedPreferences.getString("AWS_S3_ACCESS_KEY_ID", "");
        cache.put("AWS_S3_ACCESS_KEY_ID", accessKeyId);
        return accessKeyId;
    }

    /**
     * Runs a reflective check before returning the stored secret key. The checker object and the
     * time it was built live in static fields of a class obtained from ReflectionCache.load; if
     * that time is set and at most 1881 ms old the stored checker is reused, otherwise a new one
     * is built from the application context and stored with the current time. Two ints read from
     * the checker are compared, and a mismatch is posted on EventBus. The key itself is then
     * looked up like the access key.
     */
    public final String getS3SecretKey(Context context){
        try {
            // Integrity check: the checker is reused for a short time, otherwise built again.
            integrityCheck:
            {
                Context appContext = context;
                Object checker;
                // The time field holds -1 while no checker has been stored.
                long checkedAt = ((Class<?>) ReflectionCache.load((char) 36071, 227, 13)).getField("read").getLong(null);
                // Reuse window: a checker stored at elapsed time 10000 ms is reused up to 11881
                // ms, and a call at 11882 ms builds a new one.
                if (checkedAt != -1L && checkedAt + 1881L >= SystemClock.elapsedRealtime()) {
                    checker = ((Class<?>) ReflectionCache.load((char) 36071, 227, 13))
                            .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                } else {
                    // A new checker gets the application context; if context is null, appContext
                    // stays null and the whole check is skipped.
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    if (appContext == null) {
                        break integrityCheck;
                    }
                    Object verifier;
                    try {
                        // Reflection wraps exceptions thrown inside the constructor in
                        // InvocationTargetException; the catch rethrows the underlying cause when
                        // there is one, so callers see the original exception.
                        verifier = ((Class<?>) ReflectionCache.load((char) 36071, 227, 13))
                                .getDeclaredConstructor(Context.class).newInstance(appContext);
                    } catch (Throwable tr) {
                        Throwable cause = tr.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw tr;
                    }
                    sFlowState = (sFlowCounter + 111) % 128;
                    int signature;
                    try {
                        // The helper class and its method name are produced by decodeString from
                        // bytes derived from one table entry; the method is static, takes this
                        // object and returns the int handed to the checker.
                        byte classFirst = (byte) (sDecodeTable[3] + 1);
                        byte classSecond = (byte) -sDecodeTable[3];
                        Object[] className = new Object[1];
                        decodeString(classFirst, classFirst, classSecond, className);
                        Class<?> helperClass = Class.forName((String) className[0]);
                        byte methodFirst = (byte) (sDecodeTable[3] + 1);
                        byte methodSecond = (byte) -sDecodeTable[3];
                        Object[] methodName = new Object[1];
                        decodeString(methodFirst, methodSecond, (byte) (methodSecond - 1), methodName);
                        signature = ((Integer) helperClass.getMethod((String) methodName[0], Object.class)
                                .invoke(null, this)).intValue();
                    } catch (Throwable tr) {
                        Throwable cause = tr.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw tr;
                    }
                    // The two asset paths and that int are the inputs of the checker method, whose
                    // result becomes the stored checker.
                    String[] assetPaths = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                    try {
                        checker = ((Class<?>) ReflectionCache.load((char) 36071, 227, 13))
                                .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String[].class, int.class)
                                .invoke(verifier, new Object[]{assetPaths, signature});
                    } catch (Throwable tr) {
                        Throwable cause = tr.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw tr;
                    }
                    ((Class<?>) ReflectionCache.load((char) 36071, 227, 13))
                            .getField("MediaBrowserCompat$CustomActionResultReceiver").set(null, checker);
                    // The new checker is stored first and then the current elapsed time, which
                    // opens a new reuse window; the time is boxed because Field.set takes an
                    // Object while the reader uses getLong.
                    Long checkTime = SystemClock.elapsedRealtime();
                    ((Class<?>) ReflectionCache.load((char) 36071, 227, 13)).getField("read").set(null, checkTime);
                }
                int expected;
                try {
                    // Both ints come from no-argument methods of a second class obtained from
                    // ReflectionCache.load, invoked on the checker.
                    expected = (Integer) ((Class<?>) ReflectionCache.load((char) 0, 939, 55))
                            .getMethod("IconCompatParcelizer").invoke(checker);
                } catch (Throwable tr) {
                    Throwable cause = tr.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw tr;
                }
                int result;
                try {
                    result = (Integer) ((Class<?>) ReflectionCache.load((char) 0, 939, 55))
                            .getMethod("RemoteActionCompatParcelizer").invoke(checker);
                } catch (Throwable tr) {
                    Throwable cause = tr.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw tr;
                }
                // Only a mismatch produces an event; it carries both ints, the constant 256 and a
                // one-element list holding the checker's details.
                if (result != expected) {
                    List list = new ArrayList<>();
                    Object details;
                    try {
                        details = ((Class<?>) ReflectionCache.load((char) 0, 939, 55))
                                .getMethod("read").invoke(checker);
                    } catch (Throwable tr) {
                        Throwable cause = tr.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw tr;
                    }
                    list.add(details);
                    EventBus.post(new AlarmChangeEvent(result, expected, 256, list));
                }
            }
            // The check above still runs for a null context when a recent checker exists; only
            // from here on does a null context give the empty string.
            if (context == null) {
                int step = sFlowCounter + 37;
                sFlowState = step % 128;
                if (step % 2 == 0) {
                    int trap = 75 / 0;
                }
                return "";
            }
            // A cached value, including an empty string loaded earlier, is returned without
            // reading the preferences.
            if (cache.get("AWS_S3_SECRET_KEY") != null) {
                int step = sFlowState + 95;
                sFlowCounter = step % 128;
                if (step % 2 != 0) {
                    int trap = ((Object[]) null).length;
                }
                return cache.get("AWS_S3_SECRET_KEY");
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            // A missing key gives an empty string, which is cached like a real value.
            String secretKey = sharedPreferences.getString("AWS_S3_SECRET_KEY", "");
            cache.put("AWS_S3_SECRET_KEY", secretKey);
            return secretKey;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, goes through rethrow and is thrown from here, so the
            // method needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the stored profile bucket through MyApplication's context instead of a parameter.
     */
    public final String getProfileBucket() {
        int step = sFlowState + 121;
        sFlowCounter = step % 128;
        if (step % 2 != 0) {
            ((ManageSetting) null).superHashCode();
        }
        // The cache is checked before any context, so a cached value is returned even when
        // MyApplication has none. The provider is queried twice, and both calls must give a
        // context.
        if (cache.get("AWS_PROFILE_BUCKET") != null) {
            sFlowCounter = (sFlowState + 3) % 128;
            return cache.get("AWS_PROFILE_BUCKET");
        }
        // Without an application context the result is an empty string and nothing is cached, so a
        // later call tries again.
        if (MyApplication.getAppContext() == null) {
            sFlowState = (sFlowCounter + 85) % 128;
            return "";
        }
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String profileBucket = sharedPreferences.getString("AWS_PROFILE_BUCKET", "");
        // An empty value is cached too; MediaBrowserCompat$CustomActionResultReceiver(Context,
        // String) compares bucket names against this result.
        cache.put("AWS_PROFILE_BUCKET", profileBucket);
        return profileBucket;
    }

    /**
     * Unlike getProfileBucket, the null-context test comes before the cache, so a null context
     * returns an empty string even when a host is cached.
     */
    public final String getProfileHost(Context context) {
        if(context == null) {
            int step = sFlowState + 85;
            sFlowCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 20 / 0;
            }
            return "";
        }
        if(cache.get("AWS_PROFILE_HOST") != null){
            int step = sFlowCounter + 59;
            sFlowState = step % 128;
            if (step % 2 == 0) {
                ((ManageSetting) null).superHashCode();
            }
            return cache.get("AWS_PROFILE_HOST");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String sHost = sharedPreferences.getString("AWS_PROFILE_HOST", "");
        // The empty default is cached, so a host stored afterwards is not read by this instance.
        cache.put("AWS_PROFILE_HOST", sHost);
        return sHost;
    }

    /**
     * Returns the profile CDN or null; a missing key and an empty stored value both give null. A
     * non-null stored value, even an empty one, is cached, while a missing key leaves the cache
     * untouched so each call reads the preferences again until a value appears.
     */
    public final String getProfileCdn(Context context){
        int step = sFlowCounter + 81;
        sFlowState = step % 128;
        if (step % 2 == 0) {
            int trap = 70 / 0;
        }
        if(context == null) return null;
        String sCdn = null;
        if(cache.get("AWS_PROFILE_CDN") == null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            // Default null keeps a missing key apart from an empty stored string.
            sCdn = sharedPreferences.getString("AWS_PROFILE_CDN", null);
            if(sCdn != null){
                int putStep = sFlowState + 67;
                sFlowCounter = putStep % 128;
                cache.put("AWS_PROFILE_CDN", sCdn);
                if (putStep % 2 != 0) {
                    ((ManageSetting) null).superHashCode();
                }
            }
        }else{
            int getStep = sFlowState + 105;
            sFlowCounter = getStep % 128;
            sCdn = cache.get("AWS_PROFILE_CDN");
            if (getStep % 2 != 0) {
                ((ManageSetting) null).superHashCode();
            }
        }
        // An empty string cached earlier also reaches this test and yields null.
        if(sCdn == null || sCdn.length() == 0){
            return null;
        }else{
            sFlowState = (sFlowCounter + 99) % 128;
            return sCdn;
        }
    }

    /**
     * Returns the filebox bucket, or an empty string for a null context or missing key; the loaded
     * value is cached either way.
     */
    public final String getFileboxBucket(Context context){
        int step = sFlowState + 71;
        sFlowCounter = step % 128;
        if (step % 2 != 0) {
            ((ManageSetting) null).superHashCode();
        }
        if(context == null) {
            int nullStep = sFlowCounter + 103;
            sFlowState = nullStep % 128;
            if (nullStep % 2 == 0) {
                ((ManageSetting) null).superHashCode();
            }
            return "";
        }
        if(cache.get("AWS_FILEBOX_BUCKET") != null){
            int hitStep = sFlowState + 85;
            sFlowCounter = hitStep % 128;
            if (hitStep % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return cache.get("AWS_FILEBOX_BUCKET");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String fileBucket = sharedPreferences.getString("AWS_FILEBOX_BUCKET", "");
        cache.put("AWS_FILEBOX_BUCKET", fileBucket);
        return fileBucket;
    }

    /**
     * Private: read only by MediaBrowserCompat$CustomActionResultReceiver(Context, String) when a
     * name matches the filebox bucket. Returns null for a null context, missing key or empty
     * value; only a non-null stored value is cached.
     */
    private String getFileboxCdn(Context context){
        if(context == null) {
            int step = sFlowState + 115;
            sFlowCounter = step % 128;
            if (step % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return null;
        }
        String sCdn = null;
        if(cache.get("AWS_FILEBOX_CDN") != null){
            sCdn = cache.get("AWS_FILEBOX_CDN");
        }else{
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            sCdn = sharedPreferences.getString("AWS_FILEBOX_CDN", null);
            if(sCdn != null){
                sFlowState = (sFlowCounter + 85) % 128;
                cache.put("AWS_FILEBOX_CDN", sCdn);
            }
        }
        // A cached or stored empty string falls through to the null return below.
        if(sCdn != null){
            sFlowCounter = (sFlowState + 1) % 128;
            if (sCdn.length() > 0) {
                return sCdn;
            }
        }
        int step = sFlowCounter + 93;
        sFlowState = step % 128;
        if (step % 2 == 0) {
            int trap = 53 / 0;
        }
        return null;
    }

    /**
     * Returns the moim posts bucket with the same caching as getFileboxBucket: empty string for a
     * null context or missing key, and the loaded value cached.
     */
    public final String getMoimPostsBucket(Context context){
        if(context == null) {
            sFlowState = (sFlowCounter + 29) % 128;
            sFlowState = (sFlowCounter + 45) % 128;
            return "";
        }
        if(cache.get("AWS_MOIM_POSTS_BUCKET") != null){
            int step = sFlowState + 49;
            sFlowCounter = step % 128;
            if (step % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return cache.get("AWS_MOIM_POSTS_BUCKET");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String moimPostBucket = sharedPreferences.getString("AWS_MOIM_POSTS_BUCKET", "");
        cache.put("AWS_MOIM_POSTS_BUCKET", moimPostBucket);
        return moimPostBucket;
    }

    /**
     * Returns the moim posts CDN from removeOnContextAvailableListener, the map read(SettingsInfo)
     * writes, so a CDN just received from the server is seen without reading the preferences.
     * Missing or empty values give null, and a null context gives null.
     */
    public final String initViewTreeOwners(Context context) {
        if (!(context == null)) {
            String string;
            if (removeOnContextAvailableListener.get("AWS_MOIM_POSTS_CDN") != null) {
                int i = setIconAttribute + 13;
                setCustomTitle = i % 128;
                boolean bl = i % 2 != 0;
                if (bl) {
                    string = removeOnContextAvailableListener.get("AWS_MOIM_POSTS_CDN");
                    Object[] objectArray = null;
                    int n = objectArray.length;
                } else {
                    string = removeOnContextAvailableListener.get("AWS_MOIM_POSTS_CDN");
                }
            } else {
                // Default null, so a missing key is not cached and is looked up again on the next
                // call.
                string = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getString("AWS_MOIM_POSTS_CDN", null);
                if (string != null) {
                    removeOnContextAvailableListener.put("AWS_MOIM_POSTS_CDN", string);
                }
            }
            // Example: a stored empty string is cached and then returned as null on every call.
            return string != null && string.length() > 0 ? string : null;
        }
        int n = setCustomTitle + 91;
        setIconAttribute = n % 128;
        if (n % 2 == 0) {
            int n2 = 83 / 0;
        }
        int n3 = setIconAttribute + 23;
        setCustomTitle = n3 % 128;
        int n4 = n3 % 2;
        return null;
    }

    /**
     * Calendar bucket from removeOnContextAvailableListener, falling back to the preferences with
     * default empty; the loaded value is cached even when empty. A null context gives an empty
     * string.
     */
    public final String MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(Context context) {
        if (!(context == null)) {
            if (removeOnContextAvailableListener.get("AWS_CALENDAR_BUCKET") != null) {
                int n = setCustomTitle + 3;
                setIconAttribute = n % 128;
                boolean bl = n % 2 == 0;
                if (bl) {
                    String string = removeOnContextAvailableListener.get("AWS_CALENDAR_BUCKET");
                    int n2 = 41 / 0;
                    return string;
                }
                return removeOnContextAvailableListener.get("AWS_CALENDAR_BUCKET");
            }
            String _value = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getString("AWS_CALENDAR_BUCKET", "");
            removeOnContextAvailableListener.put("AWS_CALENDAR_BUCKET", _value);
            return _value;
        }
        int n = setCustomTitle + 113;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        return "";
    }

    /**
     * Calendar CDN; unlike the other CDN getters it returns an empty string, not null, when the
     * key is missing, and caches that empty string.
     */
    private String setupDialog(Context context) {
        if (!(context == null)) {
            if (removeOnContextAvailableListener.get("AWS_CALENDAR_CDN") != null) {
                String string = removeOnContextAvailableListener.get("AWS_CALENDAR_CDN");
                int n = setIconAttribute + 33;
                setCustomTitle = n % 128;
                int n2 = n % 2;
                return string;
            }
            String _value = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getString("AWS_CALENDAR_CDN", "");
            removeOnContextAvailableListener.put("AWS_CALENDAR_CDN", _value);
            return _value;
        }
        int n = setCustomTitle + 49;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        return "";
    }

    /**
     * Reads HELP_EMAIL through MyApplication's context with no null test here, so the application
     * context must exist when this runs.
     */
    private static String _access$001_2() {
        int n = setCustomTitle + 113;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        return MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getString("HELP_EMAIL", "");
    }

    /**
     * Translate mode for chats, default 0; context is used without a null test, so it must not be
     * null.
     */
    public static int read(Context context) {
        int n = setCustomTitle + 69;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        int value = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getInt("TRANSLATE_WAY_CUSTOM", 0);
        int n3 = setCustomTitle + 67;
        setIconAttribute = n3 % 128;
        boolean bl = n3 % 2 == 0;
        if (bl) {
            int n4 = 0 / 0;
            return value;
        }
        return value;
    }

    /**
     * Translate mode for moims. The default when nothing is stored depends on counter parity: with
     * setCustomTitle at 0 the step is 53, odd, so the default is 1; with setCustomTitle at 1 the
     * step is 54, even, and the default is 0.
     */
    public static int RemoteActionCompatParcelizer(Context context) {
        int n = setCustomTitle + 53;
        setIconAttribute = n % 128;
        int value;
        if (n % 2 == 0) {
            value = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getInt("TRANSLATE_WAY_MOIM", 0);
        } else {
            value = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getInt("TRANSLATE_WAY_MOIM", 1);
        }
        int n2 = setIconAttribute + 47;
        setCustomTitle = n2 % 128;
        boolean bl = n2 % 2 != 0;
        if (bl) {
            int n3 = 32 / 0;
            return value;
        }
        return value;
    }

    /**
     * Translate mode for bubbles, default 0; context must not be null.
     */
    public static int write(Context context) {
        int n = setCustomTitle + 125;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        int value = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getInt("TRANSLATE_WAY_BUBBLE", 0);
        int n3 = setCustomTitle + 103;
        setIconAttribute = n3 % 128;
        boolean bl = n3 % 2 == 0;
        if (bl) {
            ManageSetting manageSetting = null;
            manageSetting.super$hashCode();
            return value;
        }
        return value;
    }

    /**
     * Loads a string resource and formats it with the help email as its single argument. A
     * resource that starts with the three-character prefix holds encoded text: the part after the
     * prefix is decoded by the Base64 decoder near the end and interned first. String.format
     * ignores surplus arguments, so a resource without a format specifier comes back unchanged. A
     * null context returns null.
     */
    public static String write(Context context, int n) {
        if (!(context == null)) {
            String string = context.getString(n);
            if (string.startsWith("$(\"")) {
                // Protected resource strings are decoded before use
                String encoded = string.substring(3);
                Object[] result = new Object[1];
                MediaBrowserCompat$CustomActionResultReceiver(encoded, result);
                string = ((String) result[0]).intern();
                int n2 = setCustomTitle + 87;
                setIconAttribute = n2 % 128;
                int n3 = n2 % 2;
            }
            if (string == null) {
                int n4 = setCustomTitle + 31;
                setIconAttribute = n4 % 128;
                int n5 = n4 % 2;
                return null;
            }
            // The help email is read from the preferences on every call through _access$001_2().
            return String.format(string, _access$001_2());
        }
        return null;
    }

    /**
     * Builds a file URL from the profile CDN, the platform file separator and the name; for a CDN
     * "c" and name "a.jpg" the result is "c/a.jpg" on Android. When getProfileCdn returns null,
     * string concatenation puts the text "null" before the separator.
     */
    public static String read(Context context, String fileName) {
        String string = RemoteActionCompatParcelizer().getProfileCdn(context) + File.separator + fileName;
        int n = setIconAttribute + 29;
        setCustomTitle = n % 128;
        int n2 = n % 2;
        return string;
    }

    /**
     * Same as read(Context, String) but with the moim posts CDN from initViewTreeOwners(Context),
     * which can also be null.
     */
    public static String write(Context context, String fileName) {
        String string = RemoteActionCompatParcelizer().initViewTreeOwners(context) + File.separator + fileName;
        int n = setIconAttribute + 63;
        setCustomTitle = n % 128;
        int n2 = n % 2;
        return string;
    }

    /**
     * Maps a bucket name to its CDN by comparing it with each stored bucket in turn: profile,
     * filebox, moim posts, calendar. The first match decides; no match, a null key or a null
     * context give null. Unset buckets read as empty strings, so an empty key matches the first
     * unset one.
     */
    public static String MediaBrowserCompat$CustomActionResultReceiver(Context context, String key) {
        String string = null;
        if (key != null) {
            int n;
            if (context != null) {
                // The profile bucket is read through MyApplication's context, not the context
                // passed in.
                if (key.equals(RemoteActionCompatParcelizer().getProfileBucket())) {
                    string = RemoteActionCompatParcelizer().getProfileCdn(context);
                    n = setCustomTitle + 5;
                    setIconAttribute = n % 128;
                } else {
                    if (key.equals(RemoteActionCompatParcelizer().getFileboxBucket(context))) {
                        return RemoteActionCompatParcelizer().getFileboxCdn(context);
                    }
                    if (key.equals(RemoteActionCompatParcelizer().getMoimPostsBucket(context))) {
                        return RemoteActionCompatParcelizer().initViewTreeOwners(context);
                    }
                    if (key.equals(RemoteActionCompatParcelizer()
                            .MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(context))) {
                        string = RemoteActionCompatParcelizer().setupDialog(context);
                    }
                    return string;
                }
            } else {
                n = setCustomTitle + 49;
                setIconAttribute = n % 128;
            }
            int n2 = n % 2;
        }
        return string;
    }

    /**
     * Vibration flag, default true, cached in onRetainNonConfigurationInstance after the first
     * load; a null context returns true without caching.
     */
    public final boolean setPositiveButtonIcon(Context context) {
        if (context == null) {
            int n = setIconAttribute + 9;
            setCustomTitle = n % 128;
            int n2 = n % 2;
            return true;
        }
        if (onRetainNonConfigurationInstance.get("vibration") != null) {
            int n = setIconAttribute + 35;
            setCustomTitle = n % 128;
            int n2 = n % 2;
            boolean value = (Boolean) onRetainNonConfigurationInstance.get("vibration");
            int n3 = setCustomTitle + 3;
            setIconAttribute = n3 % 128;
            int n4 = n3 % 2;
            return value;
        }
        Boolean bl = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getBoolean("vibration", true);
        onRetainNonConfigurationInstance.put("vibration", bl);
        boolean value = bl;
        int n = setIconAttribute + 117;
        setCustomTitle = n % 128;
        if (n % 2 != 0) {
            Object[] objectArray = null;
            int n2 = objectArray.length;
            return value;
        }
        return value;
    }

    /**
     * Toggles vibration: the new value is the inverse of the stored preference, not of the cache,
     * and is written to both and committed. Example: stored true, or nothing stored, becomes
     * false.
     */
    public final void onSupportActionModeFinished(Context context) {
        int n = setCustomTitle + 5;
        setIconAttribute = n % 128;
        if (n % 2 == 0) {
            ManageSetting manageSetting = null;
            manageSetting.super$hashCode();
        }
        if (context == null) {
            int n2 = setIconAttribute + 45;
            setCustomTitle = n2 % 128;
            if (n2 % 2 != 0) {
                ManageSetting manageSetting = null;
                manageSetting.super$hashCode();
            }
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor _editor = sharedPreferences.edit();
        boolean _value = sharedPreferences.getBoolean("vibration", true);
        _value = !_value;
        onRetainNonConfigurationInstance.put("vibration", _value);
        _editor.putBoolean("vibration", _value);
        _editor.commit();
    }

    /**
     * Popup alarm flag, default true, cached after the first load; a null context returns true.
     */
    public final boolean setNeutralButton(Context context) {
        int n = setCustomTitle + 87;
        setIconAttribute = n % 128;
        if (n % 2 == 0) {
            int n2 = 16 / 0;
            if (context == null) {
                return true;
            }
        } else if (context == null) {
            return true;
        }
        if (onRetainNonConfigurationInstance.get("popupAlarm") != null) {
            boolean value = (Boolean) onRetainNonConfigurationInstance.get("popupAlarm");
            int n3 = setIconAttribute + 69;
            setCustomTitle = n3 % 128;
            int n4 = n3 % 2;
            return value;
        }
        Boolean bl = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getBoolean("popupAlarm", true);
        onRetainNonConfigurationInstance.put("popupAlarm", bl);
        return bl;
    }

    /**
     * Toggles popupAlarm from the stored value, updates the cache and commits.
     */
    public final void getSupportActionBar(Context context) {
        int n = setIconAttribute + 107;
        setCustomTitle = n % 128;
        if (n % 2 != 0) {
            Object[] objectArray = null;
            int n2 = objectArray.length;
        }
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor _editor = sharedPreferences.edit();
        boolean _value = sharedPreferences.getBoolean("popupAlarm", true);
        _value = !_value;
        onRetainNonConfigurationInstance.put("popupAlarm", _value);
        _editor.putBoolean("popupAlarm", _value);
        _editor.commit();
        int n3 = setIconAttribute + 71;
        setCustomTitle = n3 % 128;
        boolean bl = n3 % 2 == 0;
        if (!bl) {
            ManageSetting manageSetting = null;
            manageSetting.super$hashCode();
            return;
        }
    }

    /**
     * popupWhenLcdOff flag, default true, cached after the first load; a null context returns
     * true.
     */
    public final boolean setNeutralButtonIcon(Context context) {
        if (!(context == null)) {
            if (onRetainNonConfigurationInstance.get("popupWhenLcdOff") != null) {
                int n = setCustomTitle + 55;
                setIconAttribute = n % 128;
                int n2 = n % 2;
                return (Boolean) onRetainNonConfigurationInstance.get("popupWhenLcdOff");
            }
            Boolean bl = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getBoolean("popupWhenLcdOff", true);
            onRetainNonConfigurationInstance.put("popupWhenLcdOff", bl);
            return bl;
        }
        int n = setCustomTitle + 69;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        int n3 = setCustomTitle + 117;
        setIconAttribute = n3 % 128;
        if (n3 % 2 == 0) {
            ManageSetting manageSetting = null;
            manageSetting.super$hashCode();
            return true;
        }
        return true;
    }

    /**
     * Toggles popupWhenLcdOff from the stored value, updates the cache and commits.
     */
    public final void invalidateOptionsMenu(Context context) {
        int n = setCustomTitle + 97;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor _editor = sharedPreferences.edit();
        boolean _value = sharedPreferences.getBoolean("popupWhenLcdOff", true);
        _value = !_value;
        onRetainNonConfigurationInstance.put("popupWhenLcdOff", _value);
        _editor.putBoolean("popupWhenLcdOff", _value);
        _editor.commit();
        int n3 = setIconAttribute + 23;
        setCustomTitle = n3 % 128;
        if (n3 % 2 != 0) {
            Object[] objectArray = null;
            int n4 = objectArray.length;
        }
    }

    /**
     * Badge flag read through MyApplication's context with default true; without an application
     * context it returns true and caches nothing.
     */
    public final boolean MediaSessionCompat$QueueItem() {
        if (!(onRetainNonConfigurationInstance.get("icon_badge") != null)) {
            if (MyApplication.getAppContext() != null) {
                Context context = MyApplication.getAppContext();
                boolean _value = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getBoolean("icon_badge", true);
                onRetainNonConfigurationInstance.put("icon_badge", _value);
                int n = setCustomTitle + 97;
                setIconAttribute = n % 128;
                boolean bl = n % 2 != 0;
                if (bl) {
                    return _value;
                }
                Object[] objectArray = null;
                int n2 = objectArray.length;
                return _value;
            }
            return true;
        }
        int n = setIconAttribute + 69;
        setCustomTitle = n % 128;
        int n2 = n % 2;
        return (Boolean) onRetainNonConfigurationInstance.get("icon_badge");
    }

	/**
	 * Toggles icon_badge from the stored value, commits it, then passes the current unread count
	 * from ChatRoomManager2 to NotificationHelper.updateBadgeCount.
	 */
	public final void getThemeResId(Context context)
	{
		if(context == null)
		{
			return;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		boolean value = sharedPref.getBoolean("icon_badge", true);
		value = !value;
		onRetainNonConfigurationInstance.put("icon_badge", value);
		editor.putBoolean("icon_badge", value);
		editor.commit();

		ChatRoomManager2 parent = ChatRoomManager2.getInstance(context);
		if(context != null)
		{
			NotificationHelper.updateBadgeCount(parent.getUnreadCount(context));
		}
	}

	/**
	 * Alarm pause time, -1 when unset or when context is null; the first load is cached as a Long
	 * and unboxed on later calls.
	 */
	public final long RatingCompat(Context context)
	{
		if(context == null)
		{
			return -1L;
		}
		if(onRetainNonConfigurationInstance.get("alarmPauseTime") == null)
		{
			SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
			long value = sharedPref.getLong("alarmPauseTime", -1);
			onRetainNonConfigurationInstance.put("alarmPauseTime", value);
			return value;
		}
		return (long)onRetainNonConfigurationInstance.get("alarmPauseTime");
	}
	/**
	 * Commits the pause time first and then caches it; a null context changes neither.
	 */
	public final void initViewTreeOwners(Context context, long pauseTime)
	{
		if(context == null)
		{
			return;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putLong("alarmPauseTime", pauseTime);
		editor.commit();
		onRetainNonConfigurationInstance.put("alarmPauseTime", pauseTime);
	}

	/**
	 * True once write(String) has stored a server timestamp.
	 */
	public static boolean read(){
		if(RemoteActionCompatParcelizer != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * 서버에서 받은 시간 리턴
	 * 서버에서 안받았으면 현시간 리턴
	 */
	public static long write()
	{
		// With no server timestamp the device clock is the answer.
		if(RemoteActionCompatParcelizer == null)
		{
			long currentMillis = new Date().getTime();
			return currentMillis;
		}
		Date dateTimestamp = null;
		try
		{
			// A parse failure is printed and leaves dateTimestamp null, which selects the device
			// clock below.
			dateTimestamp = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().parse(RemoteActionCompatParcelizer);
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
		// Server time now is the parsed time plus the elapsed realtime since it was stored.
		// Example: parsed 1,000,000 ms, stored at elapsed 5,000 ms, called at elapsed 8,000 ms,
		// gives 1,003,000 ms.
		long currentElapsedRealtime = SystemClock.elapsedRealtime();
		long timestampElapsedRealtime = read;
		// read stays 0 until write(String) runs, which also selects the device clock.
		if(dateTimestamp == null || timestampElapsedRealtime == 0L)
		{
			return new Date().getTime();
		}
		return dateTimestamp.getTime() + (currentElapsedRealtime - timestampElapsedRealtime);
	}
	/**
	 * Stores the server timestamp text and the elapsed realtime of its arrival; elapsedRealtime
	 * keeps counting through deep sleep and does not follow wall-clock changes, so write() can add
	 * the gap to the server time.
	 */
	public static void write(String timestamp)
	{
		RemoteActionCompatParcelizer = timestamp;
		read = SystemClock.elapsedRealtime();
	}

	/**
	 * Auto-play setting; -1 means nothing stored, in which case 1 is committed and returned so
	 * later reads see the same value. A null context returns -1.
	 */
	public static int setNegativeButton(Context context){
		if(context == null)
		{
			return -1;
		}

		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		String key = "videoProfileAutoPlay";

		int profileAutoPlay = sharedPref.getInt(key, -1);
		if(profileAutoPlay != -1){
			return profileAutoPlay;
		}else{
			editor.putInt(key, 1);
			editor.commit();
			return 1;
		}
	}

	/**
	 * Stores the auto-play setting with a commit; context must not be null.
	 */
	public static void MediaBrowserCompat$ItemReceiver(Context context, int videoProfileAutoPlay){
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("videoProfileAutoPlay", videoProfileAutoPlay);
		editor.commit();
	}

	/**
	 * Auto-play mode; on the first read 0 is committed and returned. A null context returns -1.
	 */
	public static int setInverseBackgroundForced(Context context){
		if(context == null)
		{
			return -1;
		}

		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		String key = "videoProfileMode";

		int profileMode = sharedPref.getInt(key, -1);
		if(profileMode != -1){
			return profileMode;
		}else{
			editor.putInt(key, 0);
			editor.commit();
			return 0;
		}
	}

	/**
	 * Stores the auto-play mode with a commit; a null context is ignored.
	 */
	public static void MediaBrowserCompat$MediaItem(Context context, int videoProfileMode){
		if(context == null)
		{
			return;
		}

		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("videoProfileMode", videoProfileMode);
		editor.commit();
	}

	/**
	 * True when the Wi-Fi network reported by ConnectivityManager is connected; a null context or
	 * missing service gives false.
	 */
	private static boolean onSupportActionModeStarted(Context context){
		if(context == null){
			return false;
		}

		ConnectivityManager cm =
				(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if(cm == null){
			return false;
		}

		NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isWiFi = activeNetwork.isConnected();

		if(isWiFi){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Decides auto-play from the mode, and only mode 1 depends on Wi-Fi. Mode 0, the first-read
	 * default, and -1 for a null context both allow it. The singleton call only makes sure the
	 * instance exists; its result is not used.
	 */
	public static boolean IconCompatParcelizer(Context context){
		RemoteActionCompatParcelizer();

		int mode = setInverseBackgroundForced(context);

		boolean isAutoPlayAllowed = true;

		// mode 1: auto play only on Wi-Fi
		if (mode == 1){
			if (onSupportActionModeStarted(context)){
				isAutoPlayAllowed = true;
			}else{
				isAutoPlayAllowed = false;
			}
		}

		return isAutoPlayAllowed;
	}

	/**
	 * True only when the stored auto-play value is 1; a first read stores 1 and returns true, and
	 * a null context gives -1 and so false.
	 */
	public static boolean MediaBrowserCompat$CustomActionResultReceiver(Context context){
		RemoteActionCompatParcelizer();
		int profileAutoPlay = setNegativeButton(context);
		return profileAutoPlay == 1;
	}

	/**
	 * Stores the keyboard enter-key mode with a commit; context must not be null.
	 */
	public static void RemoteActionCompatParcelizer(Context context, int mode) {
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("keyboardEnterKeyMode", mode);
		editor.commit();
	}
	/**
	 * Enter-key mode, default 1, and also 1 for a null context.
	 */
	public static int removeOnContextAvailableListener(Context context) {
		int value = 1;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
			value = sharedPref.getInt("keyboardEnterKeyMode", 1);
		}
		return value;
	}

	/**
	 * Sets one artist alarm flag in the JSON map under moim_alarm_artist_enable_list: the stored
	 * text is parsed, the entry is put, and the whole map is written back with apply. Gson writes
	 * map keys as strings, and the TypeToken turns them back into Long on the next read.
	 */
	public final void IconCompatParcelizer(Context context, long artistIdx, boolean enabled) {
		if (context == null) {
			return;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		String listJson = sharedPref.getString("moim_alarm_artist_enable_list", null);
		Gson gson = new Gson();
		Map<Long, Boolean> map = null;
		if (listJson != null) {
			map = gson.fromJson(listJson, new TypeToken<HashMap<Long, Boolean>>() {}.getType());
		}
		if (map == null) {
			map = new HashMap<>();
		}
		map.put(Long.valueOf(artistIdx), Boolean.valueOf(enabled));
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("moim_alarm_artist_enable_list", gson.toJson(map));
		editor.apply();
	}
	/**
	 * Rebuilds artist alarm flags from a moim list in one write: a moim with setting info becomes
	 * true only when its artist alarm flag equals 1, and any other value gives false. Null moims
	 * and moims without setting info keep their earlier entry. A null or empty list writes
	 * nothing.
	 */
	public final void write(Context context, List<MoimInfo> moimList) {
		if (context == null) {
			return;
		}
		if(moimList == null || moimList.isEmpty()) {
			return;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		String listJson = sharedPref.getString("moim_alarm_artist_enable_list", null);
		Gson gson = new Gson();
		Map<Long, Boolean> map = null;
		if (listJson != null) {
			map = gson.fromJson(listJson, new TypeToken<HashMap<Long, Boolean>>() {}.getType());
		}
		if (map == null) {
			map = new HashMap<>();
		}
		for (MoimInfo moim : moimList) {
			if (moim == null || moim.getSettingInfo() == null) {
			} else {
				boolean enabled = true;
				if (moim.getSettingInfo().getArtistAlarmFlag() != 1) {
					enabled = false;
				}
				map.put(Long.valueOf(moim.getMoimIdx()), Boolean.valueOf(enabled));
			}
		}
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("moim_alarm_artist_enable_list", gson.toJson(map));
		editor.apply();
	}
    private static ManageSetting instance;
    private static String cachedString;
    private static long cachedLong;
    // branch counters woven into the control flow
    private static int flowCounter;
    private static byte[] decodeKey;
    public static int SETTING_CODE;
    private static HashMap<String, HashMap<String, String>> nestedStringMaps;
    private static int flowState;

    private String alarmMsgPrevKey = "alarmMsgPrev";
    //알림소리설정값을 가지는 문자렬이필요한데
    private String alarmSoundKey = "alarmSound";
    //알림소리파일URI를 가지기 위한 문자렬이 필요한데
    private String soundFileUriKey = "soundFile_uri";

    /**
     * Removes one artist alarm entry. Nothing is written when no map is stored, the JSON parses to
     * null or the id is absent.
     */
    public final void removeArtistAlarm(Context context, long j) {
        int counter = flowState + 87;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            // this branch always fails
            int length = ((Object[]) null).length;
        }
        if (context == null) {
            int next = flowState + 51;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                ((ManageSetting) null).superHashCode();
            }
            return;
        }
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("bubbleplaym", 0);
        String string = sharedPreferences2.getString("moim_alarm_artist_enable_list", null);
        Gson gson = new Gson();
        if (!(string != null)) {
            return;
        }
        AbstractMap<Long, Boolean> map = gson.fromJson(string, new TypeToken<HashMap<Long, Boolean>>(){}.getType());
        if (!(map != null)) {
            return;
        }
        // Long.valueOf matches the Long keys produced by the TypeToken, so a stored id is found.
        if (map.containsKey(Long.valueOf(j))) {
            int next = flowCounter + 73;
            flowState = next % 128;
            map.remove(Long.valueOf(j));
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            edit.putString("moim_alarm_artist_enable_list", gson.toJson(map));
            edit.apply();
        }
    }

    /**
     * Artist alarm flag for an id: true when context is null, nothing is stored or the id is
     * absent; otherwise the stored Boolean.
     */
    public final boolean isArtistAlarmEnabled(Context context, long artistIdx) {
        int counter = flowCounter + 75;
        flowState = counter % 128;
        boolean enabled = true;
        if (context == null) {
            return true;
        }
        String alarmSettingList = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getString("moim_alarm_artist_enable_list", null);
        if (alarmSettingList != null) {

            AbstractMap<Long, Boolean> settingList = ((HashMap<Long, Boolean>) new Gson().fromJson(alarmSettingList, new TypeToken<HashMap<Long, Boolean>>() {
            }
                    .getType()));

            if (settingList != null) {
                // containsKey(artistIdx) boxes the long to Long, matching the parsed keys.
                if (settingList.containsKey(artistIdx)) {
                    enabled = settingList.get(artistIdx);
                    int next = flowState + 121;
                    flowCounter = next % 128;
                }
            }
        }
        int next = flowState + 59;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((ManageSetting) null).superHashCode();
        }
        return enabled;
    }

    /**
     * Sets one moim alarm flag in moim_alarm_enable_list, a map kept apart from the artist alarm
     * map, by parse, put and whole-map write with apply.
     */
    public final void setMoimAlarm(Context context, long moimIdx, boolean isEnabled) {
        int counter = flowCounter + 71;
        flowState = counter % 128;
        if (context == null) {
            int next = flowState + 81;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                ((ManageSetting) null).superHashCode();
            }
            return;
        }
        String str = "bubbleplaym";
        SharedPreferences preferences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
        String json = preferences.getString("moim_alarm_enable_list", null);
        Gson gson = new Gson();
        Map<Long, Boolean> userMapFromJson = null;
        if (json != null) {
            Type type = new TypeToken<HashMap<Long, Boolean>>() {
            }.getType();
            userMapFromJson = gson.fromJson(json, type);
        }
        if (userMapFromJson == null) {
            userMapFromJson = new HashMap<>();
        }
        userMapFromJson.put(moimIdx, isEnabled);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("moim_alarm_enable_list", gson.toJson(userMapFromJson));
        editor.apply();
    }

    /**
     * Bulk update of moim alarm flags: any alarm flag other than 0 counts as enabled, while the
     * artist rule in write(Context, List) needs exactly 1. Entries for moims not in the list are
     * left as they were, and a null or empty list writes nothing.
     */
    public final void setMoimAlarms(Context context, List<MoimInfo> list) {
        if (context == null) {
            return;
        }
        int counter = flowState + 47;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            // this branch always fails
            int fail = 34 / 0;
        }
        if (list == null) {
            return;
        }
        int next = flowCounter + 111;
        flowState = next % 128;
        if (list.isEmpty()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        String string = sharedPreferences.getString("moim_alarm_enable_list", null);
        Gson gson = new Gson();
        Map<Long, Boolean> obj = null;
        if (string != null) {
            Type type = new TypeToken<HashMap<Long, Boolean>>() {
            }.getType();
            obj = gson.fromJson(string, type);
        }
        if (obj == null) {
            obj = new HashMap<>();
        }
        Iterator<MoimInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            int step = flowCounter + 61;
            flowState = step % 128;
            MoimInfo moimInfo = iterator.next();
            if (step % 2 == 0) {
                ((ManageSetting) null).superHashCode();
            }
            if (moimInfo == null || moimInfo.getSettingInfo() == null) {
                continue;
            }
            int flagStep = flowState + 119;
            flowCounter = flagStep % 128;
            SettingInfo settingInfo = moimInfo.getSettingInfo();
            if (flagStep % 2 != 0) {
                int alarmFlag = settingInfo.getAlarmFlag();
                // this branch always fails
                int fail = 12 / 0;
            }
            if (settingInfo.getAlarmFlag() != 0) {
                obj.put(Long.valueOf(moimInfo.getMoimIdx()), Boolean.valueOf(true));
            } else {
                obj.put(Long.valueOf(moimInfo.getMoimIdx()), Boolean.valueOf(false));
            }
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("moim_alarm_enable_list", gson.toJson(obj));
        edit.apply();
    }

    /**
     * Removes one moim alarm entry; writes only when the id was present.
     */
    public final void removeMoimAlarm(Context context, long j) {
        int counter = flowState + 23;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            ((ManageSetting) null).superHashCode();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("bubbleplaym", 0);
        String string = sharedPreferences2.getString("moim_alarm_enable_list", null);
        Gson gson = new Gson();
        if (!(string != null)) {
            return;
        }
        AbstractMap<Long, Boolean> map = gson.fromJson(string, new TypeToken<HashMap<Long, Boolean>>(){}.getType());
        if (!(map != null)) {
            int next = flowCounter + 15;
            flowState = next % 128;
            if (next % 2 == 0) {
                ((ManageSetting) null).superHashCode();
            }
            return;
        }
        if (map.containsKey(Long.valueOf(j))) {
            map.remove(Long.valueOf(j));
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            edit.putString("moim_alarm_enable_list", gson.toJson(map));
            edit.apply();
            int next = flowCounter + 45;
            flowState = next % 128;
        }
    }

    /**
     * Runs the same kind of reflective check as getS3SecretKey with a 2015 ms reuse window, then
     * looks up the moim alarm flag with default true. A null context skips the lookup and returns
     * true.
     */
    public final boolean isMoimAlarmEnabled(Context context, long moimIdx) {
        try {
            Context appContext = context;
            int counter = flowState + 19;
            flowCounter = counter % 128;
            boolean enabled = true;
            // integrity check: reuse a recent result or compute it again, then report a mismatch
            checkBlock:
            {
                Object checkResult;
                compareBlock:
                {
                    recomputeBlock:
                    {
                        long lastCheck;
                        if (counter % 2 != 0) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char c = (char) (36071 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            int i3 = Color.rgb(0, 0, 0) + 16777443;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            lastCheck = ((Class<?>) ReflectionCache.locate(c, i3,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 13))
                                    .getField("read").getLong(null);
                            // this branch always fails
                            int fail = 85 / 0;
                        } else {
                            float maxVolume = AudioTrack.getMaxVolume();
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            lastCheck = ((Class<?>) ReflectionCache.locate((char) (36072
                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 227,
                                    (ViewConfiguration.getTouchSlop() >> 8) + 13)).getField("read").getLong(null);
                        }
                        // -1 means no checker has been stored yet, which leads to building one.
                        if (lastCheck == -1L) {
                            break recomputeBlock;
                        }
                        // Example: a checker stored at 10000 ms is reused through 12015 ms.
                        if (lastCheck + 2015L >= SystemClock.elapsedRealtime()) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            checkResult = ((Class<?>) ReflectionCache.locate((char) ((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) + 36070),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 227, 13 - Color.alpha(0)))
                                    .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                            break compareBlock;
                        }
                    }
                    if (context != null) {
                        int step = flowCounter + 95;
                        flowState = step % 128;
                        appContext = context.getApplicationContext();
                    }
                    // Without an application context the check is skipped, and the lookup below
                    // still runs.
                    if (appContext == null) {
                        break checkBlock;
                    }
                    Object checker;
                    try {
                        char c = (char) (36071 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        int i3 = 227 - (android.os.Process.myTid() >> 22);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        checker = ((Class<?>) ReflectionCache.locate(c, i3,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 12))
                                .getDeclaredConstructor(Context.class).newInstance(appContext);
                    } catch (Throwable e) {
                        // Unwraps the InvocationTargetException from reflection so the original
                        // exception propagates.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int step = flowState + 91;
                    flowCounter = step % 128;
                    int instanceCode;
                    try {
                        // Class and method names come from decodeName with bytes derived from
                        // decodeKey[3]; the static method takes this object and returns the int
                        // passed to the checker.
                        byte first = (byte) (decodeKey[3] + 1);
                        byte second = (byte) -decodeKey[3];
                        Object[] className = new Object[1];
                        decodeName(first, first, second, className);
                        Class<?> c = Class.forName((String) className[0]);
                        byte third = (byte) (decodeKey[3] + 1);
                        byte fourth = (byte) -decodeKey[3];
                        Object[] methodName = new Object[1];
                        decodeName(third, fourth, (byte) (fourth - 1), methodName);
                        instanceCode = ((Integer) c.getMethod((String) methodName[0], Object.class).invoke(null, this)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    String[] checkedFiles = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                    try {
                        checkResult = ((Class<?>) ReflectionCache.locate((char) (36071 - (KeyEvent.getMaxKeyCode() >> 16)),
                                227 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                android.os.Process.getGidForName("") + 14))
                                .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String[].class, int.class)
                                .invoke(checker, new Object[]{checkedFiles, instanceCode});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Stores the new checker and then the current time, starting a new reuse
                    // window.
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    ((Class<?>) ReflectionCache.locate((char) ((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 36070), TextUtils.indexOf("", "", 0) + 227,
                            13 - TextUtils.getCapsMode("", 0, 0)))
                            .getField("MediaBrowserCompat$CustomActionResultReceiver").set(null, checkResult);
                    Long now = SystemClock.elapsedRealtime();
                    ((Class<?>) ReflectionCache.locate((char) (ExpandableListView.getPackedPositionGroup(0L) + 36071),
                            ExpandableListView.getPackedPositionChild(0L) + 228,
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 13)).getField("read").set(null, now);
                }
                int expected;
                try {
                    char c = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    expected = (Integer) ((Class<?>) ReflectionCache.locate(c,
                            940 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            Color.argb(0, 0, 0, 0) + 55)).getMethod("IconCompatParcelizer").invoke(checkResult);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int actual;
                try {
                    actual = (Integer) ((Class<?>) ReflectionCache.locate((char) TextUtils.getOffsetAfter("", 0),
                            938 - ExpandableListView.getPackedPositionChild(0L),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 55))
                            .getMethod("RemoteActionCompatParcelizer").invoke(checkResult);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A mismatch between the two ints is posted as an AlarmChangeEvent together with
                // the checker's details.
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object detail;
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        detail = ((Class<?>) ReflectionCache.locate((char) ((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) - 1), TextUtils.getOffsetAfter("", 0) + 939,
                                55 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getMethod("read")
                                .invoke(checkResult);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(detail);
                    EventBus.post(new AlarmChangeEvent(actual, expected, 256, list));
                }
            }
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                String userMapJson = preferences.getString("moim_alarm_enable_list", null);
                if (userMapJson != null) {
                    Gson gson = new Gson();
                    Map<Long, Boolean> userMap = gson.fromJson(userMapJson, new TypeToken<HashMap<Long, Boolean>>() {
                    }.getType());
                    if (userMap != null) {
                        int i3 = flowCounter + 113;
                        flowState = i3 % 128;
                        // When the id is absent, the result depends on parity: flowCounter + 113
                        // even sets false, odd keeps true. Example: flowCounter 1 gives 114 and
                        // false; flowCounter 0 gives 113 and true.
                        if (userMap.containsKey(moimIdx)) {
                            enabled = userMap.get(moimIdx);
                        } else if (i3 % 2 == 0) {
                            enabled = false;
                        }
                    }
                }
                int i4 = flowState + 39;
                flowCounter = i4 % 128;
            }
            return enabled;
        } catch (Throwable th) {
            // Every throwable leaves through rethrowUnchecked, so no throws clause is needed.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Stores the post alarm mode of one moim in moim_post_alarm_setting_mode, a map from moim id
     * to int, by parse, put and whole-map write with apply.
     */
    public final void IconCompatParcelizer(Context context, long moimIdx, int mode) {
        int counter = setCustomTitle + 93;
        setIconAttribute = counter % 128;
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        Map hashMap = null;
        String string = sharedPreferences.getString("moim_post_alarm_setting_mode", null);
        Gson gson = new Gson();
        if (string != null) {
            hashMap = (Map) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
            }.getType());
            int next = setIconAttribute + 5;
            setCustomTitle = next % 128;
        }
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        hashMap.put(Long.valueOf(moimIdx), Integer.valueOf(mode));
        String json = gson.toJson(hashMap);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("moim_post_alarm_setting_mode", json);
        edit.apply();
    }

    /**
     * Copies each moim's post alarm value from its setting info into the map and writes once; null
     * moims and moims without setting info are skipped. Nothing is written for a null context or a
     * null or empty list.
     */
    public final void read(Context context, List<MoimInfo> list) {
        if (context != null && list != null && !list.isEmpty()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            Map hashMap = null;
            String string = sharedPreferences.getString("moim_post_alarm_setting_mode", null);
            Gson gson = new Gson();
            if (string != null) {
                hashMap = (Map) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
            }
            if (hashMap == null) {
                hashMap = new HashMap();
                int counter = setCustomTitle + 51;
                setIconAttribute = counter % 128;
            }
            for (MoimInfo info : list) {
                if (info == null) {
                    continue;
                }
                SettingInfo settingInfo = info.getSettingInfo();
                if (settingInfo != null) {
                    int counter = setCustomTitle + 19;
                    setIconAttribute = counter % 128;
                    hashMap.put(Long.valueOf(info.getMoimIdx()), Integer.valueOf(info.getSettingInfo().getAlarmPost()));
                }
            }
            String json = gson.toJson(hashMap);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("moim_post_alarm_setting_mode", json);
            edit.apply();
        }
        int counter = setIconAttribute + 97;
        setCustomTitle = counter % 128;
    }

    /**
     * Removes one moim's post alarm mode; writes only when the id is present.
     */
    public final void _access$001_3(Context context, long moimIdx) {
        try {
            int counter = setIconAttribute + 97;
            setCustomTitle = counter % 128;
            if (counter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (context == null) {
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            String string = sharedPreferences.getString("moim_post_alarm_setting_mode", null);
            Gson gson = new Gson();
            if (string != null) {
                HashMap hashMap = (HashMap) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
                if (hashMap != null && hashMap.containsKey(Long.valueOf(moimIdx))) {
                    hashMap.remove(Long.valueOf(moimIdx));
                    String json = gson.toJson(hashMap);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("moim_post_alarm_setting_mode", json);
                    edit.apply();
                }
            }
            int next = setIconAttribute + 97;
            setCustomTitle = next % 128;
        } catch (Throwable thrown) {
            // rethrow$ lets checked throwables pass without a throws clause.
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the whole post alarm map, or null when context is null or nothing is stored, so
     * callers must handle null.
     */
    public final HashMap<Long, Integer> ComponentActivity$4(Context context) {
        try {
            int counter = setIconAttribute + 79;
            setCustomTitle = counter % 128;
            if (counter % 2 != 0) {
                int crash = 19 / 0;
            }
            if (context != null) {
                String string = context.getSharedPreferences("bubbleplaym", 0)
                        .getString("moim_post_alarm_setting_mode", null);
                Gson gson = new Gson();
                if (string != null) {
                    HashMap hashMap = (HashMap) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
                    }.getType());
                    int next = setCustomTitle + 43;
                    setIconAttribute = next % 128;
                    if (next % 2 == 0) {
                        int crash = 17 / 0;
                    }
                    return hashMap;
                }
                return null;
            }
            int next = setCustomTitle + 101;
            setIconAttribute = next % 128;
            if (next % 2 == 0) {
                ((ManageSetting) null).super$hashCode();
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Stores the comment alarm mode of one moim in moim_comment_alarm_setting_mode, the comment
     * counterpart of the post alarm map.
     */
    public final void write(Context context, long moimIdx, int mode) {
        int counter = setCustomTitle + 121;
        setIconAttribute = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (context == null) {
            int next = setIconAttribute + 25;
            setCustomTitle = next % 128;
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        String string = sharedPreferences.getString("moim_comment_alarm_setting_mode", null);
        Gson gson = new Gson();
        Map hashMap = null;
        if (string != null) {
            hashMap = (Map) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
            }.getType());
        }
        if (hashMap == null) {
            hashMap = new HashMap();
            int next = setCustomTitle + 103;
            setIconAttribute = next % 128;
        }
        hashMap.put(Long.valueOf(moimIdx), Integer.valueOf(mode));
        String json = gson.toJson(hashMap);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("moim_comment_alarm_setting_mode", json);
        edit.apply();
    }

    /**
     * Copies each moim's comment alarm value from its setting info into the comment map and writes
     * once; null moims and moims without setting info are skipped.
     */
    public final void RemoteActionCompatParcelizer(Context context, List<MoimInfo> list) {
        try {
            if (context != null) {
                int counter = setIconAttribute + 19;
                setCustomTitle = counter % 128;
                if (counter % 2 != 0) {
                    ((ManageSetting) null).super$hashCode();
                }
                if (list != null && !list.isEmpty()) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
                    String string = sharedPreferences.getString("moim_comment_alarm_setting_mode", null);
                    Gson gson = new Gson();
                    Map hashMap = null;
                    if (string != null) {
                        hashMap = (Map) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
                        }.getType());
                    }
                    if (hashMap == null) {
                        hashMap = new HashMap();
                        int next = setCustomTitle + 121;
                        setIconAttribute = next % 128;
                    }
                    Iterator<MoimInfo> it = list.iterator();
                    while (it.hasNext()) {
                        int step = setIconAttribute + 9;
                        setCustomTitle = step % 128;
                        MoimInfo info = it.next();
                        if (info != null && info.getSettingInfo() != null) {
                            int check = setCustomTitle + 37;
                            setIconAttribute = check % 128;
                            hashMap.put(Long.valueOf(info.getMoimIdx()), Integer.valueOf(info.getSettingInfo().getAlarmComment()));
                            if (check % 2 == 0) {
                                ((ManageSetting) null).super$hashCode();
                            }
                        }
                    }
                    String json = gson.toJson(hashMap);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("moim_comment_alarm_setting_mode", json);
                    edit.apply();
                }
            }
            int counter = setIconAttribute + 1;
            setCustomTitle = counter % 128;
            if (counter % 2 != 0) {
                ((ManageSetting) null).super$hashCode();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Removes one moim's comment alarm mode; writes only when the id is present.
     */
    public final void MediaSessionCompat$Token(Context context, long moimIdx) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        String string = sharedPreferences.getString("moim_comment_alarm_setting_mode", null);
        Gson gson = new Gson();
        if (string != null) {
            HashMap hashMap = (HashMap) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
            }.getType());
            if (hashMap != null) {
                int check = setIconAttribute + 29;
                setCustomTitle = check % 128;
                if (hashMap.containsKey(Long.valueOf(moimIdx))) {
                    hashMap.remove(Long.valueOf(moimIdx));
                    String json = gson.toJson(hashMap);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("moim_comment_alarm_setting_mode", json);
                    edit.apply();
                }
            }
        }
        int counter = setCustomTitle + 23;
        setIconAttribute = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the comment alarm map, or null when context is null or nothing is stored.
     */
    public final HashMap<Long, Integer> startActivityForResult(Context context) {
        if (context != null) {
            String string = context.getSharedPreferences("bubbleplaym", 0)
                    .getString("moim_comment_alarm_setting_mode", null);
            Gson gson = new Gson();
            if (string != null) {
                HashMap hashMap = (HashMap) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
                int counter = setCustomTitle + 37;
                setIconAttribute = counter % 128;
                return hashMap;
            }
            int counter = setCustomTitle + 89;
            setIconAttribute = counter % 128;
            if (counter % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return null;
        }
        int counter = setIconAttribute + 71;
        setCustomTitle = counter % 128;
        int next = setIconAttribute + 117;
        setCustomTitle = next % 128;
        return null;
    }

    /**
     * Returns the more-menu list, or null for a null context. The list object is shared with the
     * cache, so a caller that changes it changes what later calls return.
     */
    public final List<MoreInfo> Keep(Context context) {
        int counter = setCustomTitle + 73;
        setIconAttribute = counter % 128;
        if (context == null) {
            int next = setIconAttribute + 61;
            setCustomTitle = next % 128;
            return null;
        }
        // The stored list is loaded once and cached afterwards.
        if (ImmLeaksCleaner == null) {
            int next = setIconAttribute + 61;
            setCustomTitle = next % 128;
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            if (sharedGson == null) {
                sharedGson = new Gson();
            }
            // When nothing is stored, the default JSON with unquoted text still parses, because
            // Gson's fromJson reads leniently, and gives a one-element list.
            ImmLeaksCleaner = (List) sharedGson.fromJson(sharedPreferences.getString("more_info_list",
                    "[{moreId:moreMenuNotice}]"), new TypeToken<ArrayList<MoreInfo>>() {
            }.getType());
        }
        return ImmLeaksCleaner;
    }

    /**
     * Replaces the cached more-menu list with the caller's list object and commits its JSON; a
     * null context or null list does nothing, and an empty list leaves both cache and storage
     * unchanged.
     */
    public final void MediaBrowserCompat$SearchResultReceiver(Context context, List<MoreInfo> list) {
        try {
            if (context != null && list != null) {
                int counter = setIconAttribute + 59;
                setCustomTitle = counter % 128;
                if (counter % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                if (list.size() <= 0) {
                    return;
                }
                ImmLeaksCleaner = list;
                if (sharedGson == null) {
                    sharedGson = new Gson();
                    int next = setIconAttribute + 99;
                    setCustomTitle = next % 128;
                }
                String json = sharedGson.toJson(ImmLeaksCleaner);
                context.getSharedPreferences("bubbleplaym", 0).edit().putString("more_info_list", json).commit();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Records the current time, formatted with the short timestamp format, under the caller's key,
     * then asks UserRepository to load the more menus with the user id and the current list. The
     * callback, if given, receives only the success flag; the response object is not used here.
     */
    public final void IconCompatParcelizer(Context context, String key,
            final AppUtils.ResultCallback callback) {
        int counter = setIconAttribute + 21;
        setCustomTitle = counter % 128;
        if (context == null) {
            int next = setIconAttribute + 93;
            setCustomTitle = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        // Remembers when the menus were last requested under the given key.
        context.getSharedPreferences("bubbleplaym", 0).edit()
                .putString(key, com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().format(new Date())).apply();
        RequestGetMoreMenus request = new RequestGetMoreMenus(UserInfoManager.inst().getMyUserIdx());
        UserRepository.Companion.getInstance()
                .loadMoreMenus(request, RemoteActionCompatParcelizer().Keep(context), new IOnRequestListener<ResponseGetMoreMenus>() {
            @Override
            public final void onResult(boolean z, ResponseGetMoreMenus responseGetMoreMenus) {
                if (callback != null) {
                    callback.onResult(z);
                }
            }
        });
    }

    /**
     * Remembers a moim's notification id in a list of single-entry maps under
     * moim_notification_id_map_list, newest first and at most three entries. With nothing stored,
     * a one-entry list is committed. A stored empty list or a JSON null stays unchanged, because
     * the update runs only when the parsed list has entries.
     */
    public final void RemoteActionCompatParcelizer(Context context, long moimIdx, int notificationId) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String string = sharedPreferences.getString("moim_notification_id_map_list", null);
        if (string == null) {
            ArrayList arrayList = new ArrayList();
            HashMap hashMap = new HashMap();
            hashMap.put(Long.valueOf(moimIdx), Integer.valueOf(notificationId));
            arrayList.add(hashMap);
            edit.putString("moim_notification_id_map_list", gson.toJson(arrayList));
            edit.commit();
            return;
        }
        ArrayList arrayList = (ArrayList) gson.fromJson(string,
                new TypeToken<ArrayList<HashMap<Long, Integer>>>() {
                }.getType());
        if (arrayList != null) {
            int counter = setCustomTitle + 81;
            setIconAttribute = counter % 128;
            if (arrayList.size() > 0) {
                int index = 0;
                // Linear search for the map holding this moim id; index ends equal to the size
                // when there is none.
                while (index < arrayList.size()
                        && !((HashMap) arrayList.get(index)).containsKey(Long.valueOf(moimIdx))) {
                    index++;
                }
                boolean found = false;
                if (index < arrayList.size()) {
                    int check = setIconAttribute + 87;
                    setCustomTitle = check % 128;
                    found = true;
                } else {
                    int check = setIconAttribute + 11;
                    setCustomTitle = check % 128;
                }
                // The newest entry goes to the front; the oldest is dropped once three are stored.
                if (found) {
                    // Found: the old entry is removed and a new one with the new notification id
                    // goes to the front, so the size stays the same.
                    arrayList.remove(index);
                    HashMap hashMap = new HashMap();
                    hashMap.put(Long.valueOf(moimIdx), Integer.valueOf(notificationId));
                    arrayList.add(0, hashMap);
                } else {
                    // Example: stored [{5:50},{7:70},{9:90}] and moim 11 with id 110: {9:90} is
                    // dropped and the list becomes [{11:110},{5:50},{7:70}].
                    if (arrayList.size() >= 3) {
                        arrayList.remove(arrayList.size() - 1);
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put(Long.valueOf(moimIdx), Integer.valueOf(notificationId));
                    arrayList.add(0, hashMap);
                }
                edit.putString("moim_notification_id_map_list", gson.toJson(arrayList));
                edit.commit();
            }
        }
    }

    /**
     * Returns the stored notification id list, or null for a null context or nothing stored.
     */
    public final ArrayList<HashMap<Long, Integer>> ActivityResultRegistry$1(Context context) {
        try {
            int current;
            Exception error;
            try {
                current = ManageSetting.setIconAttribute;
            } catch (Exception caught) {
                error = caught;
                throw error;
            }
            int step = current + 125;
            int next = step % 128;
            int hasContext;
            try {
                setCustomTitle = next;
                int parity = step % 2;
                hasContext = context == null ? 0 : 1;
            } catch (Exception caught) {
                error = caught;
                throw error;
            }
            // hasContext is 1 only for a non-null context.
            if (hasContext != 1) {
                int step2 = setCustomTitle + 67;
                ManageSetting.setIconAttribute = step2 % 128;
                int parity = step2 % 2;
                return null;
            }
            String json = context.getSharedPreferences("bubbleplaym", 0)
                    .getString("moim_notification_id_map_list", null);
            if (json != null) {
                ManageSetting self = this;
                Type type = new TypeToken<ArrayList<HashMap<Long, Integer>>>() {}.getType();
                return (ArrayList) new Gson().fromJson(json, type);
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Removes the stored notification id list with a synchronous commit; context must not be null,
     * and the mode number passed to getSharedPreferences follows the counter's parity.
     */
    public static void MediaDescriptionCompat(Context context) {
        int step = setCustomTitle + 83;
        setIconAttribute = step % 128;
        context.getSharedPreferences("bubbleplaym", (step % 2 == 0 ? 41 : 12) != 12 ? 1 : 0).edit()
                .remove("moim_notification_id_map_list").commit();
    }

    /**
     * Stores the moim new-notification flag with a commit; a null context is ignored.
     */
    public static void getDefaultViewModelProviderFactory(Context context, long flag) {
        int step = setCustomTitle + 39;
        setIconAttribute = step % 128;
        int parity = step % 2;
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.putLong("moim_new_notification_flag", flag);
        editor.commit();
        int step2 = setCustomTitle + 25;
        setIconAttribute = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Returns the moim new-notification flag, -1 when unset or when context is null.
     */
    public static long create(Context context) {
        int step = setCustomTitle + 81;
        setIconAttribute = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            if (context == null) {
                return -1L;
            }
        } else {
            int marker;
            try {
                int trap = 91 / 0;
                marker = context == null ? 74 : 71;
            } catch (Throwable e) {
                throw e;
            }
            if (marker != 71) {
                return -1L;
            }
        }
        long flag = context.getSharedPreferences("bubbleplaym", 0).getLong("moim_new_notification_flag", -1L);
        int step2 = setCustomTitle + 39;
        setIconAttribute = step2 % 128;
        int parity = step2 % 2;
        return flag;
    }

    /**
     * Stores the last read moim notification index with a commit.
     */
    public static void getViewModelStore(Context context, long idx) {
        int step = setCustomTitle + 29;
        setIconAttribute = step % 128;
        int parity = step % 2;
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.putLong("read_moim_new_notification_idx", idx);
        editor.commit();
        int step2 = setCustomTitle + 3;
        setIconAttribute = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Returns the last read moim notification index, -1 when unset or context is null.
     */
    public static long setCursor(Context context) {
        // The 77 and 51 pair is only a null test: 77 stands for a null context.
        if ((context == null ? 77 : 51) != 51) {
            int step = setIconAttribute + 73;
            setCustomTitle = step % 128;
            int parity = step % 2;
            int step2 = setCustomTitle + 35;
            setIconAttribute = step2 % 128;
            int parity2 = step2 % 2;
            return -1L;
        }
        return context.getSharedPreferences("bubbleplaym", 0).getLong("read_moim_new_notification_idx", -1L);
    }

    /**
     * Stores the moim push flag with a commit; a null context is ignored.
     */
    public static void MediaBrowserCompat$MediaItem(Context context, boolean enabled) {
        int step = setIconAttribute + 59;
        ManageSetting.setCustomTitle = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (context == null) {
                return;
            }
        } else if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.putBoolean("moim_push_enable", enabled);
        editor.commit();
        int current;
        try {
            current = ManageSetting.setCustomTitle;
        } catch (Exception e) {
            throw e;
        }
        int step2 = current + 59;
        int next = step2 % 128;
        try {
            setIconAttribute = next;
        } catch (Exception e) {
            throw e;
        }
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 78 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Moim push flag. On an odd step (setCustomTitle + 113) it reads with mode 0 and default true;
     * on an even step it reads with mode 1 and default false. Example: setCustomTitle 0 gives 113,
     * odd, so default true. context must not be null.
     */
    public static boolean ImmLeaksCleaner(Context context) {
        int step = setCustomTitle + 113;
        setIconAttribute = step % 128;
        boolean enabled = (step % 2 == 0 ? 1 : 0) != 1
                ? context.getSharedPreferences("bubbleplaym", 0).getBoolean("moim_push_enable", true)
                : context.getSharedPreferences("bubbleplaym", 1).getBoolean("moim_push_enable", false);
        int step2 = setIconAttribute + 25;
        setCustomTitle = step2 % 128;
        int parity = step2 % 2;
        return enabled;
    }

    /**
     * Stores the moim push preview flag with a commit.
     */
    public static void MediaBrowserCompat$SearchResultReceiver(Context context, boolean enabled) {
        int step = setCustomTitle + 125;
        setIconAttribute = step % 128;
        int parity = step % 2;
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
            editor.putBoolean("moim_push_preview_enable", enabled);
            editor.commit();
        } catch (Exception e) {
            throw e;
        }
        int step2 = setIconAttribute + 15;
        setCustomTitle = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Moim push preview flag, default true; a null context returns true.
     */
    public static boolean OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(Context context) {
        int step = setIconAttribute + 35;
        setCustomTitle = step % 128;
        if (step % 2 != 0) {
            int marker;
            try {
                int length = ((Object[]) null).length;
                marker = context == null ? 87 : 77;
            } catch (Throwable e) {
                throw e;
            }
            if (marker != 77) {
                return true;
            }
        } else if ((context == null ? 53 : 67) == 53) {
            return true;
        }
        boolean enabled = context.getSharedPreferences("bubbleplaym", 0).getBoolean("moim_push_preview_enable", true);
        try {
            int step2 = setIconAttribute + 55;
            setCustomTitle = step2 % 128;
            int parity = step2 % 2;
            return enabled;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the chat ids stored under no_more_view_invite_view, or null for a null context or
     * nothing stored, since Gson returns null for a null string.
     */
    public final List<Long> setHasDecor(Context context) {
        int step = setIconAttribute + 73;
        setCustomTitle = step % 128;
        l1: {
            if (step % 2 != 0) {
                try {
                    ((ManageSetting) null).super$hashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (context != null) {
                    break l1;
                }
            } else if ((context == null ? 0 : 1) == 1) {
                break l1;
            }
            int step2 = setCustomTitle + 79;
            setIconAttribute = step2 % 128;
            if ((step2 % 2 == 0 ? 10 : 54) != 54) {
                try {
                    int trap = 4 / 0;
                    return null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }
        List list;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            ManageSetting self = this;
            list = (List) new Gson()
                    .fromJson(sharedPreferences.getString("no_more_view_invite_view", null),
                    new TypeToken<ArrayList<Long>>() {}.getType());
        } catch (Exception e) {
            throw e;
        }
        int step2 = setCustomTitle + 75;
        setIconAttribute = step2 % 128;
        int parity = step2 % 2;
        return list;
    }

    /**
     * Adds a chat id to the invite list unless it is already there, then commits the list.
     */
    public final void getLastCustomNonConfigurationInstance(Context context, long chatIdx) {
        int step = setCustomTitle + 73;
        setIconAttribute = step % 128;
        int step2;
        if ((step % 2 == 0 ? 98 : 5) != 5) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (context == null) {
                step2 = setIconAttribute + 13;
                setCustomTitle = step2 % 128;
                int parity = step2 % 2;
                return;
            }
        } else if (context == null) {
            step2 = setIconAttribute + 13;
            setCustomTitle = step2 % 128;
            int parity = step2 % 2;
            return;
        }
        List<Long> list = setHasDecor(context);
        // The list is read a second time only to test for null; if none was stored, a new empty
        // list replaces the first result.
        if (setHasDecor(context) == null) {
            list = new ArrayList<>();
        }
        // 34 marks an absent id, so the add runs only then, which keeps ids unique.
        if ((!list.contains(Long.valueOf(chatIdx)) ? 34 : 12) != 12) {
            list.add(Long.valueOf(chatIdx));
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.putString("no_more_view_invite_view", new Gson().toJson(list));
        editor.commit();
    }

    /**
     * Returns the chat ids stored under no_more_view_join_to_ace, or null.
     */
    public final List<Long> setAdapter(Context context) {
        int step = setCustomTitle + 69;
        setIconAttribute = step % 128;
        int parity = step % 2;
        if ((context == null ? 1 : 0) != 1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            ManageSetting self = this;
            return (List) new Gson()
                    .fromJson(sharedPreferences.getString("no_more_view_join_to_ace", null),
                    new TypeToken<ArrayList<Long>>() {}.getType());
        }
        int step2 = setIconAttribute + 117;
        setCustomTitle = step2 % 128;
        int parity2 = step2 % 2;
        return null;
    }

    /**
     * Adds a chat id to the no_more_view_join_to_ace list without duplicates and writes it with
     * apply.
     */
    public final void ensureViewModelStore(Context context, long chatIdx) {
        try {
            int step = ManageSetting.setIconAttribute + 41;
            setCustomTitle = step % 128;
            int parity = step % 2;
            if (context == null) {
                int step2 = setCustomTitle + 3;
                ManageSetting.setIconAttribute = step2 % 128;
                int parity2 = step2 % 2;
                return;
            }
            List<Long> list;
            Exception error;
            try {
                list = setAdapter(context);
            } catch (Exception caught) {
                error = caught;
                throw error;
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if ((!list.contains(Long.valueOf(chatIdx)) ? 1 : 0) != 0) {
                int current;
                try {
                    current = ManageSetting.setIconAttribute;
                } catch (Exception caught) {
                    error = caught;
                    throw error;
                }
                int step2 = current + 109;
                int next = step2 % 128;
                try {
                    setCustomTitle = next;
                } catch (Exception caught) {
                    throw caught;
                }
                int parity2 = step2 % 2;
                list.add(Long.valueOf(chatIdx));
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
            editor.putString("no_more_view_join_to_ace", new Gson().toJson(list));
            editor.apply();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the moim new-marker map from moim_new_marker, or null for a null context or nothing
     * stored.
     */
    public final HashMap<Long, String> ComponentActivity$5(Context context) {
        int step = setCustomTitle + 57;
        setIconAttribute = step % 128;
        int evenStep = step % 2 == 0 ? 1 : 0;
        HashMap map = null;
        l1: {
            if (evenStep != 1) {
                if (context == null) {
                    break l1;
                }
            } else {
                int marker;
                try {
                    int trap = 95 / 0;
                    marker = context == null ? 40 : 2;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker == 40) {
                    break l1;
                }
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("moim_new_marker", null);
            if (json != null) {
                ManageSetting self = this;
                map = (HashMap) gson.fromJson(json, new TypeToken<HashMap<Long, String>>() {}.getType());
            }
            return map;
        }
        int parity;
        try {
            int step2 = setCustomTitle + 17;
            setIconAttribute = step2 % 128;
            parity = step2 % 2;
        } catch (Exception e) {
            throw e;
        }
        if (parity == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Puts one marker into the moim new-marker map and writes the whole map with apply.
     */
    public final void MediaBrowserCompat$CustomActionResultReceiver(Context context, long chatIdx, String marker) {
        try {
            int current;
            Exception error;
            try {
                current = ManageSetting.setIconAttribute;
            } catch (Exception caught) {
                error = caught;
                throw error;
            }
            int step = current + 73;
            int next = step % 128;
            try {
                setCustomTitle = next;
            } catch (Exception caught) {
                error = caught;
                throw error;
            }
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable caught) {
                    throw caught;
                }
                if (context == null) {
                    return;
                }
            } else if (context == null) {
                return;
            }
            // The map is read twice; the second read only decides whether to start from an empty
            // map.
            AbstractMap map = ComponentActivity$5(context);
            if (ComponentActivity$5(context) == null) {
                map = new HashMap<>();
            }
            map.put(chatIdx, marker);
            SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
            editor.putString("moim_new_marker", new Gson().toJson(map));
            editor.apply();
            int step2 = setCustomTitle + 27;
            ManageSetting.setIconAttribute = step2 % 128;
            if ((step2 % 2 == 0 ? 11 : 79) != 11) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable caught) {
                throw caught;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Image edit guide flag under a key that has to stay spelled exactly as written to match
     * stored data. On an odd step it reads with mode 0 and default true; on an even step with mode
     * 1 and default false. context must not be null.
     */
    public static boolean reportFullyDrawn(Context context) {
        int step = setCustomTitle + 35;
        setIconAttribute = step % 128;
        boolean visible;
        if ((step % 2 == 0 ? 46 : 87) != 87) {
            try {
                visible = context.getSharedPreferences("bubbleplaym", 1).getBoolean("moim_image_eidt_guide_visible", false);
            } catch (Exception e) {
                throw e;
            }
        } else {
            visible = context.getSharedPreferences("bubbleplaym", 0).getBoolean("moim_image_eidt_guide_visible", true);
        }
        int step2 = setIconAttribute + 87;
        setCustomTitle = step2 % 128;
        int parity = step2 % 2;
        return visible;
    }

    /**
     * Stores the image edit guide flag with a commit; visible is unboxed, so it must not be null,
     * and context must not be null.
     */
    public static void IconCompatParcelizer(Context context, Boolean visible) {
        int step = setCustomTitle + 3;
        setIconAttribute = step % 128;
        int parity = step % 2;
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.putBoolean("moim_image_eidt_guide_visible", visible);
        editor.commit();
        int step2 = setIconAttribute + 99;
        setCustomTitle = step2 % 128;
        int parity2 = step2 % 2;
    }

    /**
     * Gif alert popup flag, default true; a null context gives false.
     */
    public static boolean peekAvailableContext(Context context) {
        int step = setCustomTitle + 113;
        setIconAttribute = step % 128;
        if (step % 2 == 0) {
            int isNull;
            try {
                int trap = 49 / 0;
                isNull = context == null ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (isNull != 1) {
                return context.getSharedPreferences("bubbleplaym", 0).getBoolean("gif_alert_popup_open", true);
            }
        } else if ((context == null ? 11 : 0) != 11) {
            return context.getSharedPreferences("bubbleplaym", 0).getBoolean("gif_alert_popup_open", true);
        }
        try {
            int step2 = setIconAttribute + 25;
            setCustomTitle = step2 % 128;
            int parity = step2 % 2;
            return false;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sets the gif alert popup flag to false with a commit, so later reads return false.
     */
    public static void show(Context context) {
        if (context == null) {
            int step = setCustomTitle + 35;
            setIconAttribute = step % 128;
            int parity = step % 2;
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.putBoolean("gif_alert_popup_open", false);
        editor.commit();
        int step = setIconAttribute + 57;
        setCustomTitle = step % 128;
        int parity = step % 2;
    }

    /**
     * Original-size image alert flag, default true; a null context gives false.
     */
    public static boolean getSavedStateRegistry(Context context) {
        int step = setIconAttribute + 123;
        setCustomTitle = step % 128;
        int parity = step % 2;
        int one = 1;
        if ((parity != 0 ? 1 : 0) != 1) {
            if ((context == null ? 28 : 11) != 11) {
                return false;
            }
        } else {
            try {
                int trap = 57 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (context == null) {
                return false;
            }
        }
        boolean open = context.getSharedPreferences("bubbleplaym", 0)
                .getBoolean("edit_original_size_image_alert_popup_open", true);
        int step2 = setIconAttribute + 15;
        setCustomTitle = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : one) != 0) {
            try {
                int length = ((Object[]) null).length;
                return open;
            } catch (Throwable e) {
                throw e;
            }
        }
        return open;
    }

    /**
     * Sets the original-size image alert flag to false with a commit.
     */
    public static void setPositiveButton(Context context) {
        try {
            int current;
            Exception error;
            try {
                current = ManageSetting.setIconAttribute;
            } catch (Exception caught) {
                error = caught;
                throw error;
            }
            int step = current + 111;
            int next = step % 128;
            try {
                setCustomTitle = next;
            } catch (Exception caught) {
                throw caught;
            }
            int step2;
            if ((step % 2 != 0 ? 1 : 0) != 0) {
                try {
                    ((ManageSetting) null).super$hashCode();
                } catch (Throwable caught) {
                    throw caught;
                }
                if (context == null) {
                    step2 = setCustomTitle + 107;
                    ManageSetting.setIconAttribute = step2 % 128;
                    int parity = step2 % 2;
                    return;
                }
            } else if (context == null) {
                step2 = setCustomTitle + 107;
                ManageSetting.setIconAttribute = step2 % 128;
                int parity = step2 % 2;
                return;
            }
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
                editor.putBoolean("edit_original_size_image_alert_popup_open", false);
                editor.commit();
                return;
            } catch (Exception caught) {
                error = caught;
            }
            throw error;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Gif edit try flag, default true; a null context gives false.
     */
    public static boolean onRetainNonConfigurationInstance(Context context) {
        int step = setCustomTitle + 103;
        setIconAttribute = step % 128;
        int step2;
        if (step % 2 == 0) {
            int hasContext;
            try {
                ((ManageSetting) null).super$hashCode();
                hasContext = context == null ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (hasContext == 0) {
                step2 = setIconAttribute + 123;
                setCustomTitle = step2 % 128;
                int parity = step2 % 2;
                return false;
            }
        } else if ((context == null ? 1 : 0) != 0) {
            step2 = setIconAttribute + 123;
            setCustomTitle = step2 % 128;
            int parity = step2 % 2;
            return false;
        }
        return context.getSharedPreferences("bubbleplaym", 0).getBoolean("moim_posting_try_edit_gif", true);
    }

    /**
     * Sets the gif edit try flag to false with a commit.
     */
    public static void setSingleChoiceItems(Context context) {
        int step = setIconAttribute + 11;
        setCustomTitle = step % 128;
        int step2;
        if ((step % 2 != 0 ? 26 : 83) != 26) {
            if (context == null) {
                step2 = setCustomTitle + 37;
                setIconAttribute = step2 % 128;
                int parity = step2 % 2;
                return;
            }
        } else {
            try {
                int trap = 10 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (context == null) {
                step2 = setCustomTitle + 37;
                setIconAttribute = step2 % 128;
                int parity = step2 % 2;
                return;
            }
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
            editor.putBoolean("moim_posting_try_edit_gif", false);
            editor.commit();
            return;
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * Preference keys for calendar event notifications, used by the event methods below.
     */
    private static final String NEW_NOTIFICATION_FLAG = "event_new_notification_flag";
    private static final String CHECK_NEW_EVENT_ALARM_LAST_TIME = "check_new_event_alarm_last_time";
    private static final String EVENT_NOTIFICATION_ID_MAP_LIST = "event_notification_id_map_list";
    /**
     * Counters stepped by the event methods below, each stored modulo 128.
     */
    private static int branchState;
    private static int branchCounter;
    private static byte[] decodeTable;
    private static HashMap<String, HashMap<String, String>> valueMaps;
    private static int branchSeed;
    private String awsHostKey = "AWS_HOST";
    private String awsProfileHostKey = "AWS_PROFILE_HOST";
    private String awsProfileBucketKey = "AWS_PROFILE_BUCKET";
    private String awsCalendarCdnKey = "AWS_CALENDAR_CDN";
    private String alarmPauseTimeKey = "alarmPauseTime";
    private String popupWhenLcdOffKey = "popupWhenLcdOff";
    private String mqttTopicsCommonKey = "mqtt_topics_common";

    /**
     * Stores the last moim alarm check time under check_new_moim_alarm_last_time with a commit; a
     * null context is ignored.
     */
    public static void saveMoimAlarmLastTime(Context context, long alarmLastTime){
        branchCounter = (branchSeed + 69) % 128;
        if(context != null){
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit();
                editor.putLong("check_new_moim_alarm_last_time", alarmLastTime);
                editor.commit();
            }catch (Exception e){
                throw e;
            }
            branchSeed = (branchCounter + 45) % 128;
        }
    }

    /**
     * Returns the stored moim alarm check time, 0 when unset; context must not be null.
     */
    public static long getMoimAlarmLastTime(Context context){
        branchCounter = (branchSeed + 7) % 128;
        long ret = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).getLong("check_new_moim_alarm_last_time", 0);
        branchCounter = (branchSeed + 13) % 128;
        if((branchCounter % 2 == 0)) {
            return ret;
        }else {
            try {
                Object[] objects = null;
                int i = objects.length;
                return ret;
            }catch (Throwable th){
                throw th;
            }
        }
    }

    /**
     * Stores the push token with a commit; a null context is ignored.
     */
    public static void saveFirebaseToken(Context context, String firebaseToken){
        branchSeed = (branchCounter + 111) % 128;
        if((branchSeed % 2 == 0)){
            try {
                Object[] objects = null;
                int i = objects.length;
            }catch (Throwable th){
                throw th;
            }
            if(context == null){
                return;
            }
        }else{
            if(context == null){
                return;
            }
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit();
            editor.putString("firebaseToken", firebaseToken);
            editor.commit();
            branchSeed = (branchCounter + 87) % 128;
            if(!(branchSeed % 2 == 0)) {
                return;
            }else {
                try {
                    ManageSetting manageSetting = null;
                    manageSetting.superHashCode();
                }catch (Throwable th){
                    throw th;
                }
            }
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Returns the stored push token, or null when unset or when context is null.
     */
    public static String getFirebaseToken(Context context){
        branchSeed = (branchCounter + 115) % 128;
        if(!(context != null)){
            branchSeed = (branchCounter + 119) % 128;
            if((branchSeed % 2 == 0)){
                try {
                    int i = 26 / 0;
                    return null;
                }catch (Throwable th){
                    throw th;
                }
            }else {
                return  null;
            }
        }else {
            String firebaseToken = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE)
                    .getString("firebaseToken", null);
            branchSeed = (branchCounter + 31) % 128;
            if(!(branchSeed % 2 == 0)){
                return firebaseToken;
            }else {
                try {
                    ManageSetting manageSetting = null;
                    manageSetting.superHashCode();
                    return firebaseToken;
                }catch (Throwable th){
                    throw th;
                }
            }
        }
    }

    /**
     * Uses the context from MyApplication rather than a parameter, and does nothing when that
     * context is null.
     */
    public static void removeFirebaseToken(){
        branchCounter = (branchSeed + 89) % 128;
        if (branchCounter % 2 == 0) {
            if (MyApplication.getAppContext() == null) {
                return;
            }
        } else {
            Context context = MyApplication.getAppContext();
            try {
                Object[] objects = null;
                int i = objects.length;
            } catch (Throwable th) {
                throw th;
            }
            if (context == null) {
                return;
            }
        }
        SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit();
        editor.remove("firebaseToken");
        editor.commit();
        branchCounter = (branchSeed + 103) % 128;
    }

    /**
     * Runs the reflective check with a 1996 ms reuse window, then records an event's notification
     * id in event_notification_id_map_list under the same rule as the moim version: newest first,
     * at most three entries, and an event already present moved to the front with its new id.
     */
    public final void saveEventNotificationId(final Context context, long eventId, Integer notificationId) {
        try {
            Context appContext = context;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // Integrity check through generated classes; its time and result are cached in static fields
            long lastCheckTime = ((Class) ReflectionCache.locate((char) (TextUtils.indexOf("", '0', 0, 0) + 36072),
                    226 - ExpandableListView.getPackedPositionChild(0L),
                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 12)).getField("read")
                    .getLong(null);
            // lastCheckTime is -1 while no checker has been stored, which forces a new one.
            integrityCheck:
            {
                Object checkResult;
                resultReady:
                {
                    if (lastCheckTime != -1L && lastCheckTime + 1996L >= SystemClock.elapsedRealtime()) {
                        // a result from less than 1996 ms ago is reused
                        branchCounter = (branchSeed + 15) % 128;
                        if (branchCounter % 2 != 0) {
                            checkResult = ((Class) ReflectionCache.locate((char) (36070 - TextUtils.lastIndexOf("", '0')),
                                    227 - Color.blue(0), 13 - View.resolveSize(0, 0)))
                                    .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                            int i = 90 / 0;
                            break resultReady;
                        }
                        checkResult = ((Class) ReflectionCache.locate((char) (MotionEvent.axisFromString("") + 36072),
                                227 - KeyEvent.keyCodeFromString(""),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13))
                                .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                        break resultReady;
                    }
                    // A new checker is built from the application context; with no context the
                    // check is skipped.
                    if (context != null) {
                        branchCounter = (branchSeed + 113) % 128;
                        appContext = context.getApplicationContext();
                        if (branchCounter % 2 != 0) {
                            ManageSetting manageSetting = null;
                            manageSetting.superHashCode();
                        }
                    }
                    if (appContext == null) {
                        break integrityCheck;
                    }
                    Object checker;
                    try {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        checker = ((Class) ReflectionCache.locate((char) (36072
                                - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                View.getDefaultSize(0, 0) + 227, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 13))
                                .getDeclaredConstructor(Context.class).newInstance(new Object[]{appContext});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int identity;
                    try {
                        // The helper class and method names come from decodeString with bytes
                        // derived from decodeTable[3].
                        byte classStart = (byte) (decodeTable[3] + 1);
                        byte classKey = (byte) -decodeTable[3];
                        Object[] className = new Object[1];
                        decodeString(classStart, classStart, classKey, className);
                        Class<?> helperClass = Class.forName((String) className[0]);
                        byte methodStart = (byte) (decodeTable[3] + 1);
                        byte methodKey = (byte) -decodeTable[3];
                        Object[] methodName = new Object[1];
                        decodeString(methodStart, methodKey, (byte) (methodKey - 1), methodName);
                        identity = ((Integer) helperClass.getMethod((String) methodName[0], Object.class)
                                .invoke(null, new Object[]{this})).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    String[] assetPaths = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                    try {
                        checkResult = ((Class) ReflectionCache.locate((char) (TextUtils.lastIndexOf("", '0', 0) + 36072),
                                View.getDefaultSize(0, 0) + 227, -16777203 - Color.rgb(0, 0, 0)))
                                .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String[].class, int.class)
                                .invoke(checker, new Object[]{assetPaths, identity});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ReflectionCache.locate((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 36071),
                            227 - (android.os.Process.myPid() >> 22),
                            13 - ExpandableListView.getPackedPositionGroup(0L)))
                            .getField("MediaBrowserCompat$CustomActionResultReceiver").set(null, checkResult);
                    Long checkTime = SystemClock.elapsedRealtime();
                    ((Class) ReflectionCache.locate((char) (Color.green(0) + 36071), View.MeasureSpec.getMode(0) + 227,
                            Color.rgb(0, 0, 0) + 16777229)).getField("read").set(null, checkTime);
                }
                int expectedValue;
                try {
                    expectedValue = (Integer) ((Class) ReflectionCache.locate((char) (-1 - android.os.Process.getGidForName("")),
                            939 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            MotionEvent.axisFromString("") + 56)).getMethod("IconCompatParcelizer")
                            .invoke(checkResult);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int actualValue;
                try {
                    actualValue = (Integer) ((Class) ReflectionCache.locate((char) (ViewConfiguration.getTouchSlop() >> 8),
                            939 - Color.alpha(0), ExpandableListView.getPackedPositionType(0L) + 55))
                            .getMethod("RemoteActionCompatParcelizer").invoke(checkResult);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (actualValue != expectedValue) {
                    // a mismatch is reported with the check's details
                    List details = new ArrayList<>();
                    Object detail;
                    try {
                        detail = ((Class) ReflectionCache.locate((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                TextUtils.lastIndexOf("", '0') + 940,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 55)).getMethod("read")
                                .invoke(checkResult);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(detail);
                    EventBus.post(new AlarmChangeEvent(actualValue, expectedValue, 256, details));
                }
            }
            // Storage part: a null context stops here, after whatever part of the check could run.
            if (context == null) {
                return;
            }
            Gson gson = new Gson();
            SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            String mapJson = preferences.getString(EVENT_NOTIFICATION_ID_MAP_LIST, null);
            if (mapJson == null) { // 처음 등록하는 것
                ArrayList<HashMap<Long, Integer>> mapList = new ArrayList<>();
                HashMap<Long, Integer> map = new HashMap<>();
                map.put(eventId, notificationId);
                mapList.add(map);
                editor.putString(EVENT_NOTIFICATION_ID_MAP_LIST, gson.toJson(mapList));
                editor.commit();
                return;
            }

            ArrayList<HashMap<Long, Integer>> mapList = gson.fromJson(mapJson, new TypeToken<ArrayList<HashMap<Long, Integer>>>(){}.getType());
            // A parsed null or an empty list writes nothing.
            if (mapList != null) {
                branchCounter = (branchSeed + 27) % 128;
                if (branchCounter % 2 != 0) {
                    int size = mapList.size();
                    ManageSetting manageSetting = null;
                    manageSetting.superHashCode();
                    if (size <= 0) {
                        return;
                    }
                } else if (mapList.size() <= 0) {
                    return;
                }
                boolean find = false;
                int pageIndex = -1;
                // The loop stops at the first map that holds the event id.
                for (int i = 0; i < mapList.size(); i++) {
                    HashMap<Long, Integer> map = mapList.get(i);
                    if (map.containsKey(eventId)) {
                        branchCounter = (branchSeed + 91) % 128;
                        find = true;
                        pageIndex = i;
                        break;
                    }
                }
                // Found: the entry is removed and re-inserted at the front with the new
                // notification id.
                if (find == true) {
                    mapList.remove(pageIndex);
                    HashMap<Long, Integer> map = new HashMap<>();
                    map.put(eventId, notificationId);
                    mapList.add(0, map);
                } else {
                    if (mapList.size() >= 3) {
                        // 3개 넘으면 가장 오래된 걸 삭제
                        mapList.remove(mapList.size() - 1);
                    }
                    HashMap<Long, Integer> map = new HashMap<>();
                    map.put(eventId, notificationId);
                    mapList.add(0, map);
                }

                editor.putString(EVENT_NOTIFICATION_ID_MAP_LIST, gson.toJson(mapList));
                editor.commit();
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets any throwable leave without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the stored event notification id list, or null for a null context or nothing stored.
     */
    public final ArrayList<HashMap<Long, Integer>> getEventNotificationIdMapList(Context context) {
        branchCounter = (branchSeed + 97) % 128;
        if (branchCounter % 2 != 0) {
            try {
                Object[] objects = null;
                int i = objects.length;
            } catch (Throwable th) {
                throw th;
            }
            if (context == null) {
                branchCounter = (branchSeed + 91) % 128;
                return null;
            }
        } else if (context == null) {
            branchCounter = (branchSeed + 91) % 128;
            return null;
        }
        String mapListJson = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE)
                .getString(EVENT_NOTIFICATION_ID_MAP_LIST, null);
        if (mapListJson != null) {
            Type type = new TypeToken<ArrayList<HashMap<Long, Integer>>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<HashMap<Long, Integer>> mapList = gson.fromJson(mapListJson, type);
            branchCounter = (branchSeed + 77) % 128;
            if (branchCounter % 2 == 0) {
                return mapList;
            } else {
                try {
                    ManageSetting manageSetting = null;
                    manageSetting.superHashCode();
                    return mapList;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Removes the event notification id list with a commit; context must not be null.
     */
    public static void removeEventNotificationIdMapList(Context context) {
        branchCounter = (branchSeed + 45) % 128;
        context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit().remove(EVENT_NOTIFICATION_ID_MAP_LIST).commit();
        branchSeed = (branchCounter + 85) % 128;
        if(!(branchSeed % 2 == 0)) {
            return;
        }else {
            try {
                int i = 56 / 0;
            }catch (Throwable th){
                throw th;
            }
        }
    }

    /**
     * Stores the event new-notification flag with a commit; a null context is ignored.
     */
    public static void saveNewNotificationFlag(Context context, long flag){
        branchSeed = (branchCounter + 25) % 128;
        if (branchSeed % 2 == 0) {
            try {
                ManageSetting manageSetting = null;
                manageSetting.superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (context == null) {
                return;
            }
        } else {
            if (context == null) {
                return;
            }
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit();
            editor.putLong(NEW_NOTIFICATION_FLAG, flag);
            editor.commit();
        }catch (Exception e){
            throw e;
        }
        branchSeed = (branchCounter + 89) % 128;
    }
    /**
     * Returns the event new-notification flag, -1 when unset or context is null.
     */
    public static long getNewNotificationFlag(Context context){
        branchCounter = (branchSeed + 69) % 128;
        if(!(context == null)) {
            return context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).getLong(NEW_NOTIFICATION_FLAG, -1);
        }else{
            branchCounter = (branchSeed + 85) % 128;
            if(!(branchCounter % 2 == 0)) {
                try {
                    int i = 86 / 0;
                }catch (Throwable th){
                    throw th;
                }
            }
            branchSeed = (branchCounter + 95) % 128;
            return -1;
        }
    }

    /**
     * Stores the last event alarm check time with a commit; a null context is ignored.
     */
    public static void saveEventAlarmLastTime(Context context, long alarmLastTime) {
        branchCounter = (branchSeed + 89) % 128;
        if (branchCounter % 2 != 0) {
            try {
                ManageSetting manageSetting = null;
                manageSetting.superHashCode();
            } catch (Throwable th) {
                throw th;
            }
            if (context == null) {
                branchCounter = (branchSeed + 109) % 128;
                return;
            }
        } else if (context == null) {
            branchCounter = (branchSeed + 109) % 128;
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit();
        editor.putLong(CHECK_NEW_EVENT_ALARM_LAST_TIME, alarmLastTime);
        editor.commit();
    }
    private static int counterBase;
    private static byte[] encodedBytes;
    public static int DEFAULT_CODE;
    private static HashMap<String, HashMap<String, String>> stringTables;
    private static int counterValue;
    private String awsS3AccessKeyIdKey = "AWS_S3_ACCESS_KEY_ID";
    private String awsMoimPostsBucketKey = "AWS_MOIM_POSTS_BUCKET";
    private String alarmMsgKey = "alarmMsg";
    private String keyboardEnterKeyModeKey = "keyboardEnterKeyMode";
    private String checkNewMoimAlarmLastTimeKey = "checkNewMoimAlarmLastTime";

    /**
     * Runs the reflective check with a 1887 ms reuse window, then returns the last event alarm
     * check time, 0 when unset. context must not be null, because the final read uses it. A
     * mismatch here is sent with EventBus.report, where the other checks call post.
     */
    public final long getCheckNewEventAlarmLastTime(Context context) {
        try {
            // Time of the last check, kept on a class loaded at runtime
            long lastCheckTime = ((Class) ReflectionCache.load((char) (36071 - TextUtils.getOffsetAfter("", 0)),
                    227 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 13 - TextUtils.getOffsetAfter("", 0)))
                    .getField("read").getLong(null);
            verify: {
                Object checkResult;
                obtainResult: {
                    // 46 marks a stored time and 29 the value -1, which means no checker has been
                    // stored.
                    if ((lastCheckTime != -1L ? 46 : 29) != 29) {
                        int i = counterBase + 53;
                        counterValue = i % 128;
                        int i2 = i % 2;
                        // A result younger than 1887 ms is reused
                        if ((lastCheckTime + 1887L >= SystemClock.elapsedRealtime() ? 0 : 1) == 0) {
                            int i3 = counterBase + 119;
                            counterValue = i3 % 128;
                            int i4 = i3 % 2;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            checkResult = ((Class) ReflectionCache.load((char) (36072
                                    - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                    227 - TextUtils.getOffsetAfter("", 0), TextUtils.indexOf("", "", 0, 0) + 13))
                                    .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                            break obtainResult;
                        }
                    }
                    // getApplicationContext is called on context without a null test.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        break verify;
                    }
                    Object checker;
                    try {
                        Object[] args = {applicationContext};
                        checker = ((Class) ReflectionCache.load((char) (36071 - ExpandableListView.getPackedPositionType(0L)),
                                Drawable.resolveOpacity(0, 0) + 227, TextUtils.indexOf("", "") + 13))
                                .getDeclaredConstructor(Context.class).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int seed;
                    try {
                        Object[] args = {this};
                        // The helper class and method names are decoded from bytes derived from
                        // encodedBytes[3].
                        byte classKey = (byte) (encodedBytes[3] + 1);
                        byte classKeyNegated = (byte) -encodedBytes[3];
                        Object[] className = new Object[1];
                        decodeString(classKey, (byte) classKey, classKeyNegated, className);
                        Class<?> seedClass = Class.forName((String) className[0]);
                        byte methodKey = (byte) (encodedBytes[3] + 1);
                        byte methodKeyNegated = (byte) -encodedBytes[3];
                        Object[] methodName = new Object[1];
                        decodeString(methodKey, methodKeyNegated, (byte) (methodKeyNegated - 1), methodName);
                        seed = ((Integer) seedClass.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        String[] assetPaths = {"assets/available_certi_country_list.xml", "assets/jquery-3.4.1.min.js"};
                        try {
                            Object[] args = new Object[2];
                            args[1] = seed;
                            args[0] = assetPaths;
                            checkResult = ((Class) ReflectionCache.load((char) (TextUtils.lastIndexOf("", '0') + 36072),
                                    226 - TextUtils.indexOf("", '0', 0), 13 - TextUtils.indexOf("", "", 0)))
                                    .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String[].class,
                                    int.class).invoke(checker, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        char resultKey = (char) (36071 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        ((Class) ReflectionCache.load(resultKey,
                                228 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 13))
                                .getField("MediaBrowserCompat$CustomActionResultReceiver").set(null, checkResult);
                        Long now = SystemClock.elapsedRealtime();
                        char timeKey = (char) (36071 - View.getDefaultSize(0, 0));
                        int timeIndex = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 227;
                        float maxVolume = AudioTrack.getMaxVolume();
                        ((Class) ReflectionCache.load(timeKey, timeIndex, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12))
                                .getField("read").set(null, now);
                    } catch (Exception e) {
                        throw e;
                    }
                }
                int expectedChecksum;
                try {
                    expectedChecksum = (Integer) ((Class) ReflectionCache.load((char) (android.os.Process.myPid() >> 22),
                            TextUtils.indexOf("", '0', 0, 0) + 940, 55 - ExpandableListView.getPackedPositionType(0L)))
                            .getMethod("IconCompatParcelizer", null).invoke(checkResult, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int actualChecksum;
                try {
                    float maxVolume = AudioTrack.getMaxVolume();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    actualChecksum = (Integer) ((Class) ReflectionCache.load((char) ((maxVolume > 0.0F ? 1
                            : maxVolume == 0.0F ? 0 : -1) - 1),
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 938,
                            55 - Color.argb(0, 0, 0, 0))).getMethod("RemoteActionCompatParcelizer", null)
                            .invoke(checkResult, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A mismatch is reported
                if (actualChecksum != expectedChecksum) {
                    List details = new ArrayList<>();
                    Object detail;
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        detail = ((Class) ReflectionCache.load((char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                Color.red(0) + 939, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 55))
                                .getMethod("read", null).invoke(checkResult, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(detail);
                    EventBus.report(new AlarmChangeEvent(actualChecksum, expectedChecksum, 256, details));
                }
            }
            long lastTime = context.getSharedPreferences("bubbleplaym", 0).getLong("check_new_event_alarm_last_time", 0L);
            int i = counterBase + 41;
            counterValue = i % 128;
            int i2 = i % 2;
            return lastTime;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Stores the event push flag with a commit; a null context is ignored.
     */
    public static void setEventPushEnable(Context context, boolean value) {
        int i = counterBase + 111;
        counterValue = i % 128;
        int i2 = i % 2;
        if (context == null) {
            int i3 = counterBase + 99;
            counterValue = i3 % 128;
            if ((i3 % 2 == 0 ? 98 : '/') != '/') {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            try {
                SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", 0).edit();
                edit.putBoolean("event_push_enable", value);
                edit.commit();
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * Event push flag, default true; a null context returns true.
     */
    public static boolean isEventPushEnabled(Context context) {
        int i;
        try {
            int i2 = counterValue + 7;
            counterBase = i2 % 128;
            i = i2 % 2;
        } catch (Exception e) {
            throw e;
        }
        if (i != 0) {
            int hasContext;
            try {
                ((ManageSetting) null).super$hashCode();
                hasContext = context == null ? 0 : 1;
            } catch (Throwable th) {
                throw th;
            }
            if (hasContext != 1) {
                int i3 = counterValue + 39;
                counterBase = i3 % 128;
                int i4 = i3 % 2;
                return true;
            }
        } else if ((context == null ? 74 : 72) != 72) {
            int i3 = counterValue + 39;
            counterBase = i3 % 128;
            int i4 = i3 % 2;
            return true;
        }
        return context.getSharedPreferences("bubbleplaym", 0).getBoolean("event_push_enable", true);
    }

    /**
     * Stores the event preview flag with a commit; a null context is ignored.
     */
    public static void setEventPushPreview(Context context, boolean value) {
        int i = counterValue + 73;
        counterBase = i % 128;
        int i2 = i % 2;
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", 0).edit();
        edit.putBoolean("event_push_preview", value);
        edit.commit();
        int i3 = counterValue + 67;
        counterBase = i3 % 128;
        if ((i3 % 2 != 0 ? 'a' : 19) != 19) {
            try {
                int i4 = 1 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Event preview flag, default true. For a null context the answer follows the parity of
     * counterBase + 55: odd gives true, even false, so counterBase 0 gives 55 and true.
     */
    public static boolean isEventPushPreview(Context context) {
        int i = counterBase + 107;
        counterValue = i % 128;
        int i2 = i % 2;
        boolean z = false;
        if (!(context == null)) {
            return context.getSharedPreferences("bubbleplaym", 0).getBoolean("event_push_preview", true);
        }
        int i3 = counterBase + 55;
        counterValue = i3 % 128;
        return (i3 % 2 == 0 ? 0 : 1) == 1 ? true : z;
    }

    /**
     * Stores the event system alarm JSON text exactly as given, with apply; a null value or a null
     * context stores nothing.
     */
    public static void setEventSystemAlarmList(Context context, String value) {
        int i = counterValue + 67;
        counterBase = i % 128;
        store: {
            if ((i % 2 != 0 ? 14 : '5') != 14) {
                if (context == null) {
                    break store;
                }
            } else {
                int hasContext;
                try {
                    int i2 = 44 / 0;
                    hasContext = context != null ? 39 : 69;
                } catch (Throwable th) {
                    throw th;
                }
                if (hasContext != 39) {
                    break store;
                }
            }
            if (value != null) {
                SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", 0).edit();
                edit.putString("event_system_alarm_list", value);
                edit.apply();
            }
        }
        int i3 = counterValue + 115;
        counterBase = i3 % 128;
        if (i3 % 2 != 0) {
            try {
                int i4 = 11 / 0;
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    /**
     * Removes one event from the event system alarm map and, when it was present, also from the
     * registration list through removeRegistrationEventAlarmCalendar, then writes the map.
     */
    public final void removeEventSystemAlarm(Context context, long j) {
        int zero = 0;
        if (context == null) {
            int i = counterValue + 117;
            counterBase = i % 128;
            if ((i % 2 != 0 ? 76 : 15) != 76) {
                return;
            }
            try {
                int i2 = 54 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        HashMap hashMap = null;
        String string = sharedPreferences.getString("event_system_alarm_list", null);
        Gson gson = new Gson();
        if (string != null) {
            try {
                hashMap = (HashMap) gson.fromJson(string, new TypeToken<HashMap<Long, EventSystemAlarmInfo>>() {
                }.getType());
            } catch (Exception e) {
                throw e;
            }
            int i = counterBase + 71;
            counterValue = i % 128;
            int i2 = i % 2;
        }
        // An empty map or one without the id leaves both lists untouched.
        if ((hashMap == null ? 1 : zero) != 1 && hashMap.size() > 0) {
            int i = counterBase + 107;
            counterValue = i % 128;
            int i2 = i % 2;
            int found;
            try {
                found = hashMap.containsKey(Long.valueOf(j)) ? 12 : 84;
            } catch (Exception e) {
                throw e;
            }
            if (found != 84) {
                hashMap.remove(Long.valueOf(j));
                // The registration list and the cached event are updated before the alarm map is
                // written.
                removeRegistrationEventAlarmCalendar(context, j);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("event_system_alarm_list", gson.toJson(hashMap));
                edit.apply();
            }
        }
    }

    /**
     * Returns the event system alarm map: an empty map for a null context or nothing stored, but
     * null when the stored text is the JSON literal null.
     */
    public final HashMap<Long, EventSystemAlarmInfo> getEventSystemAlarmMap(Context context) {
        HashMap<Long, EventSystemAlarmInfo> hashMap = new HashMap<>();
        if (context == null) {
            int i = counterBase + 55;
            counterValue = i % 128;
            int i2 = i % 2;
            int i3 = counterValue + 51;
            counterBase = i3 % 128;
            if ((i3 % 2 != 0 ? 17 : 87) != 87) {
                try {
                    int i4 = 97 / 0;
                    return hashMap;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return hashMap;
        }
        String string = context.getSharedPreferences("bubbleplaym", 0).getString("event_system_alarm_list", null);
        Gson gson = new Gson();
        if (string != null) {
            try {
                hashMap = (HashMap<Long, EventSystemAlarmInfo>) gson.fromJson(string, new TypeToken<HashMap<Long, EventSystemAlarmInfo>>() {
                }.getType());
            } catch (Exception e) {
                throw e;
            }
        }
        return hashMap;
    }

    /**
     * Returns the alarm info for one event, or null when it is absent, nothing is stored or
     * context is null.
     */
    public final EventSystemAlarmInfo getEventSystemAlarmInfo(Context context, long j) {
        EventSystemAlarmInfo eventSystemAlarmInfo = null;
        if (!(context == null)) {
            String string = context.getSharedPreferences("bubbleplaym", 0).getString("event_system_alarm_list", null);
            if (string != null) {
                Type type = new TypeToken<HashMap<Long, EventSystemAlarmInfo>>() {
                }.getType();
                HashMap hashMap = (HashMap) new Gson().fromJson(string, type);
                if (hashMap != null && hashMap.containsKey(Long.valueOf(j))) {
                    int i = counterValue + 53;
                    counterBase = i % 128;
                    int i2 = i % 2;
                    eventSystemAlarmInfo = (EventSystemAlarmInfo) hashMap.get(Long.valueOf(j));
                }
            }
            return eventSystemAlarmInfo;
        }
        int i = counterValue + 17;
        counterBase = i % 128;
        if (i % 2 != 0) {
            try {
                ((ManageSetting) null).super$hashCode();
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    /**
     * Adds an event id to registration_event_alarm_calendar_list; an id already there returns
     * early without a write.
     */
    public final void addRegistrationEventAlarmCalendar(Context context, long j) {
        int i = counterValue + 111;
        counterBase = i % 128;
        int i2 = i % 2;
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        List list = null;
        String string = sharedPreferences.getString("registration_event_alarm_calendar_list", null);
        Gson gson = new Gson();
        if (string != null) {
            list = (List) gson.fromJson(string, new TypeToken<List<Long>>() {
            }.getType());
            int i3 = counterBase + 35;
            counterValue = i3 % 128;
            int i4 = i3 % 2;
        }
        if (list == null) {
            list = new ArrayList();
        }
        if (list.contains(Long.valueOf(j))) {
            return;
        }
        list.add(Long.valueOf(j));
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("registration_event_alarm_calendar_list", gson.toJson(list));
        edit.apply();
    }

    /**
     * Removes an event id from the registration list and, when CalendarEventCache holds the event,
     * clears its alarm info and caches it again.
     */
    private void removeRegistrationEventAlarmCalendar(Context context, long j) {
        int i = counterBase + 119;
        counterValue = i % 128;
        int i2 = i % 2;
        if ((i2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (context == null) {
                return;
            }
        } else if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        String string = sharedPreferences.getString("registration_event_alarm_calendar_list", null);
        Gson gson = new Gson();
        List list = (string != null ? 'I' : 19) != 19 ? (List) gson.fromJson(string, new TypeToken<List<Long>>() {
        }.getType()) : null;
        if (!(list != null)) {
            return;
        }
        if (list.contains(Long.valueOf(j))) {
            // Passing a Long object selects remove(Object), so the element equal to the id is
            // removed rather than an index; parsed elements are Long, so equality holds.
            list.remove(Long.valueOf(j));
        }
        // The list is written back even when the id was absent.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("registration_event_alarm_calendar_list", gson.toJson(list));
        edit.apply();
        // The cache is asked twice; the second call supplies the event when the first found one.
        Event event = (CalendarEventCache.getInstance().getCachedEvent(j) == null ? 'O' : 21) != 'O' ? CalendarEventCache.getInstance().getCachedEvent(j) : null;
        if (event != null) {
            int i3 = counterValue + 63;
            counterBase = i3 % 128;
            int i4 = i3 % 2;
            event.setEventSystemAlarmInfo(null);
            List<Event> arrayList = new ArrayList<>();
            arrayList.add(event);
            CalendarEventCache.getInstance().cacheEvents(arrayList);
        }
    }

    /**
     * Returns the registration list, or null for a null context or nothing stored.
     */
    public final List<Long> onActivityResult(Context context) {
        int counter = setIconAttribute + 89;
        setCustomTitle = counter % 128;
        if (counter % 2 != 0) {
            ((ManageSetting) null).super$hashCode();
        }
        if (context == null) {
            counter = setIconAttribute + 61;
            setCustomTitle = counter % 128;
            return null;
        }

        List<Long> out = null;

        String strCalendarList = context.getSharedPreferences("bubbleplaym", 0)
                .getString("registration_event_alarm_calendar_list", null);

        if (strCalendarList != null) {
            Type itemType = new TypeToken<List<Long>>() {
            }.getType();

            out = new Gson().fromJson(strCalendarList, itemType);
        }

        return out;
    }

    /**
     * Removes the registration list with a commit; a null context is ignored.
     */
    public static void MediaBrowserCompat$MediaItem(Context context) {
        int counter = setIconAttribute + 23;
        setCustomTitle = counter % 128;
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.remove("registration_event_alarm_calendar_list");
        editor.commit();
        counter = setIconAttribute + 89;
        setCustomTitle = counter % 128;
    }

    /**
     * Hands out the next event notification id and stores it. Nothing stored gives 0. A stored
     * value from 0 to Integer.MAX_VALUE - 1 is incremented on an even step, while an odd step
     * returns and stores it unchanged. Integer.MAX_VALUE resets to 0 instead of overflowing.
     * Example: stored 5 and an even step give 6.
     */
    public static int onCreate(Context context) {
        int counter = setCustomTitle + 89;
        setIconAttribute = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (context == null) {
            return 0;
        }

        int nextPlus = 0;

        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", 0);

        // The first read uses default -1 to detect a missing key; the second checks the upper
        // bound.
        if (preferences.getInt("event_notification_unique_id", -1) >= 0
                && preferences.getInt("event_notification_unique_id", 0) < Integer.MAX_VALUE) {
            counter = setIconAttribute + 21;
            setCustomTitle = counter % 128;
            if (counter % 2 != 0) {
                nextPlus = 0 + preferences.getInt("event_notification_unique_id", 1);
            } else {
                nextPlus = preferences.getInt("event_notification_unique_id", 0) + 1;
            }
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("event_notification_unique_id", nextPlus);
        editor.commit();

        counter = setIconAttribute + 1;
        setCustomTitle = counter % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return nextPlus;
    }

    /**
     * Stores the last read calendar notification index with a commit; a null context is ignored.
     */
    public static void getLifecycle(Context context, long readIdx) {
        int counter = setIconAttribute + 125;
        setCustomTitle = counter % 128;
        if (counter % 2 != 0) {
            ((ManageSetting) null).super$hashCode();
        }

        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();

            editor.putLong("read_calendar_new_notification_idx", readIdx);
            editor.commit();
            return;
        }

        counter = setCustomTitle + 3;
        setIconAttribute = counter % 128;
        if (counter % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
    }

    /**
     * Returns the last read calendar notification index, -1 when unset; context must not be null.
     */
    public static long setCustomTitle(Context context) {
        int counter = setCustomTitle + 99;
        setIconAttribute = counter % 128;

        long idx = context.getSharedPreferences("bubbleplaym", 0)
                .getLong("read_calendar_new_notification_idx", -1L);

        counter = setCustomTitle + 89;
        setIconAttribute = counter % 128;
        if (counter % 2 == 0) {
            int trap = 40 / 0;
        }
        return idx;
    }

    /**
     * Marks the gallery image quality guide as shown with a commit.
     */
    public static void setBackgroundResource(Context context) {
        int counter = setCustomTitle + 31;
        setIconAttribute = counter % 128;
        if (counter % 2 == 0) {
            int trap = 32 / 0;
        }

        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.putBoolean("gallery_image_quality_guide", true);
        editor.commit();

        counter = setCustomTitle + 111;
        setIconAttribute = counter % 128;
    }

    /**
     * Gallery guide flag, default false. For a null context the result is the parity of
     * setIconAttribute + 123: setIconAttribute 0 gives 123, odd, so true.
     */
    public static boolean setItems(Context context) {
        if (context != null) {
            return context.getSharedPreferences("bubbleplaym", 0).getBoolean("gallery_image_quality_guide", false);
        }
        int counter = setIconAttribute + 123;
        setCustomTitle = counter % 128;
        boolean result = counter % 2 != 0;
        counter = setIconAttribute + 53;
        setCustomTitle = counter % 128;
        return result;
    }

    /**
     * Stores the soft keyboard height under the portrait or the landscape key with a commit.
     */
    public static void write(Context context, boolean portrait, int height) {
        int counter = setIconAttribute + 107;
        setCustomTitle = counter % 128;

        if (context == null) {
            counter = setIconAttribute + 25;
            setCustomTitle = counter % 128;
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", 0);

        if (!portrait) {
            preferences.edit().putInt("softKeyboardLandscapeHeight", height).commit();
            return;
        }

        counter = setIconAttribute + 77;
        setCustomTitle = counter % 128;
        preferences.edit().putInt("softKeyboardHeight", height).commit();
        if (counter % 2 != 0) {
            int trap = 49 / 0;
        }
    }

    /**
     * Returns the stored keyboard height for the orientation. If none is stored, it falls back to
     * 240 for portrait or 180 for landscape, passed through
     * AppUtils.dpToPx. Returns -1 when context is null.
     */
    public static int write(Context context, boolean portrait) {
        int counter = setCustomTitle + 99;
        setIconAttribute = counter % 128;

        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", 0);
            if (portrait) {
                counter = setCustomTitle + 79;
                setIconAttribute = counter % 128;
                // dpToPx for the default is evaluated on every call, even when a height is stored.
                int height = preferences.getInt("softKeyboardHeight",
                        AppUtils.dpToPx(context, 240.0F));
                if (counter % 2 == 0) {
                    int trap = 47 / 0;
                }
                return height;
            }

            int height = preferences.getInt("softKeyboardLandscapeHeight",
                    AppUtils.dpToPx(context, 180.0F));
            counter = setCustomTitle + 39;
            setIconAttribute = counter % 128;
            if (counter % 2 == 0) {
                ((ManageSetting) null).super$hashCode();
            }
            return height;
        }

        return -1;
    }

    /**
     * Returns the common MQTT topics, loaded once per instance with default "none", which is
     * turned into null. context must not be null on the first call; later calls use the field.
     */
    public final String getViewModelStore(Context context) {
        if (startIntentSenderForResult == null) {
            startIntentSenderForResult = context.getSharedPreferences("bubbleplaym", 0)
                    .getString("mqtt_topics_common", "none");
        }

        if ("none".equals(startIntentSenderForResult)) {
            int counter = setIconAttribute + 57;
            setCustomTitle = counter % 128;
            counter = setIconAttribute + 79;
            setCustomTitle = counter % 128;
            return null;
        }
        return startIntentSenderForResult;
    }

    /**
     * Stores 1 or 0 both with apply(), which writes asynchronously, and in the in-memory map that
     * MediaDescriptionCompat reads. If MyApplication.getAppContext() returns null, neither changes.
     */
    public final void MediaBrowserCompat$CustomActionResultReceiver(boolean value) {
        int counter = setCustomTitle + 97;
        setIconAttribute = counter % 128;

        if (MyApplication.getAppContext() == null) {
            return;
        }
        MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0).edit().putInt("autoSyncFriend", value ? 1 : 0).apply();
        setContentView.put("autoSyncFriend", value ? 1 : 0);

        counter = setIconAttribute + 13;
        setCustomTitle = counter % 128;
        if (counter % 2 != 0) {
            ((ManageSetting) null).super$hashCode();
        }
    }

    /**
     * autoSyncFriend as a boolean: a cached Integer 1 is true and anything else false. With
     * nothing cached it loads the stored int, default 0, through MyApplication's context and
     * caches it; no application context gives false without caching.
     */
    public final boolean MediaDescriptionCompat() {
        int counter = setIconAttribute + 89;
        setCustomTitle = counter % 128;

        if (setContentView.get("autoSyncFriend") != null) {
            if (((Integer) setContentView.get("autoSyncFriend")).intValue() != 1) {
                counter = setIconAttribute + 71;
                setCustomTitle = counter % 128;
                if (counter % 2 == 0) {
                    return false;
                }
                return false;
            }
            return true;
        }

        if (MyApplication.getAppContext() == null) {
            return false;
        }
        int value = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0).getInt("autoSyncFriend", 0);
        setContentView.put("autoSyncFriend", value);
        if (value == 1) {
            counter = setCustomTitle + 75;
            setIconAttribute = counter % 128;
            return true;
        }
        return false;
    }

    /**
     * Keeps the time in the cache and in storage. Nothing is saved when MyApplication.getAppContext()
     * returns null.
     */
    public final void RemoteActionCompatParcelizer(long time) {
        int counter = setCustomTitle + 11;
        setIconAttribute = counter % 128;

        Context context = MyApplication.getAppContext();
        if (context == null) {
            counter = setCustomTitle + 71;
            setIconAttribute = counter % 128;
            if (counter % 2 == 0) {
                int trap = 31 / 0;
            }
            return;
        }
        setContentView.put("lastAutoSyncTime", time);
        MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0).edit().putLong("lastAutoSyncTime", time).apply();
    }

    /**
     * Removes, for each given user id, the first matching entry from the stored friend request
     * list and writes the list back with apply. No application context, a null or empty id list,
     * or no stored list writes nothing.
     */
    public final void read(List<String> userIds) {
        if (MyApplication.getAppContext() == null || userIds == null) {
            return;
        }
        int counter = setIconAttribute + 35;
        setCustomTitle = counter % 128;
        int size = userIds.size();
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (size == 0) {
            return;
        }

        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0);
        String sRecieves = sharedPreferences.getString("freindRequestReceive", null);
        if (sRecieves == null) {
            return;
        }
        Type itemType = new TypeToken<ArrayList<RequestReceiveItem>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<RequestReceiveItem> requestReceiveItems = null;
        try {
            // Parse errors are swallowed; the list then stays null and the write below stores the
            // JSON text null.
            requestReceiveItems = gson.fromJson(sRecieves, itemType);
        } catch (Exception e) {
        }

        if (requestReceiveItems != null && requestReceiveItems.size() > 0) {
            for (String userId : userIds) {
                counter = setIconAttribute + 85;
                setCustomTitle = counter % 128;
                Iterator<RequestReceiveItem> it = requestReceiveItems.iterator();
                if (counter % 2 != 0) {
                    int trap = 12 / 0;
                }

                while (it.hasNext()) {
                    counter = setIconAttribute + 89;
                    setCustomTitle = counter % 128;
                    RequestReceiveItem item = it.next();
                    boolean matches = userId.equals(item.userIdx);
                    if (counter % 2 != 0) {
                        int trap = 42 / 0;
                    }
                    if (!matches) {
                        continue;
                    }
                    // The break right after the removal is needed: going on with this iterator
                    // after remove on the list would throw ConcurrentModificationException. It
                    // also limits each id to one removal.
                    requestReceiveItems.remove(item);
                    counter = setIconAttribute + 75;
                    setCustomTitle = counter % 128;
                    break;
                }
            }
        }

        sharedPreferences.edit().putString("freindRequestReceive", gson.toJson(requestReceiveItems)).apply();
    }

    /**
     * Deletes the stored friend request list with apply; no application context does nothing.
     */
    public static void MediaBrowserCompat$CustomActionResultReceiver() {
        int counter = setIconAttribute + 83;
        setCustomTitle = counter % 128;

        if (MyApplication.getAppContext() == null) {
            counter = setCustomTitle + 111;
            setIconAttribute = counter % 128;
            if (counter % 2 == 0) {
                int trap = 8 / 0;
            }
            return;
        }
        MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0).edit().remove("freindRequestReceive").apply();
    }

    /**
     * Replaces the stored friend request list with one entry per given id, in order. With changed
     * true every entry is marked true; otherwise an id already stored keeps its old status and a
     * new id gets the default false. Ids not in userIds are dropped. Example: stored [{a,true}]
     * and a call with [a,b] and false give [{a,true},{b,false}].
     */
    public final void write(List<String> userIds, boolean changed) {
        if (MyApplication.getAppContext() == null || userIds == null) {
            return;
        }
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0);
        String sRecieves = sharedPreferences.getString("freindRequestReceive", null);
        Gson gson = new Gson();
        ArrayList<RequestReceiveItem> requestReceiveItems;
        if (sRecieves == null) {
            requestReceiveItems = new ArrayList<>();
        } else {
            Type itemType = new TypeToken<ArrayList<RequestReceiveItem>>() {
            }.getType();
            requestReceiveItems = null;
            try {
                requestReceiveItems = gson.fromJson(sRecieves, itemType);
            } catch (Exception e) {
            }
        }

        ArrayList<RequestReceiveItem> requestData = new ArrayList<>();
        for (String userId : userIds) {
            RequestReceiveItem requestReceiveItem = new RequestReceiveItem();
            requestReceiveItem.userIdx = userId;
            if (changed) {
                requestReceiveItem.isChangeStatus = Boolean.TRUE;
            } else if (requestReceiveItems != null) {
                Iterator<RequestReceiveItem> it = requestReceiveItems.iterator();
                while (it.hasNext()) {
                    int counter = setCustomTitle + 87;
                    setIconAttribute = counter % 128;
                    RequestReceiveItem item = it.next();
                    if (userId.equals(item.userIdx)) {
                        counter = setIconAttribute + 35;
                        setCustomTitle = counter % 128;
                        // keep the stored status for a user that is already known
                        requestReceiveItem.isChangeStatus = item.isChangeStatus;
                        if (counter % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                    }
                }
            }
            requestData.add(requestReceiveItem);
        }
        sharedPreferences.edit().putString("freindRequestReceive", gson.toJson(requestData)).apply();
    }

    /**
     * Returns the user ids of the stored friend request list: null for a null context or nothing
     * stored, an empty list when the JSON cannot be parsed.
     */
    public final ArrayList<String> onSaveInstanceState(Context context) {
        if (context == null) {
            int counter = setCustomTitle + 69;
            setIconAttribute = counter % 128;
            return null;
        }

        String sRecieves = context.getSharedPreferences("bubbleplaym", 0).getString("freindRequestReceive", null);
        if (sRecieves == null) {
            int counter = setIconAttribute + 11;
            setCustomTitle = counter % 128;
            if (counter % 2 != 0) {
                int trap = 30 / 0;
            }
            return null;
        }

        Type itemType = new TypeToken<ArrayList<RequestReceiveItem>>() {
        }.getType();
        ArrayList<RequestReceiveItem> requestReceiveItems = null;
        try {
            requestReceiveItems = new Gson().fromJson(sRecieves, itemType);
        } catch (Exception e) {
        }

        ArrayList<String> userIds = new ArrayList<>();
        if (requestReceiveItems != null) {
            for (RequestReceiveItem item : requestReceiveItems) {
                userIds.add(item.userIdx);
            }
        }
        int counter = setIconAttribute + 51;
        setCustomTitle = counter % 128;
        return userIds;
    }

	/**
	 * Stores the friend request push alarm index with apply; context must not be null.
	 */
	public static void getSavedStateRegistry(Context context, long alarmIdx) {
		int i = setCustomTitle + 27;
		setIconAttribute = i % 128;
		SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		settings.edit().putLong("freindRequestReceivePush", alarmIdx).apply();
		int i2 = setCustomTitle + 123;
		setIconAttribute = i2 % 128;
	}

	/**
	 * Returns the friend request push alarm index, -1 when unset; context must not be null.
	 */
	public static long setIcon(Context context) {
		int i = setCustomTitle + 45;
		setIconAttribute = i % 128;
		SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		long retAlarmIdx = settings.getLong("freindRequestReceivePush", -1);
		int i2 = setCustomTitle + 99;
		setIconAttribute = i2 % 128;
		if (i2 % 2 == 0) {
			int fail = 93 / 0;
		}
		return retAlarmIdx;
	}

	/**
	 * True when any stored friend request entry has isChangeStatus false. The parsed list is
	 * reused while the stored JSON text equals the text parsed last time; otherwise the text is
	 * parsed again and both are remembered.
	 */
	public final boolean setOnCancelListener(Context context) {
		int i = setIconAttribute + 117;
		setCustomTitle = i % 128;
		if (i % 2 != 0) {
			int fail = 73 / 0;
		}
		if (context == null) return false;
		SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		String friendSet = settings.getString("freindRequestReceive", null);
		if (friendSet == null) return false;

		ArrayList<RequestReceiveItem> friendList = null;
		if (ComponentActivity$4 == null || !ComponentActivity$4.equals(friendSet) || reportFullyDrawn == null) {
			Type type = new TypeToken<ArrayList<RequestReceiveItem>>() {}.getType();
			try {
				friendList = new Gson().fromJson(friendSet, type);
			} catch (Exception parseError) {
				friendList = null;
			}
			ComponentActivity$4 = friendSet;
			reportFullyDrawn = friendList;
		} else {
			friendList = reportFullyDrawn;
		}

		if (friendList != null) {
			int i3 = setIconAttribute + 37;
			setCustomTitle = i3 % 128;
			if (i3 % 2 != 0) {
				((ManageSetting) null).super$hashCode();
			}
			for (RequestReceiveItem item : friendList) {
				if (item == null) continue;
				if (item.isChangeStatus == null) continue;
				// The first entry with false ends the search; entries with true or null status are
				// passed over.
				if (!item.isChangeStatus) return true;
			}
		}
		return false;
	}

	/**
	 * Returns the stored friend count text, empty when unset; context must not be null.
	 */
	public static String onRequestPermissionsResult(Context context) {
		int i = setIconAttribute + 85;
		setCustomTitle = i % 128;
		SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		return settings.getString("KEY_FRIEND_COUNT", "");
	}

	/**
	 * Stores the friend count text with apply; a null context or null text stores nothing.
	 */
	public static void MediaSessionCompat$ResultReceiverWrapper(Context context, String friendCount) {
		if (context != null) {
			int i = setCustomTitle + 41;
			setIconAttribute = i % 128;
			if (friendCount != null) {
				int i2 = setCustomTitle + 23;
				setIconAttribute = i2 % 128;
				SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
				settings.edit().putString("KEY_FRIEND_COUNT", friendCount).apply();
			}
		}
	}

	/**
	 * Head of the ActivityResultRegistry$1 URL queue, or null when the queue is null or empty; the
	 * head is not removed here.
	 */
	public final String MediaSessionCompat$ResultReceiverWrapper() {
		int i = setCustomTitle + 121;
		setIconAttribute = i % 128;
		List<String> list = ActivityResultRegistry$1;
		if (list != null) {
			int i1 = setCustomTitle + 67;
			setIconAttribute = i1 % 128;
			if (list.size() > 0) {
				String pendingId = ActivityResultRegistry$1.get(0);
				int i2 = setIconAttribute + 71;
				setCustomTitle = i2 % 128;
				return pendingId;
			}
		}
		int i3 = setIconAttribute + 121;
		setCustomTitle = i3 % 128;
		return null;
	}

	/**
	 * Removes the head of the first queue when there is one.
	 */
	private void PlaybackStateCompat$CustomAction() {
		List<String> list = ActivityResultRegistry$1;
		if (list != null && list.size() > 0) {
			int i = setCustomTitle + 95;
			setIconAttribute = i % 128;
			ActivityResultRegistry$1.remove(0);
			int i2 = setIconAttribute + 117;
			setCustomTitle = i2 % 128;
		}
	}

	/**
	 * Drops the whole first queue.
	 */
	public final void MediaBrowserCompat$MediaItem() {
		int i = setIconAttribute + 71;
		setCustomTitle = i % 128;
		ActivityResultRegistry$1 = null;
		int i2 = setIconAttribute + 97;
		setCustomTitle = i2 % 128;
	}

	/**
	 * Takes the next queued URL, removes it from the queue and opens it through a bubbleplaym deep
	 * link with moveTo=11 and the URL encoded as a query value. The charset name for the encoding
	 * comes from the six-argument decoder. Returns false only when the queue was empty; a failed
	 * start shows a toast and still returns true.
	 */
	public final boolean dismiss(Context c) {
		int i = setCustomTitle + 61;
		setIconAttribute = i % 128;
		if (i % 2 == 0) {
			MediaSessionCompat$ResultReceiverWrapper();
			int length = ((Object[]) null).length;
		}
		// The head is read again for the value and then removed, so the same URL is not opened
		// twice.
		if (MediaSessionCompat$ResultReceiverWrapper() == null) return false;
		String browserUrl = MediaSessionCompat$ResultReceiverWrapper();
		PlaybackStateCompat$CustomAction();

		StringBuffer buffer = new StringBuffer("bubbleplaym://details?moveTo=");
		buffer.append("11");
		buffer.append("&url=");
		try {
			int keyA = TextUtils.indexOf("", '0', 0) - 1918117905;
			byte keyB = (byte) (40 - TextUtils.lastIndexOf("", '0', 0));
			int keyC = -2053085427 - (ViewConfiguration.getEdgeSlop() >> 16);
			int keyD = -57 - KeyEvent.getDeadChar(0, 0);
			short keyE = (short) (-45 - TextUtils.indexOf("", '0', 0, 0));
			Object[] charset = new Object[1];
			IconCompatParcelizer(keyA, keyB, keyC, keyD, keyE, charset);
			// URLEncoder.encode turns the URL into form-encoded text so its own ? and & characters
			// do not split the outer query.
			buffer.append(URLEncoder.encode(browserUrl, ((String) charset[0]).intern()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// ACTION_VIEW on the custom-scheme URI; startActivity throws when nothing handles it, and
		// the catch turns that into a toast.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
		try {
			c.startActivity(intent);
		} catch (Exception e) {
			AppUtils.showToastMessage(c, c.getString(2131756430), 0);
			return true;
		}
		int i1 = setIconAttribute + 51;
		setCustomTitle = i1 % 128;
		return true;
	}

	/**
	 * Returns a URL from the second queue, or null when it is null or empty. The index follows the
	 * parity of setIconAttribute + 117: even reads element 0, odd reads element 1.
	 */
	public final String RatingCompat() {
		List<String> list = ComponentActivity$5;
		if (list != null) {
			int i = setIconAttribute + 89;
			setCustomTitle = i % 128;
			if (list.size() > 0) {
				int i2 = setIconAttribute + 117;
				setCustomTitle = i2 % 128;
				return i2 % 2 == 0 ? ComponentActivity$5.get(0) : ComponentActivity$5.get(1);
			}
		}
		return null;
	}

	/**
	 * Removes the head of the second queue when there is one.
	 */
	private void addContentView() {
		int i = setCustomTitle + 89;
		setIconAttribute = i % 128;
		List<String> list = ComponentActivity$5;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		if (list != null && list.size() > 0) {
			ComponentActivity$5.remove(0);
		}
		int i1 = setIconAttribute + 1;
		setCustomTitle = i1 % 128;
		if (i1 % 2 != 0) {
			int fail = 95 / 0;
		}
	}

	/**
	 * Same deep-link flow as dismiss(Context), using the second queue.
	 */
	public final boolean getDelegate(Context c) {
		int i = setCustomTitle + 75;
		setIconAttribute = i % 128;
		if (i % 2 == 0) {
			RatingCompat();
			((ManageSetting) null).super$hashCode();
		}
		if (RatingCompat() == null) {
			int i1 = setIconAttribute + 75;
			setCustomTitle = i1 % 128;
			return false;
		}
		String browserUrl = RatingCompat();
		addContentView();

		StringBuffer buffer = new StringBuffer("bubbleplaym://details?moveTo=");
		buffer.append("11");
		buffer.append("&url=");
		try {
			int keyA = -1918117907 - TextUtils.lastIndexOf("", '0', 0);
			byte keyB = (byte) (41 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			int keyC = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 2053085426;
			int keyD = -57 - (ViewConfiguration.getScrollBarSize() >> 8);
			long uptimeMillis = SystemClock.uptimeMillis();
			short keyE = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 45);
			Object[] charset = new Object[1];
			IconCompatParcelizer(keyA, keyB, keyC, keyD, keyE, charset);
			buffer.append(URLEncoder.encode(browserUrl, ((String) charset[0]).intern()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
		try {
			c.startActivity(intent);
		} catch (Exception e) {
			AppUtils.showToastMessage(c, c.getString(2131756430), 0);
			return true;
		}
		int i2 = setCustomTitle + 67;
		setIconAttribute = i2 % 128;
		return true;
	}

	/**
	 * Stores a room's background item in the chat_room_background_item map keyed by room id, using
	 * the shared Gson, and writes with apply; a null context or room id stores nothing.
	 */
	public final void read(Context context, String roomIdx, ChatRoomBackgroundItem item) {
		if (context != null) {
			int i = setCustomTitle + 87;
			setIconAttribute = i % 128;
			if (i % 2 == 0) {
				((ManageSetting) null).super$hashCode();
			}
			if (roomIdx != null) {
				if (sharedGson == null) {
					sharedGson = new Gson();
				}
				Gson gson = sharedGson;
				int i1 = setCustomTitle + 15;
				setIconAttribute = i1 % 128;

				SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
				String backgroundJson = settings.getString("chat_room_background_item", null);
				HashMap<String, ChatRoomBackgroundItem> map = null;
				if (backgroundJson != null) {
					map = gson.fromJson(backgroundJson,
							new TypeToken<HashMap<String, ChatRoomBackgroundItem>>() {}.getType());
				}
				if (map == null) {
					map = new HashMap<>();
				}
				map.put(roomIdx, item);
				settings.edit().putString("chat_room_background_item", gson.toJson(map)).apply();
			}
		}
		int i = setCustomTitle + 47;
		setIconAttribute = i % 128;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
	}

	/**
	 * Removes a room's background entry and writes the map back with apply even when nothing was
	 * removed; with nothing stored this writes the JSON text null.
	 */
	public final void MediaBrowserCompat$MediaItem(Context context, String roomIdx) {
		int i = setCustomTitle + 103;
		setIconAttribute = i % 128;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		if (context == null) return;
		if (roomIdx != null) {
			int i3 = setCustomTitle + 33;
			setIconAttribute = i3 % 128;
			if (sharedGson == null) {
				sharedGson = new Gson();
				int i5 = setCustomTitle + 63;
				setIconAttribute = i5 % 128;
			}
			Gson gson = sharedGson;

			SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
			String backgroundJson = settings.getString("chat_room_background_item", null);
			HashMap<String, ChatRoomBackgroundItem> map = null;
			if (backgroundJson != null) {
				map = gson.fromJson(backgroundJson,
						new TypeToken<HashMap<String, ChatRoomBackgroundItem>>() {}.getType());
				int i5 = setIconAttribute + 59;
				setCustomTitle = i5 % 128;
			}
			if (map != null && map.containsKey(roomIdx)) {
				map.remove(roomIdx);
			}
			settings.edit().putString("chat_room_background_item", gson.toJson(map)).apply();
			int i5 = setCustomTitle + 3;
			setIconAttribute = i5 % 128;
		}
	}

    /**
     * Returns a room's background item, or null when context, key or stored map is missing or the
     * room has no entry.
     */
    public final ChatRoomBackgroundItem MediaDescriptionCompat(Context context, String roomKey) {
        if (context == null || roomKey == null)
            return null;

        // shared Gson instance, created on first use
        if (sharedGson == null) {
            sharedGson = new Gson();
        }
        Gson gson = sharedGson;
        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String jsonData = SET.getString("chat_room_background_item", null);
        HashMap<String, ChatRoomBackgroundItem> hashMap = jsonData != null ? gson.fromJson(jsonData, new TypeToken<HashMap<String, ChatRoomBackgroundItem>>(){}.getType()) : null;

        ChatRoomBackgroundItem backgroundItem = null;

        if (hashMap != null && hashMap.containsKey(roomKey)) {
            backgroundItem = hashMap.get(roomKey);
        }
        
        return backgroundItem;
    }

    /**
     * Returns the moim calendar new-marker map, or null for a null context or nothing stored.
     */
    public final HashMap<Long, String> setContentView(Context context) {
        if (context == null)
            return null;

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SET.getString("moim_calendar_new_marker", null);
        return (HashMap<Long, String>)(json != null ? gson.fromJson(json, new TypeToken<HashMap<Long, String>>(){}.getType()) : null);
    }

    /**
     * Puts one calendar marker under its utc key and writes the whole map with apply; when a map
     * exists it is read twice.
     */
    public final void read(Context context, long utc, String read) {
        if (context == null)
            return;

        HashMap<Long, String> markers = (setContentView(context) != null) ? setContentView(context) : new HashMap<>();
        markers.put(utc, read);

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor EDIT = SET.edit();
        EDIT.putString("moim_calendar_new_marker", new Gson().toJson(markers));
        EDIT.apply();
    }

    /**
     * Returns the moim album new-marker map, or null when nothing is stored; context must not be
     * null.
     */
    public final HashMap<Long, String> startIntentSenderForResult(Context context) {
        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SET.getString("moim_album_new_marker", null);
        return (HashMap<Long, String>)(json != null ? gson.fromJson(json, new TypeToken<HashMap<Long, String>>(){}.getType()) : null);
    }

    /**
     * Puts one album marker and writes the whole map with apply.
     */
    public final void IconCompatParcelizer(Context context, long aid, String date) {
        if (context == null)
            return;

        HashMap<Long, String> markers = (startIntentSenderForResult(context) != null) ? startIntentSenderForResult(context) : new HashMap<>();
        markers.put(aid, date);

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor EDIT = SET.edit();
        EDIT.putString("moim_album_new_marker", new Gson().toJson(markers));
        EDIT.apply();
    }

    /**
     * Returns one menu's markers from moim_menu_new_marker, a map from menu number to a map from
     * item id to date, or null when absent.
     */
    public final Map<Long, String> MediaBrowserCompat$ItemReceiver(Context context, long moimMenuNo) {
        if (context == null)
            return null;

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SET.getString("moim_menu_new_marker", null);
        Map<Long, Map<Long, String>> markers = (json != null) ? gson.fromJson(json, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType()) : null;

        return (markers != null && markers.containsKey(moimMenuNo)) ? markers.get(moimMenuNo) : null;
    }

    /**
     * Puts one item marker inside its menu's map, creating the menu map when needed, and writes
     * the outer map with apply.
     */
    public final void write(Context context, long moimMenuNo, long aid, String date) {
        if (context == null)
            return;

        SharedPreferences SET = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SET.getString("moim_menu_new_marker", null);
        Map<Long, Map<Long, String>> markers = (json != null) ? gson.fromJson(json, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType()) : null;

        if (markers == null)
            markers = new HashMap<>();
        Map<Long, String> menus = (markers.containsKey(moimMenuNo)) ? markers.get(moimMenuNo) : new HashMap<Long, String>();
        menus.put(aid, date);

        markers.put(moimMenuNo, menus);

        String menuJsonData = gson.toJson(markers);

        SharedPreferences.Editor EDIT = SET.edit();
        EDIT.putString("moim_menu_new_marker", menuJsonData);
        EDIT.apply();
    }

    /**
     * Removes a whole menu's markers; nothing is written when the menu is absent.
     */
    public final void MediaSessionCompat$ResultReceiverWrapper(Context context, long moimMenuNo) {
        if (context == null)
            return;

        SharedPreferences SH = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SH.getString("moim_menu_new_marker", null);
        Map<Long, Map<Long, String>> markers = (json != null) ? gson.fromJson(json, new TypeToken<Map<Long, Map<Long, String>>>(){}.getType()) : null;

        if (markers == null || !markers.containsKey(moimMenuNo))
            return;
        markers.remove(moimMenuNo);

        String menuJsonData = gson.toJson(markers);

        SharedPreferences.Editor EDIT = SH.edit();
        EDIT.putString("moim_menu_new_marker", menuJsonData);
        EDIT.apply();
    }

    /**
     * Returns the last overlay position stored for a key, 0.0 when absent; context must not be
     * null.
     */
    public final float MediaBrowserCompat$SearchResultReceiver(Context context, String key) {
        SharedPreferences SH = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SH.getString("list_chat_room_overlay_layout_last_position", null);
        HashMap<String, Float> markers = (json != null) ? gson.fromJson(json, new TypeToken<HashMap<String, Float>>(){}.getType()) : null;

        // The parsed Float is unboxed to float.
        return (markers != null && markers.containsKey(key)) ? markers.get(key) : 0.0f;
    }

    /**
     * Stores the overlay position for a key and writes the whole map with apply; context must not
     * be null.
     */
    public final void RemoteActionCompatParcelizer(Context context, String key, float yPos) {
        SharedPreferences SH = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        
        String json = SH.getString("list_chat_room_overlay_layout_last_position", null);
        @SuppressWarnings("unchecked")
        HashMap<String, Float> markers = (json != null) ? gson.fromJson(json, new TypeToken<HashMap<String, Float>>(){}.getType()) : null;

        if (markers == null) {
            markers = new HashMap<>();
        }
        
        markers.put(key, yPos);
        
        SharedPreferences.Editor EDIT = SH.edit();
        EDIT.putString("list_chat_room_overlay_layout_last_position", gson.toJson(markers));
        EDIT.apply();
    }

    /**
     * Removes the overlay position for a key; nothing is written when it is absent.
     */
    public final void MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(Context context, String key) {
        if (context == null)
            return;

        SharedPreferences SH = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = SH.getString("list_chat_room_overlay_layout_last_position", null);
        Map<String, Float> markers = (json != null) ? gson.fromJson(json, new TypeToken<HashMap<String, Float>>(){}.getType()) : null;

        if (markers == null || !markers.containsKey(key))
            return;

        markers.remove(key);

        SharedPreferences.Editor EDIT = SH.edit();
        EDIT.putString("list_chat_room_overlay_layout_last_position", gson.toJson(markers));
        EDIT.apply();

    }

    /**
     * Translate info for a chat room, looked up under "room_" plus the channel; null context or
     * channel gives null.
     */
    public final HashMap<String, String> MediaBrowserCompat$ItemReceiver(Context context, String channel) {
        String header = "room_";
        return context != null && channel != null ? RatingCompat(context, header + channel) : null;
    }

    /**
     * Translate info for a community under "comm_" plus the id; ids of 0 or less give null.
     */
    public final HashMap<String, String> write(Context context, long moimNo) {
        String header = "comm_";
        return context != null && moimNo > 0 ? RatingCompat(context, header + String.valueOf(moimNo)) : null;
    }

    /**
     * Translate info for the calendar under the key "calendar".
     */
    public final HashMap<String, String> addOnContextAvailableListener(Context context) {
        return context != null ? RatingCompat(context, "calendar") : null;
    }

    /**
     * Stores the membership card id list as JSON with apply; context must not be null.
     */
    public static void IconCompatParcelizer(Context context, List<Long> list) {
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        prefs.edit().putString("membershipCardList", json).apply();
    }

    /**
     * Returns the membership card ids, or null when unset or unparsable; context must not be null.
     */
    public final ArrayList<Long> ComponentActivity$3(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String membershipCardList = prefs.getString("membershipCardList", null);
        if (membershipCardList != null) {
            Type type = new TypeToken<ArrayList<Long>>() {
            }.getType();
            ArrayList<Long> list = null;
            try {
                list = new Gson().fromJson(membershipCardList, type);
            } catch (Exception ex) {
                // unreadable stored list is treated as absent
            }
            return list;
        }
        return null;
    }

    /**
     * True when the id is in the stored artistAlreadyMoimJoin list.
     */
    public final boolean RemoteActionCompatParcelizer(Context context, long moimJoin) {
        ArrayList<Long> artistJoinList = onStop(context);
        if (artistJoinList != null) {
            return artistJoinList.contains(moimJoin);
        }
        return false;
    }

    /**
     * Parses artistAlreadyMoimJoin; null for a null context or for missing or unparsable text.
     */
    private ArrayList<Long> onStop(Context context) {
        if (context == null) {
            return null;
        }
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String artistJoinList = prefs.getString("artistAlreadyMoimJoin", null);
        if (artistJoinList == null) {
            return null;
        } else {
            Type type = new TypeToken<ArrayList<Long>>() {
            }.getType();
            ArrayList<Long> list = null;
            try {
                list = new Gson().fromJson(artistJoinList, type);
            } catch (Exception ex) {
                // unreadable stored list is treated as absent
            }
            return list;
        }
    }

    /**
     * Adds an id to artistAlreadyMoimJoin unless it is already present. context must not be null
     * for a new id, because the preferences are then opened on it.
     */
    public final void PlaybackStateCompat$CustomAction(Context context, long moimJoin) {
        ArrayList<Long> artistJoinList = onStop(context);
        if (artistJoinList == null) {
            artistJoinList = new ArrayList<>();
        }
        if (artistJoinList.contains(moimJoin)) {
            return;
        } else {
            artistJoinList.add(moimJoin);
            final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(artistJoinList);
            prefs.edit().putString("artistAlreadyMoimJoin", json).apply();
        }
    }

    /**
     * Marks the timeline coach mark as checked with apply.
     */
    public static void setView(Context context) {
        if (context == null) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("MoimTimeLineCoachMarkChecked_ver2", true).apply();
    }

    /**
     * Timeline coach mark flag, default false; context must not be null.
     */
    public static boolean setNegativeButtonIcon(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return prefs.getBoolean("MoimTimeLineCoachMarkChecked_ver2", false);
    }

    /**
     * Marks the posting coach mark as checked with apply.
     */
    public static void setTitle(Context context) {
        if (context == null) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("MoimPostingCoachMarkChecked", true).apply();
    }

    /**
     * Posting coach mark flag, default false; context must not be null.
     */
    public static boolean setOnDismissListener(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return prefs.getBoolean("MoimPostingCoachMarkChecked", false);
    }

    /**
     * Adds a friend id to KeyNotificationNewFriendList unless present; contains boxes the int to
     * Integer, matching the parsed elements.
     */
    public final void read(Context context, int friendId) {
        if (context == null) {
            return;
        }
        ArrayList<Integer> list = registerForActivityResult(context);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.contains(friendId)) {
            return;
        } else {
            list.add(friendId);
            final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(list);
            prefs.edit().putString("KeyNotificationNewFriendList", json).apply();
        }
    }

    /**
     * Writes the translate info map for one key with a commit and puts it into the write cache.
     * The map holds IS_TRANSLATE_ON as text and SET_TRANSLATE_LANG; a null or empty language keeps
     * the earlier one, or empty when there was none. When both a language and replaceAttachText
     * are given, they are also passed to DiagnosticsWorker.
     */
    private void write(Context context, String key, boolean isTranslateOn, String setTranslateLang, String replaceAttachText) {

        if (context == null || key == null) {
            return;
        }

        if (sharedGson == null) {
            sharedGson = new Gson();
        }

        Gson gson = sharedGson;
        if (gson == null) {
            return;
        }

        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);

        HashMap<String, String> beforeInfo = null;
        // Earlier info is read only when stored info exists, and it is copied into a new map.
        if (prefs.contains("translate_info_" + key)) {
            beforeInfo = new HashMap<>(RatingCompat(context, key));
        }

        HashMap<String, String> newInfo = new HashMap<>();
        newInfo.put("IS_TRANSLATE_ON", String.valueOf(isTranslateOn));

        // keep the previously chosen language when none is given
        if (setTranslateLang == null || setTranslateLang.isEmpty()) {
            // Example: earlier language en and a call without a language store en again; with no
            // earlier info the language is empty.
            if (beforeInfo == null || beforeInfo.get("SET_TRANSLATE_LANG") == null) {
                setTranslateLang = "";
            } else {
                setTranslateLang = beforeInfo.get("SET_TRANSLATE_LANG");
            }
        }

        newInfo.put("SET_TRANSLATE_LANG", setTranslateLang);

        if (setTranslateLang != null && replaceAttachText != null) {
            DiagnosticsWorker.read.RemoteActionCompatParcelizer().write(setTranslateLang, replaceAttachText);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("translate_info_" + key, gson.toJson(newInfo));
        editor.commit();

        // The cache entry is replaced after the commit, so RatingCompat returns the new map
        // without parsing.
        write.put(key, newInfo);

    }

    /**
     * Returns translate info for a key by trying the write cache, then an old translate_state_
     * flag, then stored translate_info_. A key with neither stored value gives null and is not
     * cached, so it is checked again next time.
     */
    private HashMap<String, String> RatingCompat(Context context, String key) {
        if (context == null) {
            return null;
        }

        if (key == null) {
            return null;
        }

        if (!write.containsKey(key)) {

            if (sharedGson == null) {
                sharedGson = new Gson();
            }

            Gson gson = sharedGson;
            if (gson == null) {
                return null;
            }

            final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);

            // an old "translate_state_" flag is rewritten as translate info and then removed
            if (prefs.contains("translate_state_" + key)) {
                write(context, key, prefs.getBoolean("translate_state_" + key, false), null, null);

                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("translate_state_" + key);
                editor.commit();

                // write(...) has already put the new map into the cache, so it is returned from
                // there.
                return write.get(key);

            } else if (prefs.contains("translate_info_" + key)) {
                HashMap<String, String> newInfo = gson.fromJson(prefs.getString("translate_info_" + key, null)
                        , new TypeToken<HashMap<String, String>>() {
                        }.getType()
                );
                // The parsed info is cached so later calls skip the parse.
                write.put(key, newInfo);

                return newInfo;
            } else {
                return null;
            }
        }

        return write.get(key);
    }

    /**
     * Sets the room translate flag and keeps the earlier language; a null context or room id does
     * nothing.
     */
    public final void read(Context context, String roomIdx, boolean isTranslateOn) {
        if (context == null) {
            return;
        }
        if (roomIdx == null) {
            return;
        }
        write(context, "room_" + roomIdx, isTranslateOn, null, null);
    }

    /**
     * Sets the room translate flag, language and attach text.
     */
    public final void read(Context context, String roomIdx, boolean isTranslateOn, String setTranslateLang, String replaceAttachText) {
        if (context == null) {
            return;
        }
        if (roomIdx == null) {
            return;
        }
        write(context, "room_" + roomIdx, isTranslateOn, setTranslateLang, replaceAttachText);
    }

    /**
     * Sets the community translate flag and keeps the language; ids of 0 or less are ignored.
     */
    public final void read(Context context, long commIdx, boolean isTranslateOn) {
        if (context == null) {
            return;
        }
        if (commIdx > 0) {
            write(context, "comm_" + String.valueOf(commIdx), isTranslateOn, null, null);
        }
    }

    /**
     * Sets the community translate flag and language; ids of 0 or less are ignored.
     */
    public final void IconCompatParcelizer(Context context, long commIdx, boolean isTranslateOn, String translateLang) {
        if (context == null) {
            return;
        }
        if (commIdx > 0) {
            write(context, "comm_" + String.valueOf(commIdx), isTranslateOn, translateLang, null);
        }
    }

    /**
     * Sets the calendar translate flag and keeps the language.
     */
    public final void MediaBrowserCompat$ItemReceiver(Context context, boolean isTranslateOn) {
        if (context == null) {
            return;
        }
        write(context, "calendar", isTranslateOn, null, null);
    }

    /**
     * Sets the calendar translate flag and language.
     */
    public final void read(Context context, boolean isTranslateOn, String translateLang) {
        if (context == null) {
            return;
        }
        write(context, "calendar", isTranslateOn, translateLang, null);
    }

    /**
     * Returns the new-friend notification ids, or null when unset, unparsable or when context is
     * null.
     */
    public final ArrayList<Integer> registerForActivityResult(Context context) {
        int i = setIconAttribute + 53;
        setCustomTitle = i % 128;
        int i1 = i % 2;
        ArrayList<Integer> list = null;
        if (context == null) {
            int i2 = setIconAttribute + 55;
            setCustomTitle = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 54 / 0;
                return null;
            }
            return null;
        }
        String string = context.getSharedPreferences("bubbleplaym", 0).getString("KeyNotificationNewFriendList", null);
        if (string == null) {
            int i2 = setCustomTitle + 51;
            setIconAttribute = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        try {
            list = new Gson().fromJson(string, type);
        } catch (Exception e) {
            // unreadable stored JSON yields null
        }
        return list;
    }

    /**
     * Removes the new-friend notification list with apply.
     */
    public static void MediaBrowserCompat$ItemReceiver(Context context) {
        int i = setCustomTitle + 77;
        setIconAttribute = i % 128;
        int i1 = i % 2;
        if (context == null) {
            int i2 = setIconAttribute + 29;
            setCustomTitle = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        context.getSharedPreferences("bubbleplaym", 0).edit().remove("KeyNotificationNewFriendList").apply();
    }

    /**
     * Stores the ban word version with apply; a null context is ignored.
     */
    public static void MediaBrowserCompat$CustomActionResultReceiver(Context context, int version) {
        int i = setIconAttribute + 31;
        setCustomTitle = i % 128;
        int i1 = i % 2;
        if (context == null) {
            int i2 = setIconAttribute + 85;
            setCustomTitle = i2 % 128;
            if (i2 % 2 == 0) {
                return;
            }
            ((ManageSetting) null).super$hashCode();
            return;
        }
        context.getSharedPreferences("bubbleplaym", 0).edit().putInt("keyCommonBanWordVersion", version).apply();
    }

    /**
     * Returns the ban word version through MyApplication's context, -1 when unset or when there is
     * no application context.
     */
    public static int MediaBrowserCompat$ItemReceiver() {
        int i = setIconAttribute + 63;
        setCustomTitle = i % 128;
        int i1 = i % 2;
        if (MyApplication.getAppContext() == null) {
            int i2 = setIconAttribute + 53;
            setCustomTitle = i2 % 128;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return -1;
        }
        return MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0).getInt("keyCommonBanWordVersion", -1);
    }

    /**
     * Stores the ban words with apply and keeps a HashSet copy in memory, marked as loaded so
     * getOnBackPressedDispatcher(Context) answers from it; later changes to the caller's set do
     * not reach the copy. set must not be null.
     */
    public final void read(Context context, Set<String> set) {
        int i = setCustomTitle + 91;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        if (context == null) {
            return;
        }
        startActivityForResult = true;
        ComponentActivity$3 = new HashSet<>(set);
        context.getSharedPreferences("bubbleplaym", 0).edit().putStringSet("keyCommonBanWords", set).apply();
        int i1 = setIconAttribute + 51;
        setCustomTitle = i1 % 128;
        if (i1 % 2 != 0) {
            ((ManageSetting) null).super$hashCode();
        }
    }

    /**
     * Returns the ban-word set, loading it from the preferences when not yet loaded; null when
     * nothing is stored. On an odd step the load marks the set loaded; on an even step it reads
     * with mode 1 and leaves the flag false, so the next call reads again.
     */
    public final Set<String> getOnBackPressedDispatcher(Context context) {
        int i = setCustomTitle + 103;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (context == null) {
            return null;
        }
        if (!this.startActivityForResult) {
            int i1 = setCustomTitle + 107;
            setIconAttribute = i1 % 128;
            if (i1 % 2 != 0) {
                ComponentActivity$3 = context.getSharedPreferences("bubbleplaym", 0).getStringSet("keyCommonBanWords", null);
                this.startActivityForResult = true;
            } else {
                ComponentActivity$3 = context.getSharedPreferences("bubbleplaym", 1).getStringSet("keyCommonBanWords", null);
                this.startActivityForResult = false;
            }
        }
        Set<String> set = ComponentActivity$3;
        int i2 = setCustomTitle + 43;
        setIconAttribute = i2 % 128;
        if (i2 % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        return set;
    }

    /**
     * Returns the posts view options for a moim id: a new default PostsViewOptions when none is
     * stored, and null for a null context.
     */
    public final PostsViewOptions MediaMetadataCompat(Context context, long id) {
        int i = setIconAttribute + 11;
        setCustomTitle = i % 128;
        int i1 = i % 2;
        Map<Long, PostsViewOptions> map = null;
        if (context == null) {
            int i2 = setIconAttribute + 71;
            setCustomTitle = i2 % 128;
            int i3 = i2 % 2;
            int i4 = setIconAttribute + 39;
            setCustomTitle = i4 % 128;
            int i5 = i4 % 2;
            return null;
        }
        String string = context.getSharedPreferences("bubbleplaym", 0).getString("moim_posts_view_options", null);
        Gson gson = new Gson();
        if (string != null) {
            map = gson.fromJson(string, new TypeToken<HashMap<Long, PostsViewOptions>>() {
            }.getType());
        }
        if (map == null || !map.containsKey(id)) {
            PostsViewOptions options = new PostsViewOptions();
            int i2 = setIconAttribute + 5;
            setCustomTitle = i2 % 128;
            int i3 = i2 % 2;
            return options;
        }
        PostsViewOptions options = map.get(id);
        int i2 = setCustomTitle + 65;
        setIconAttribute = i2 % 128;
        int i3 = i2 % 2;
        return options;
    }

    /**
     * Stores posts view options for an id in moim_posts_view_options and writes the whole map with
     * apply.
     */
    public final void read(Context context, long id, PostsViewOptions options) {
        try {
            int i = setIconAttribute + 81;
            setCustomTitle = i % 128;
            int i1 = i % 2;
            if (context == null) {
                int i2 = setIconAttribute + 57;
                setCustomTitle = i2 % 128;
                int i3 = i2 % 2;
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", 0);
            Map<Long, PostsViewOptions> optionsMap = null;
            String old = prefs.getString("moim_posts_view_options", null);
            Gson gson = new Gson();
            if (old != null) {
                optionsMap = gson.fromJson(old, new TypeToken<HashMap<Long, PostsViewOptions>>() {
                }.getType());
            }
            if (optionsMap == null) {
                optionsMap = new HashMap<>();
                int i2 = setIconAttribute + 77;
                setCustomTitle = i2 % 128;
                int i3 = i2 % 2;
            }
            optionsMap.put(id, options);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("moim_posts_view_options", gson.toJson(optionsMap));
            editor.apply();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Removes a moim's posts view options; writes only when the id is present.
     */
    public final void ParcelableVolumeInfo(Context context, long id) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        String string = sharedPreferences.getString("moim_posts_view_options", null);
        Gson gson = new Gson();
        Map<Long, PostsViewOptions> map = null;
        if (string != null) {
            map = gson.fromJson(string, new TypeToken<HashMap<Long, PostsViewOptions>>() {
            }.getType());
        }
        if (map != null) {
            int i = setIconAttribute + 95;
            setCustomTitle = i % 128;
            if (i % 2 == 0) {
                if (!map.containsKey(id)) {
                    return;
                }
            } else {
                boolean containsKey = map.containsKey(id);
                int length = ((Object[]) null).length;
                if (!containsKey) {
                    return;
                }
            }
            map.remove(id);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("moim_posts_view_options", gson.toJson(map));
            edit.apply();
            int i1 = setCustomTitle + 75;
            setIconAttribute = i1 % 128;
            int i2 = i1 % 2;
        }
    }

    /**
     * Returns the comments view options for an id from moim_comments_view_options: a new default
     * object when absent, null for a null context.
     */
    public final PostsViewOptions MediaDescriptionCompat(Context context, long id) {
        try {
            int i = setIconAttribute + 41;
            setCustomTitle = i % 128;
            int i1 = i % 2;
            Map<Long, PostsViewOptions> map = null;
            if (i1 != 0) {
                ((ManageSetting) null).super$hashCode();
            }
            if (context == null) {
                int i2 = setIconAttribute + 111;
                setCustomTitle = i2 % 128;
                if (i2 % 2 == 0) {
                    return null;
                }
                ((ManageSetting) null).super$hashCode();
                return null;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            String string = sharedPreferences.getString("moim_comments_view_options", null);
            Gson gson = new Gson();
            if (string != null) {
                map = gson.fromJson(string, new TypeToken<HashMap<Long, PostsViewOptions>>() {
                }.getType());
                int i2 = setIconAttribute + 105;
                setCustomTitle = i2 % 128;
                int i3 = i2 % 2;
            }
            if (map != null) {
                int i2 = setCustomTitle + 111;
                setIconAttribute = i2 % 128;
                if (i2 % 2 == 0) {
                    boolean containsKey = map.containsKey(id);
                    int i3 = 25 / 0;
                    if (containsKey) {
                        return map.get(id);
                    }
                } else if (map.containsKey(id)) {
                    return map.get(id);
                }
            }
            return new PostsViewOptions();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Stores comments view options for an id and writes the whole map with apply.
     */
    public final void IconCompatParcelizer(Context context, long id, PostsViewOptions options) {
        int i = setCustomTitle + 105;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (context == null) {
            int i1 = setCustomTitle + 81;
            setIconAttribute = i1 % 128;
            int i2 = i1 % 2;
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", 0);
        String read = prefs.getString("moim_comments_view_options", null);
        Gson gson = new Gson();
        Map<Long, PostsViewOptions> optionsMap = null;
        if (read != null) {
            optionsMap = gson.fromJson(read, new TypeToken<HashMap<Long, PostsViewOptions>>() {
            }.getType());
        }
        if (optionsMap == null) {
            optionsMap = new HashMap<>();
        }
        optionsMap.put(id, options);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("moim_comments_view_options", gson.toJson(optionsMap));
        editor.apply();
    }

    /**
     * Removes comments view options for an id; writes only when it is present.
     */
    public final void MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(Context context,
            long id) {
        try {
            if (context == null) {
                int i = setIconAttribute + 17;
                setCustomTitle = i % 128;
                if (i % 2 == 0) {
                    return;
                }
                int i1 = 75 / 0;
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            String string = sharedPreferences.getString("moim_comments_view_options", null);
            Gson gson = new Gson();
            Map<Long, PostsViewOptions> map = null;
            if (string != null) {
                map = gson.fromJson(string, new TypeToken<HashMap<Long, PostsViewOptions>>() {
                }.getType());
            }
            if (map != null && map.containsKey(id)) {
                int i = setIconAttribute + 87;
                setCustomTitle = i % 128;
                int i1 = i % 2;
                map.remove(id);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("moim_comments_view_options", gson.toJson(map));
                edit.apply();
            }
            int i = setCustomTitle + 29;
            setIconAttribute = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Stores the main notice not-reshow time with apply; context must not be null.
     */
    public static void addOnContextAvailableListener(Context context, long time) {
        int i = setIconAttribute + 71;
        setCustomTitle = i % 128;
        int i1 = i % 2;
        context.getSharedPreferences("bubbleplaym", 0).edit().putLong("main_notice_not_reshow", time).apply();
        int i2 = setIconAttribute + 5;
        setCustomTitle = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 94 / 0;
        }
    }

    /**
     * Returns the main notice not-reshow time through MyApplication's context, -1 when unset; the
     * application context must exist.
     */
    public static long MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver() {
        try {
            int i = setIconAttribute + 39;
            setCustomTitle = i % 128;
            int i1 = i % 2;
            long time = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0)
                    .getLong("main_notice_not_reshow", -1L);
            int i2 = setIconAttribute + 53;
            setCustomTitle = i2 % 128;
            if (i2 % 2 != 0) {
                ((ManageSetting) null).super$hashCode();
            }
            return time;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Stores the voucher purchase request flag with apply; context must not be null.
     */
    public static void MediaDescriptionCompat(Context context, boolean z) {
        int i = setCustomTitle + 63;
        setIconAttribute = i % 128;
        int i1 = i % 2;
        context.getSharedPreferences("bubbleplaym", 0).edit().putBoolean("dear_u_voucher_purchase_need_to_request", z).apply();
        int i2 = setCustomTitle + 91;
        setIconAttribute = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 12 / 0;
        }
    }

    /**
     * Voucher purchase request flag; the default is false on an even step and true on an odd one.
     * context must not be null.
     */
    public static boolean setOnItemSelectedListener(Context context) {
        try {
            int i = setIconAttribute + 61;
            setCustomTitle = i % 128;
            boolean z;
            if (i % 2 == 0) {
                z = context.getSharedPreferences("bubbleplaym", 0).getBoolean("dear_u_voucher_purchase_need_to_request", false);
            } else {
                z = context.getSharedPreferences("bubbleplaym", 0).getBoolean("dear_u_voucher_purchase_need_to_request", true);
            }
            int i1 = setIconAttribute + 125;
            setCustomTitle = i1 % 128;
            int i2 = i1 % 2;
            return z;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Hides the subscription date coach mark by storing false.
     */
    public static void dispatchKeyEvent(Context context) {
        int i = setCustomTitle + 97;
        setIconAttribute = i % 128;
        int i1 = i % 2;
        context.getSharedPreferences("bubbleplaym", 0).edit().putBoolean("is_visible_dear_u_subscription_date_coach_mark", false).apply();
        int i2 = setIconAttribute + 59;
        setCustomTitle = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        ((ManageSetting) null).super$hashCode();
    }
    //endregion SettingKeyName

    public static boolean setOnKeyListener(Context context) {
        int counter = setIconAttribute + 47;
        setCustomTitle = counter % 128;
        boolean visible;
        if (counter % 2 != 0) {
            visible = context.getSharedPreferences("bubbleplaym", 1).getBoolean("is_visible_dear_u_subscription_date_coach_mark", false);
        } else {
            visible = context.getSharedPreferences("bubbleplaym", 0).getBoolean("is_visible_dear_u_subscription_date_coach_mark", true);
        }
        counter = setCustomTitle + 9;
        setIconAttribute = counter % 128;
        if (counter % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        return visible;
    }

    /**
     * Marks reply terms as agreed for one id; the id is appended to the key, so each id has its
     * own flag.
     */
    public static void MediaSessionCompat$QueueItem(Context context, String str) {
        context.getSharedPreferences("bubbleplaym", 0).edit().putBoolean("DEAR_U_REPLY_TERMS_AGREE_" + str, true).apply();
        int i = setIconAttribute + 45;
        setCustomTitle = i % 128;
        int i2 = i % 2;
    }

    /**
     * Reply terms flag for one id, default false.
     */
    public static boolean MediaMetadataCompat(Context context, String str) {
        boolean z = context.getSharedPreferences("bubbleplaym", 0).getBoolean("DEAR_U_REPLY_TERMS_AGREE_" + str, false);
        setIconAttribute = (setCustomTitle + 15) % 128;
        return z;
    }

    /**
     * Marks the posting service policy as agreed with apply.
     */
    public static void findViewById(Context context) {
        setIconAttribute = (setCustomTitle + 65) % 128;
        context.getSharedPreferences("bubbleplaym", 0).edit().putBoolean("POSTING_SERVICE_POLICY_AGREE", true).apply();
        int i = setCustomTitle + 91;
        setIconAttribute = i % 128;
        int i2 = i % 2;
    }

    /**
     * Posting service policy flag, default false.
     */
    public static boolean setRecycleOnMeasureEnabled(Context context) {
        setCustomTitle = (setIconAttribute + 65) % 128;
        boolean z = context.getSharedPreferences("bubbleplaym", 0).getBoolean("POSTING_SERVICE_POLICY_AGREE", false);
        int i = setCustomTitle + 23;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int trap = 84 / 0;
        }
        return z;
    }

    /**
     * Fold state of one friends-tab tag: false when context is null, nothing is stored or the tag
     * has no entry.
     */
    public final boolean IconCompatParcelizer(Context context, int i) {
        if (context == null) {
            setCustomTitle = (setIconAttribute + 59) % 128;
            setIconAttribute = (setCustomTitle + 19) % 128;
            return false;
        }
        boolean z2 = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        Map<Integer, Boolean> map = new Gson().fromJson(sharedPreferences.getString("friends_tab_tag_fold_state", null), new TypeToken<Map<Integer, Boolean>>() {
        }.getType());
        if (map != null) {
            // map.get(i) boxes the int to Integer, matching the parsed keys.
            Boolean bool = map.get(i);
            if (bool != null) {
                int i2 = setIconAttribute + 101;
                setCustomTitle = i2 % 128;
                z2 = bool;
                if (i2 % 2 != 0) {
                    int trap = 94 / 0;
                }
            }
        }
        return z2;
    }

    /**
     * Stores the fold state of one tag in friends_tab_tag_fold_state and writes the whole map with
     * apply.
     */
    public final void IconCompatParcelizer(Context context, int i, boolean z) {
        setCustomTitle = (setIconAttribute + 11) % 128;
        if (context == null) {
            int i2 = setIconAttribute + 117;
            setCustomTitle = i2 % 128;
            if (i2 % 2 != 0) {
                ((ManageSetting) null).super$hashCode();
            }
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        Gson gson = new Gson();
        Map<Integer, Boolean> map = gson.fromJson(sharedPreferences.getString("friends_tab_tag_fold_state", null), new TypeToken<Map<Integer, Boolean>>() {
        }.getType());
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(i, z);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("friends_tab_tag_fold_state", gson.toJson(map));
        edit.apply();
    }

    /**
     * Returns the recommended artist list, or null when nothing is stored or context is null.
     */
    public final List<String> setIconAttribute(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            Gson gson = new Gson();
            List<String> list = gson.fromJson(sharedPreferences.getString("recommend_bubble_artist_list", null), new TypeToken<ArrayList<String>>() {
            }.getType());
            setIconAttribute = (setCustomTitle + 3) % 128;
            return list;
        }
        int i = setCustomTitle + 51;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int trap = 71 / 0;
        }
        return null;
    }

    /**
     * Stores the recommended artist list through MyApplication's context; without an application
     * context nothing is stored.
     */
    public static void MediaBrowserCompat$CustomActionResultReceiver(List<String> list) {
        int i = setCustomTitle + 49;
        setIconAttribute = i % 128;
        Context read = MyApplication.getAppContext();
        if (i % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        if (read == null) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0);
        String json = gson.toJson(list);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("recommend_bubble_artist_list", json);
        edit.apply();
        setIconAttribute = (setCustomTitle + 21) % 128;
    }

    /**
     * Returns the subscribed artist list, or null when nothing is stored or context is null.
     */
    public final List<String> setMessage(Context context) {
        int i = setCustomTitle + 53;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int trap = 55 / 0;
        }
        if (context == null) {
            setIconAttribute = (setCustomTitle + 87) % 128;
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        Gson gson = new Gson();
        String string = sharedPreferences.getString("subscribe_bubble_artist_list", null);
        if (string == null) {
            return null;
        }
        return gson.fromJson(string, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Stores the subscribed artist list through MyApplication's context; without an application
     * context nothing is stored.
     */
    public static void write(List<String> list) {
        setIconAttribute = (setCustomTitle + 65) % 128;
        if (MyApplication.getAppContext() == null) {
            int i = setCustomTitle + 69;
            setIconAttribute = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0);
        String json = gson.toJson(list);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("subscribe_bubble_artist_list", json);
        edit.apply();
    }

    /**
     * Looks up one entry in the artist store map; null for a null context or nothing stored.
     */
    public final String IconCompatParcelizer(Context context, String str) {
        int i = setCustomTitle + 123;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        if (context == null) {
            int i2 = setCustomTitle + 119;
            setIconAttribute = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        Gson gson = new Gson();
        String string = sharedPreferences.getString("bubble_artist_store_map", null);
        if (string != null) {
            return (String) ((Map) gson.fromJson(string, new TypeToken<Map<String, String>>() {
            }.getType())).get(str);
        }
        return null;
    }

    /**
     * Stores the whole artist store map; a null map or no application context stores nothing.
     */
    public static void RemoteActionCompatParcelizer(Map<String, String> map) {
        setCustomTitle = (setIconAttribute + 29) % 128;
        if (MyApplication.getAppContext() != null && map != null) {
            Gson gson = new Gson();
            SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("bubbleplaym", 0);
            String json = gson.toJson(map);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("bubble_artist_store_map", json);
            edit.apply();
        }
        setCustomTitle = (setIconAttribute + 87) % 128;
    }

    /**
     * Stores the remaining artist change count with apply; context must not be null.
     */
    public static void MediaDescriptionCompat(Context context, int i) {
        setCustomTitle = (setIconAttribute + 87) % 128;
        context.getSharedPreferences("bubbleplaym", 0).edit().putInt("saved_artist_change_available_cnt", i).apply();
        int i2 = setIconAttribute + 53;
        setCustomTitle = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 3 / 0;
        }
    }

    /**
     * Returns the remaining artist change count, -1 when unset; context must not be null.
     */
    public static int setCancelable(Context context) {
        setIconAttribute = (setCustomTitle + 65) % 128;
        int i = context.getSharedPreferences("bubbleplaym", 0).getInt("saved_artist_change_available_cnt", -1);
        setIconAttribute = (setCustomTitle + 1) % 128;
        return i;
    }

    /**
     * Decodes a Base64 string whose bytes are reversed and XOR-ed with a one-byte key.
     *
     * @param encoded the encoded string
     * @param out     receives the decoded string at index 0
     */
    private static void MediaBrowserCompat$CustomActionResultReceiver(String encoded, Object[] out) {
        setIconAttribute = (setCustomTitle + 69) % 128;
        byte[] outbuf = Base64.decode(encoded, Base64.DEFAULT);
        byte[] deVal = new byte[outbuf.length];
        setIconAttribute = (setCustomTitle + 79) % 128;
        // Output byte i is input byte length-1-i XOR the key; for input bytes b0 b1 b2 the output
        // is b2^k, b1^k, b0^k.
        for (int i = 0; i < outbuf.length; i++) {
            deVal[i] = (byte) (outbuf[outbuf.length - i - 1] ^ OnBackPressedDispatcher$LifecycleOnBackPressedCancellable);
            setIconAttribute = (setCustomTitle + 111) % 128;
        }
        // The resulting bytes are read as UTF-8.
        out[0] = new String(deVal, StandardCharsets.UTF_8);
    }

    /**
     * Builds a string one character at a time: the length is lengthCode + getContext, or a table
     * value at Keep + offset when that sum is -1. The first character is seed + setHasDecor, and
     * each later one adds ((table value + shift) XOR xorKey) to the previous character while the
     * table is read backwards. Example of one step: previous character 65 and a term of 3 give 68.
     */
    private static void IconCompatParcelizer(int offset, byte xorKey, int seed, int lengthCode, short shift, Object[] out) {
        String result;
        // The running index, previous character and counter live in static fields of SharedDecodeState.
        // Holding this lock keeps concurrent calls from corrupting each other's state.
        synchronized (SharedDecodeState.RemoteActionCompatParcelizer) {
            StringBuilder sb = new StringBuilder();
            int length = lengthCode + getContext;
            // A length of -1 selects a length stored in the table, which also moves the start
            // index one place further.
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (setAdapter != null) {
                    length = (byte) (setAdapter[Keep + offset] + getContext);
                } else {
                    length = (short) (setCancelable[Keep + offset] + getContext);
                }
            }
            // A length of 0 or less leaves the builder empty, so the result is an empty string.
            if (length > 0) {
                SharedDecodeState.MediaBrowserCompat$CustomActionResultReceiver = offset + length - 2 + Keep + (lengthFromTable ? 1 : 0);
                SharedDecodeState.IconCompatParcelizer = (char) (seed + setHasDecor);
                sb.append(SharedDecodeState.IconCompatParcelizer);
                SharedDecodeState.write = SharedDecodeState.IconCompatParcelizer;
                SharedDecodeState.read = 1;
                while (SharedDecodeState.read < length) {
                    if (setAdapter != null) {
                        // The shared index is post-decremented, walking the table from its end
                        // towards the offset.
                        byte key = setAdapter[SharedDecodeState.MediaBrowserCompat$CustomActionResultReceiver--];
                        SharedDecodeState.IconCompatParcelizer = (char) (SharedDecodeState.write + ((byte) (key + shift) ^ xorKey));
                    } else {
                        short key = setCancelable[SharedDecodeState.MediaBrowserCompat$CustomActionResultReceiver--];
                        SharedDecodeState.IconCompatParcelizer = (char) (SharedDecodeState.write + ((short) (key + shift) ^ xorKey));
                    }
                    sb.append(SharedDecodeState.IconCompatParcelizer);
                    SharedDecodeState.write = SharedDecodeState.IconCompatParcelizer;
                    SharedDecodeState.read++;
                }
            }
            result = sb.toString();
        }
        out[0] = result;
    }

    /**
     * Builds a byte string from the create table: start index 17 - offsetCode*15, length 16 -
     * lengthCode*3, first byte seed + 105, and each later byte is the previous value plus the next
     * table byte plus 2. Example: lengthCode 1 gives 13 bytes and offsetCode 0 starts at index 17.
     */
    private static void IconCompatParcelizer(byte lengthCode, int offsetCode, int seed, Object[] out) {
        setCustomTitle = (setIconAttribute + 95) % 128;
        byte[] data = ManageSetting.create;
        int index = 17 - offsetCode * 15;
        int length = 16 - lengthCode * 3;
        int value = seed + 105;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (data == null) {
            int i = setCustomTitle + 77;
            setIconAttribute = i % 128;
            if (i % 2 == 0) {
                int trap = ((Object[]) null).length;
            }
            value = value + last + 2;
            index++;
        }
        while (true) {
            result[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], int) constructor uses 0 as the high byte of every char, so
                // each byte becomes one char from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            pos++;
            byte next = data[index];
            setIconAttribute = (setCustomTitle + 75) % 128;
            value = value + next + 2;
            index++;
        }
    }

    /**
     * Sets the six-argument decoder's offset, length base, character base and table; the static
     * initializer runs it before any decoding.
     */
    static void ParcelableVolumeInfo() {
        Keep = 1918117906;
        getContext = 62;
        setHasDecor = 2053085512;
        setAdapter = new byte[]{78, -6, 7, 2, 0};
    }

    /**
     * Picks the Base64 decoder's XOR key from the parity of setCustomTitle + 39 and moves
     * setIconAttribute along.
     */
    static void initViewTreeOwners() {
        int i = setCustomTitle + 39;
        setIconAttribute = i % 128;
        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable = (byte) (i % 2 == 0 ? 55 : 36);
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
        // return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash code through a private method.
     */
    private int super$hashCode() {
        return super.hashCode();
    }

    /**
     * Same as super$hashCode: Object's identity hash code.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
