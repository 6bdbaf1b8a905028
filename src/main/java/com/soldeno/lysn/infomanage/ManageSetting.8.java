package com.soldeno.lysn.infomanage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import runtime.AlarmChangeEvent;
import shared.AppContextHolder;
import runtime.ReflectionCache;
import runtime.EventBus;

// Stored app settings and alarm timestamps kept in shared preferences: Firebase token,
// moim alarm time, event notification id map and related flags.
public class ManageSetting {
    /**
     * These are the stored key names. Changing one loses whatever was already saved under it.
     */
    private static final String NEW_NOTIFICATION_FLAG = "event_new_notification_flag";
    private static final String CHECK_NEW_EVENT_ALARM_LAST_TIME = "check_new_event_alarm_last_time";
    private static final String EVENT_NOTIFICATION_ID_MAP_LIST = "event_notification_id_map_list";

    private static ManageSetting instance;
    private static String cachedString;
    private static int branchState;
    private static int branchCounter;
    private static byte[] decodeTable;
    private static HashMap<String, HashMap<String, String>> valueMaps;
    private static int branchSeed;
    private String awsHostKey = "AWS_HOST";
    private String awsProfileHostKey = "AWS_PROFILE_HOST";
    private String awsProfileBucketKey = "AWS_PROFILE_BUCKET";
    private String awsCalendarCdnKey = "AWS_CALENDAR_CDN";
    private String alarmMsgPrevKey = "alarmMsgPrev";
    private String alarmPauseTimeKey = "alarmPauseTime";
    private String popupWhenLcdOffKey = "popupWhenLcdOff";
    private String mqttTopicsCommonKey = "mqtt_topics_common";

    /**
     * A null context is ignored, and nothing is written.
     */
    public static void saveMoimAlarmLastTime(Context context, long alarmLastTime){
        branchCounter = (branchSeed + 69) % 128;
        if(context != null){
            try {
                // All values here live in the private preferences file "bubbleplaym". Renaming the
                // file or a key leaves the previously stored values unreachable.
                SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit();
                editor.putLong("check_new_moim_alarm_last_time", alarmLastTime);
                editor.commit();
            }catch (Exception e){
                throw e;
            }
            branchSeed = (branchCounter + 45) % 128;
        }
    }

