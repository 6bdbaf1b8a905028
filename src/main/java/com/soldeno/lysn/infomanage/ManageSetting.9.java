package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.domains.EventSystemAlarmInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import runtime.AlarmChangeEvent;
import runtime.ReflectionCache;
import core.EventCache;
import runtime.EventBus;

public class ManageSetting {
    private static ManageSetting instance;
    private static String cachedString;
    /**
     * counterBase and counterValue start at 0 and are only ever assigned a sum modulo 128, so both
     * stay within 0 to 127.
     */
    private static int counterBase;
    private static byte[] encodedBytes;
    public static final int DEFAULT_CODE;
    private static HashMap<String, HashMap<String, String>> stringTables;
    private static int counterValue;
    private String awsHostKey = "AWS_HOST";
    private String awsS3AccessKeyIdKey = "AWS_S3_ACCESS_KEY_ID";
    private String awsMoimPostsBucketKey = "AWS_MOIM_POSTS_BUCKET";
    private String alarmMsgKey = "alarmMsg";
    private String keyboardEnterKeyModeKey = "keyboardEnterKeyMode";
    private String checkNewMoimAlarmLastTimeKey = "checkNewMoimAlarmLastTime";

    /**
     * This runs the check before returning. The returned value is the stored check time from
     * "bubbleplaym", or 0 when it was never stored.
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
                    // A stored check result is reused only when the stored time is not -1 and lies
                    // within 1887 ms of elapsedRealtime. For example, a time stored at 10,000 ms
                    // serves every call up to 11,887 ms. After that, the check runs again.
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
                    // Without an application context the whole check is skipped and only the
                    // stored preference is read.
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
                        // The reflective call wraps the real failure. Its cause is thrown when
                        // present, so callers see the underlying exception rather than the
                        // wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int seed;
                    try {
                        Object[] args = {this};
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
                        // The timestamp comes from elapsedRealtime, the same clock the 1887 ms
                        // window is measured against, so the two can be compared.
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
            // Mode 0 is MODE_PRIVATE. The default 0 means the check time has never been stored.
            long lastTime = context.getSharedPreferences("bubbleplaym", 0).getLong("check_new_event_alarm_last_time", 0L);
            int i = counterBase + 41;
            counterValue = i % 128;
            int i2 = i % 2;
            return lastTime;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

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
                // commit() writes synchronously, so the flag is on disk when this returns. Nothing
                // is stored for a null context.
                SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", 0).edit();
                edit.putBoolean("event_push_enable", value);
                edit.commit();
            } catch (Exception e) {
                throw e;
            }
        }
    }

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
        // A missing key reads as true, so push is enabled by default.
        return context.getSharedPreferences("bubbleplaym", 0).getBoolean("event_push_enable", true);
    }

    public static void setEventPushPreview(Context context, boolean value) {
        int i = counterValue + 73;
        counterBase = i % 128;
        int i2 = i % 2;
        if (context == null) {
            return;
        }
        // commit() writes synchronously, unlike the alarm lists, which use apply().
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

    public static boolean isEventPushPreview(Context context) {
        int i = counterBase + 107;
        counterValue = i % 128;
        int i2 = i % 2;
        boolean z = false;
        if (!(context == null)) {
            // A missing key reads as true, so preview is on by default.
            return context.getSharedPreferences("bubbleplaym", 0).getBoolean("event_push_preview", true);
        }
        int i3 = counterBase + 55;
        counterValue = i3 % 128;
        return (i3 % 2 == 0 ? 0 : 1) == 1 ? true : z;
    }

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
            // A null value leaves the stored list unchanged rather than clearing it.
            if (value != null) {
                SharedPreferences.Editor edit = context.getSharedPreferences("bubbleplaym", 0).edit();
                edit.putString("event_system_alarm_list", value);
                // apply() writes in the background. A read right after this call, through the same
                // preferences, still sees the new value.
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
                // The TypeToken makes Gson build Long keys. Without it the keys would come back as
                // Strings, and containsKey(Long) below would never match.
                hashMap = (HashMap) gson.fromJson(string, new TypeToken<HashMap<Long, EventSystemAlarmInfo>>() {
                }.getType());
            } catch (Exception e) {
                throw e;
            }
            int i = counterBase + 71;
            counterValue = i % 128;
            int i2 = i % 2;
        }
        // Nothing is written when the list is missing or empty, or when the id is absent. In those
        // cases the registration list is left untouched too.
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
                // The registration entry is cleared before the reduced map is saved. Each of the
                // two writes goes through its own apply().
                hashMap.remove(Long.valueOf(j));
                removeRegistrationEventAlarmCalendar(context, j);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("event_system_alarm_list", gson.toJson(hashMap));
                edit.apply();
            }
        }
    }

    /**
     * Returns an empty map for a null context or when no list is stored. Otherwise it returns
     * whatever Gson parses from the stored text. Malformed JSON throws from fromJson.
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
     * Returns null for a null context, when no list is stored, or when the id is not in the map.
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
            // The TypeToken keeps the ids as Long. A raw List would parse JSON numbers as Double,
            // and contains(Long) would then miss them.
            list = (List) gson.fromJson(string, new TypeToken<List<Long>>() {
            }.getType());
            int i3 = counterBase + 35;
            counterValue = i3 % 128;
            int i4 = i3 % 2;
        }
        if (list == null) {
            list = new ArrayList();
        }
        // This keeps the stored list free of duplicate ids. Adding an id that is already present
        // writes nothing.
        if (list.contains(Long.valueOf(j))) {
            return;
        }
        list.add(Long.valueOf(j));
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("registration_event_alarm_calendar_list", gson.toJson(list));
        edit.apply();
    }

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
        // This line is reached only with a non-null context.
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        String string = sharedPreferences.getString("registration_event_alarm_calendar_list", null);
        Gson gson = new Gson();
        // The list is parsed only when a stored string exists. With no stored string, the method
        // returns without writing.
        List list = (string != null ? 'I' : 19) != 19 ? (List) gson.fromJson(string, new TypeToken<List<Long>>() {
        }.getType()) : null;
        if (!(list != null)) {
            return;
        }
        if (list.contains(Long.valueOf(j))) {
            list.remove(Long.valueOf(j));
        }
        // The list is rewritten even when the id was not in it.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("registration_event_alarm_calendar_list", gson.toJson(list));
        edit.apply();
        // The event is looked up in the cache and is null when not cached. Only a cached event has
        // its alarm info cleared and is pushed back through updateEvents.
        Event event = (EventCache.getInstance().eventMap.get(Long.valueOf(j)) == null ? 'O' : 21) != 'O' ? EventCache.getInstance().eventMap.get(Long.valueOf(j)) : null;
        if (event != null) {
            int i3 = counterValue + 63;
            counterBase = i3 % 128;
            int i4 = i3 % 2;
            event.setEventSystemAlarmInfo(null);
            List<Event> arrayList = new ArrayList<>();
            arrayList.add(event);
            EventCache.getInstance().updateEvents(arrayList);
        }
    }
}
