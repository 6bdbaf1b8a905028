package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import runtime.AlarmChangeEvent;
import core.AppContextProvider;
import runtime.ReflectionCache;
import runtime.EventBus;

/**
 * Reads S3 and profile settings from the private "bubbleplaym" preferences and keeps each value in
 * a per-instance map after the first read. The map is never cleared, so later preference changes
 * are not seen by an instance that already holds a value.
 */
public class ManageSetting  {

    private static ManageSetting sInstance;

    private static String sLastValue;

    private static long sTimestamp;

    // Flow counters: stepped on every call, their parity guards trap branches.
    private static int sFlowCounter;

    private static byte[] sDecodeTable;

    private static HashMap<String, HashMap<String, String>> sSettingsCache;

    private static int sFlowState;

    private String keyFileboxBucket = "AWS_FILEBOX_BUCKET";
    private String keyFileboxCdn = "AWS_FILEBOX_CDN";
    private String keyMoimPostsCdn = "AWS_MOIM_POSTS_CDN";
    private String keyCalendarCdn = "AWS_CALENDAR_CDN";
    private String keyAlarmPauseTime = "alarmPauseTime";
    private String keyPopupWhenLcdOff = "popupWhenLcdOff";

    private HashMap<String, String> cache = new HashMap<>();

    /**
     * Returns "" for a null context. A missing preference is cached as "", so it is never read
     * again.
     */
    public final String getS3AccessKeyId(Context context){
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
     * Runs the integrity check on every call, before the null-context and cache checks, so even a
     * cached secret costs a check. A failed check only posts an event; the key is still returned.
     */
    public final String getS3SecretKey(Context context){
        try {
            // Integrity check: the checker is reused for a short time, otherwise built again.
            integrityCheck:
            {
                Context appContext = context;
                Object checker;
                long checkedAt = ((Class<?>) ReflectionCache.load((char) 36071, 227, 13)).getField("read").getLong(null);
                // Reuse the shared checker only if it was built less than 1881 ms ago on the
                // monotonic elapsedRealtime clock, so wall-clock changes cannot stretch the
                // window. A stored time of -1 means no checker exists yet, so one is built.
                if (checkedAt != -1L && checkedAt + 1881L >= SystemClock.elapsedRealtime()) {
                    checker = ((Class<?>) ReflectionCache.load((char) 36071, 227, 13))
                            .getField("MediaBrowserCompat$CustomActionResultReceiver").get(null);
                } else {
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    // With no context and no recent checker there is nothing to build from, so the
                    // check is skipped and the null-context branch below returns "".
                    if (appContext == null) {
                        break integrityCheck;
                    }
                    Object verifier;
                    try {
                        verifier = ((Class<?>) ReflectionCache.load((char) 36071, 227, 13))
                                .getDeclaredConstructor(Context.class).newInstance(appContext);
                    } catch (Throwable tr) {
                        // Reflection wraps the callee's exception; throw its cause so callers see
                        // the real failure, not the reflection wrapper.
                        Throwable cause = tr.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw tr;
                    }
                    sFlowState = (sFlowCounter + 111) % 128;
                    int signature;
                    try {
                        // Reads index 3 of sDecodeTable, so the table must hold at least four
                        // entries by now or this throws ArrayIndexOutOfBoundsException.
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
                    // The timestamp is written only after the checker is stored. If storing the
                    // checker throws, the old time stays, and the next call rebuilds instead of
                    // reusing a stale checker.
                    Long checkTime = SystemClock.elapsedRealtime();
                    ((Class<?>) ReflectionCache.load((char) 36071, 227, 13)).getField("read").set(null, checkTime);
                }
                int expected;
                try {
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
                // A mismatch is reported as an AlarmChangeEvent carrying both values, the constant
                // 256 and one details entry, and the lookup carries on.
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
            if (context == null) {
                int step = sFlowCounter + 37;
                sFlowState = step % 128;
                if (step % 2 == 0) {
                    // Integer division by zero always throws ArithmeticException, so this branch
                    // ends the call whenever the step is even.
                    int trap = 75 / 0;
                }
                return "";
            }
            // The cached value can be "", because a missing preference is stored as "". A key
            // written to preferences after the first read is therefore not seen by this instance.
            if (cache.get("AWS_S3_SECRET_KEY") != null) {
                int step = sFlowState + 95;
                sFlowCounter = step % 128;
                if (step % 2 != 0) {
                    int trap = ((Object[]) null).length;
                }
                return cache.get("AWS_S3_SECRET_KEY");
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            String secretKey = sharedPreferences.getString("AWS_S3_SECRET_KEY", "");
            cache.put("AWS_S3_SECRET_KEY", secretKey);
            return secretKey;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final String getProfileBucket() {
        int step = sFlowState + 121;
        sFlowCounter = step % 128;
        if (step % 2 != 0) {
            ((ManageSetting) null).superHashCode();
        }
        // The cache is checked before any context, so a cached value is returned even when
        // AppContextProvider has none. The provider is queried twice, and both calls must give a
        // context.
        if (cache.get("AWS_PROFILE_BUCKET") != null) {
            sFlowCounter = (sFlowState + 3) % 128;
            return cache.get("AWS_PROFILE_BUCKET");
        }
        if (AppContextProvider.get() == null) {
            sFlowState = (sFlowCounter + 85) % 128;
            return "";
        }
        SharedPreferences sharedPreferences = AppContextProvider.get().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String profileBucket = sharedPreferences.getString("AWS_PROFILE_BUCKET", "");
        cache.put("AWS_PROFILE_BUCKET", profileBucket);
        return profileBucket;
    }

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
        cache.put("AWS_PROFILE_HOST", sHost);
        return sHost;
    }

    /**
     * Unlike the bucket getters, this returns null, not "", for a null context, a missing key or
     * an empty value. A missing key is not cached and is read from preferences on every call. A
     * stored "" is cached, and null is still returned.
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
        if(sCdn == null || sCdn.length() == 0){
            return null;
        }else{
            sFlowState = (sFlowCounter + 99) % 128;
            return sCdn;
        }
    }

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
                // Reading length through a null array reference always throws NullPointerException
                // when the step is odd.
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
     * Same rules as getProfileCdn: null for no context, a missing key or an empty value, and only
     * non-null values are cached.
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
     * Returns "" for a null context or a missing key, and caches "" like the other bucket getters.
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

}
