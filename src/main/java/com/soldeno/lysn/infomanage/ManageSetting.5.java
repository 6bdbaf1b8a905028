package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.SettingInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import runtime.AlarmChangeEvent;
import runtime.ReflectionCache;
import runtime.EventBus;

/**
 * Keeps per-moim and per-artist alarm switches as JSON maps from index to Boolean in the
 * preferences file "bubbleplaym", under "moim_alarm_enable_list" and
 * "moim_alarm_artist_enable_list". Writes use apply(), so they reach the in-memory preferences at
 * once and disk later.
 */
public class ManageSetting {
    private static ManageSetting instance;
    private static String cachedString;
    private static long cachedLong;
    // branch counters woven into the control flow
    private static int flowCounter;
    private static byte[] decodeKey;
    public static final int SETTING_CODE;
    private static HashMap<String, HashMap<String, String>> nestedStringMaps;
    private static int flowState;

    private String alarmMsgPrevKey = "alarmMsgPrev";
    //알림소리설정값을 가지는 문자렬이필요한데
    private String alarmSoundKey = "alarmSound";
    //알림소리파일URI를 가지기 위한 문자렬이 필요한데
    private String soundFileUriKey = "soundFile_uri";

    /**
     * Deletes one artist entry. This does nothing when the context is null, nothing is stored, the
     * JSON parses to null or the entry is absent, so a missing entry never causes a write. After
     * removal the artist reads as enabled again.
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
        // The TypeToken keeps the generic type, so JSON object keys, which are always strings,
        // come back as Long. Without it the keys stay strings and containsKey with a Long never
        // matches.
        AbstractMap<Long, Boolean> map = gson.fromJson(string, new TypeToken<HashMap<Long, Boolean>>(){}.getType());
        if (!(map != null)) {
            return;
        }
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
     * Returns true unless a stored entry for this artist says false. A null context, no stored
     * list or no entry all mean enabled.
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
     * Read-modify-write of the whole map. A new map is started when nothing is stored or parsing
     * gives null, and any existing entry for this moim is overwritten.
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
     * Merges the flags of many moims in one write. A null or empty list writes nothing, and moims
     * not in the list keep their stored entries.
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
            // Null moims or null settings are skipped and leave any stored entry for that moim
            // unchanged.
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
            // Any nonzero alarm flag counts as enabled. For example, flags 1 and 2 both store
            // true, and only 0 stores false.
            if (settingInfo.getAlarmFlag() != 0) {
                obj.put(Long.valueOf(moimInfo.getMoimIdx()), Boolean.valueOf(true));
            } else {
                obj.put(Long.valueOf(moimInfo.getMoimIdx()), Boolean.valueOf(false));
            }
        }
        // The map is written once after the loop rather than once per moim.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("moim_alarm_enable_list", gson.toJson(obj));
        edit.apply();
    }

    /**
     * Same rules as removeArtistAlarm, applied to the moim list. Nothing is written unless the
     * entry exists.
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
     * The returned value comes only from "moim_alarm_enable_list". The check before it can post an
     * event but never changes the answer.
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
                        // A stored time of -1 means no earlier result exists, so the check runs
                        // again instead of reusing one.
                        if (lastCheck == -1L) {
                            break recomputeBlock;
                        }
                        // Reuses the stored result only while it is at most 2015 ms old on the
                        // elapsedRealtime clock. For example, a result stored at 10000 is reused
                        // by a call at 11500, and a call at 12100 computes it again.
                        if (lastCheck + 2015L >= SystemClock.elapsedRealtime()) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            checkResult = ((Class<?>) ReflectionCache.locate((char) ((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) + 36070),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 227, 13 - Color.alpha(0)))
                                    .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                            break compareBlock;
                        }
                    }
                    // The checker is built from the application context when a context is given.
                    // With a null context the whole check block is skipped, and the lookup below
                    // then returns the default true.
                    if (context != null) {
                        int step = flowCounter + 95;
                        flowState = step % 128;
                        appContext = context.getApplicationContext();
                    }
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
                    // These asset paths are handed to the checker together with the code from the
                    // call above.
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
                    // The result is stored before its time. A later call reuses the result only
                    // when the stored time is recent.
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
                // A mismatch does not change the returned value. It only posts an AlarmChangeEvent
                // carrying both numbers, 256 and one detail object, and then the preference lookup
                // continues.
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
            // As with artists, the result stays true when the context, the stored JSON or the
            // parsed map is missing.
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
            throw rethrowUnchecked(th);
        }
    }
}