    public static long getMoimAlarmLastTime(Context context){
        branchCounter = (branchSeed + 7) % 128;
        // Returns 0 when no time was saved. The context must not be null, because it is used
        // without a check.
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
     * A null context is ignored. A null token is stored as a missing value, so getFirebaseToken
     * then returns null.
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
     * Returns null when the context is null, or when no token was saved or it has been removed.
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
     * Uses the context from AppContextHolder rather than a parameter, and does nothing when that
     * context is null.
     */
    public static void removeFirebaseToken(){
        branchCounter = (branchSeed + 89) % 128;
        if (branchCounter % 2 == 0) {
            if (AppContextHolder.get() == null) {
                return;
            }
        } else {
            Context context = AppContextHolder.get();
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
        SharedPreferences.Editor editor = AppContextHolder.get().getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE).edit();
        editor.remove("firebaseToken");
        editor.commit();
        branchCounter = (branchSeed + 103) % 128;
    }

    /**
     * Records the notification id for an event in a list stored as JSON, newest first, with at
     * most three one-entry maps. Saving an event that is already listed moves it to the front with
     * the new id. Before saving, a check result is compared and any mismatch is posted as an
     * AlarmChangeEvent. With a null context, nothing is saved.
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
            integrityCheck:
            {
                Object checkResult;
                resultReady:
                {
                    // A stored time of -1 means no check has run yet, so a fresh checker is built.
                    // The window is measured on elapsedRealtime, which counts from boot and does
                    // not jump when the wall clock is changed.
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
                    // Without a context there is nothing to build the checker from. The whole
                    // comparison is skipped, and the save below returns early.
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
                        // Reflective calls wrap anything the target throws. Rethrowing the cause
                        // lets the caller see the original exception rather than the wrapper. The
                        // catch blocks further down follow the same rule.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int identity;
                    try {
                        byte classStart = (byte) (decodeTable[3] + 1);
                        byte classKey = (byte) -decodeTable[3];
                        Object[] className = new Object[1];
                        decodeString(classStart, classStart, classKey, className);
                        Class<?> helperClass = Class.forName((String) className[0]);
                        byte methodStart = (byte) (decodeTable[3] + 1);
                        byte methodKey = (byte) -decodeTable[3];
                        Object[] methodName = new Object[1];
                        decodeString(methodStart, methodKey, (byte) (methodKey - 1), methodName);
                        // The identity value is derived from this instance and passed to the check
                        // together with the two asset paths.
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
                    // The result is stored before its time. If storing the time fails, the next
                    // call runs the check again instead of reusing an old result inside the 1996
                    // ms window.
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
                // Equal values post nothing. The event carries the actual value first, then the
                // expected one, then 256, then the details list.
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
            // This is reached after the check, whether or not it ran. A null context leaves the
            // stored list untouched.
            if (context == null) {
                return;
            }
            Gson gson = new Gson();
            SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            String mapJson = preferences.getString(EVENT_NOTIFICATION_ID_MAP_LIST, null);
            // The first save stores a one-element list, for example [{"42":7}] for event 42 and
            // notification 7.
            if (mapJson == null) { // 처음 등록하는 것
                ArrayList<HashMap<Long, Integer>> mapList = new ArrayList<>();
                HashMap<Long, Integer> map = new HashMap<>();
                map.put(eventId, notificationId);
                mapList.add(map);
                editor.putString(EVENT_NOTIFICATION_ID_MAP_LIST, gson.toJson(mapList));
                editor.commit();
                return;
            }

            // JSON object keys are always strings. The TypeToken makes Gson turn them back into
            // Long keys, so that containsKey(eventId) below matches the boxed Long. Reading with a
            // raw map type would give String keys, and no event would ever be found.
            ArrayList<HashMap<Long, Integer>> mapList = gson.fromJson(mapJson, new TypeToken<ArrayList<HashMap<Long, Integer>>>(){}.getType());
            // If the stored text parses to null, the stored value is left as it is. An empty
            // stored list also returns without adding the id. Only a missing key starts a new
            // list, and removeEventNotificationIdMapList is the way to reset it.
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
                // The first map holding eventId is taken, so an event is only ever listed once.
                for (int i = 0; i < mapList.size(); i++) {
                    HashMap<Long, Integer> map = mapList.get(i);
                    if (map.containsKey(eventId)) {
                        branchCounter = (branchSeed + 91) % 128;
                        find = true;
                        pageIndex = i;
                        break;
                    }
                }
                if (find == true) {
                    // Removing the old entry and inserting at index 0 keeps the size unchanged
                    // while making this event the newest.
                    mapList.remove(pageIndex);
                    HashMap<Long, Integer> map = new HashMap<>();
                    map.put(eventId, notificationId);
                    mapList.add(0, map);
                } else {
                    // For example, with [C, B, A] and a new event D, A is dropped and the list
                    // becomes [D, C, B]. Only one entry is removed, so a stored list that is
                    // already longer than three stays over the limit.
                    if (mapList.size() >= 3) {
                        // 3개 넘으면 가장 오래된 걸 삭제
                        mapList.remove(mapList.size() - 1);
                    }
                    HashMap<Long, Integer> map = new HashMap<>();
                    map.put(eventId, notificationId);
                    mapList.add(0, map);
                }

                // commit writes synchronously and reports the result, so a read right after this
                // call sees the new list. Every setter in this class uses commit.
                editor.putString(EVENT_NOTIFICATION_ID_MAP_LIST, gson.toJson(mapList));
                editor.commit();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null when the context is null or nothing is stored. Otherwise it returns the list
     * newest first, each map holding one event id with its notification id.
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
     * The context must not be null, because this method has no guard and dereferences it straight
     * away.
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
     * A null context is ignored, and the stored flag is left unchanged.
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
     * Returns -1 both when no flag was saved and when the context is null, so callers cannot tell
     * these cases apart.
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
     * A null context is ignored. The time is stored under the event alarm key, separate from the
     * moim alarm time.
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

}
