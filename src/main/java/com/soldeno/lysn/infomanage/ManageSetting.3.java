package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import o.onFragmentResumed;

// Stores preferences in the SharedPreferences file "bubbleplaym".
public class ManageSetting {
    private static String RemoteActionCompatParcelizer;
    private static long read;
    private static int setCustomTitle;
    public static final int MediaBrowserCompat$CustomActionResultReceiver;
    private static HashMap<String, HashMap<String, String>> write;
    private static int setIconAttribute;

    private String ParcelableVolumeInfo = "AWS_FILEBOX_BUCKET";
    private String PlaybackStateCompat$CustomAction = "AWS_FILEBOX_CDN";
    private String initViewTreeOwners = "AWS_CALENDAR_BUCKET";
    private String MediaSessionCompat$QueueItem = "alarmSound";
    private String MediaMetadataCompat = "alarmPauseTime";
    private String MediaSessionCompat$Token = "popupWhenLcdOff";
    private String MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = "popupAlarm";

    // Lazy in-memory cache. This avoids rereading the same
    // SharedPreferences keys many times (for example AWS bucket paths).
    private HashMap<String, String> removeOnContextAvailableListener = new HashMap<>();
    /**
     * Holds Boolean values for vibration, popupAlarm, popupWhenLcdOff and icon_badge. Entries are
     * typed Object, so every read casts back to Boolean.
     */
    private HashMap<String, Object> onRetainNonConfigurationInstance = new HashMap<>();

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
                string = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getString("AWS_MOIM_POSTS_CDN", null);
                if (string != null) {
                    removeOnContextAvailableListener.put("AWS_MOIM_POSTS_CDN", string);
                }
            }
            // Unlike the calendar getters, a missing key is not cached, so preferences are read
            // again on every call. A stored "" is cached but still comes back as null.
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
            // The "" default is cached too, so a missing key is read from preferences only once
            // per instance. Later writes to the file by other code are not seen here.
            removeOnContextAvailableListener.put("AWS_CALENDAR_BUCKET", _value);
            return _value;
        }
        int n = setCustomTitle + 113;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        // With no context, callers get "" rather than null.
        return "";
    }

    private String setupDialog(Context context) {
        if (!(context == null)) {
            if (removeOnContextAvailableListener.get("AWS_CALENDAR_CDN") != null) {
                String string = removeOnContextAvailableListener.get("AWS_CALENDAR_CDN");
                int n = setIconAttribute + 33;
                setCustomTitle = n % 128;
                int n2 = n % 2;
                return string;
            }
            // Calendar CDN value. A missing key is cached as "", so it is read from the file only
            // once per instance.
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
     * Returns "" when HELP_EMAIL has never been stored.
     */
    private static String _access$001_2() {
        int n = setCustomTitle + 113;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        return onFragmentResumed.read().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getString("HELP_EMAIL", "");
    }

    public static int read(Context context) {
        int n = setCustomTitle + 69;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        // Returns 0 when the key has never been written. The int is not cached.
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

    public static int write(Context context) {
        int n = setCustomTitle + 125;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        // Returns 0 when the key has never been written. The int is not cached.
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

    public static String write(Context context, int n) {
        if (!(context == null)) {
            String string = context.getString(n);
            if (string.startsWith("$(\"")) {
                // Protected resource strings are decoded before use
                String encoded = string.substring(3);
                Object[] result = new Object[1];
                // The decoder writes its output into result[0] rather than returning it.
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
            // The resource string is used as a format pattern with the stored HELP_EMAIL as its
            // only argument, so it needs one %s-style placeholder. An unset HELP_EMAIL fills in
            // "", and a pattern with no placeholder comes back unchanged.
            return String.format(string, _access$001_2());
        }
        return null;
    }

    public static String read(Context context, String fileName) {
        // Joins the base with fileName using File.separator, which is "/" on Android. For example,
        // "base" and "a.png" give "base/a.png".
        String string = RemoteActionCompatParcelizer().MediaSessionCompat$Token(context) + File.separator + fileName;
        int n = setIconAttribute + 29;
        setCustomTitle = n % 128;
        int n2 = n % 2;
        return string;
    }

    public static String write(Context context, String fileName) {
        // If no AWS_MOIM_POSTS_CDN value is stored, initViewTreeOwners returns null and Java
        // string concatenation turns it into "null". For example, the result would be
        // "null/photo.jpg".
        String string = RemoteActionCompatParcelizer().initViewTreeOwners(context) + File.separator + fileName;
        int n = setIconAttribute + 63;
        setCustomTitle = n % 128;
        int n2 = n % 2;
        return string;
    }

    /**
     * Maps a bucket key to the matching base value. A null key, a null context or an unmatched key
     * gives null. Matching the calendar bucket value returns the calendar CDN value. When that
     * bucket is unset, the key "" also matches.
     */
    public static String MediaBrowserCompat$CustomActionResultReceiver(Context context, String key) {
        String string = null;
        if (key != null) {
            int n;
            if (context != null) {
                if (key.equals(RemoteActionCompatParcelizer().MediaMetadataCompat())) {
                    string = RemoteActionCompatParcelizer().MediaSessionCompat$Token(context);
                    n = setCustomTitle + 5;
                    setIconAttribute = n % 128;
                } else {
                    if (key.equals(RemoteActionCompatParcelizer().ParcelableVolumeInfo(context))) {
                        return RemoteActionCompatParcelizer().superDispatchKeyEvent(context);
                    }
                    if (key.equals(RemoteActionCompatParcelizer().PlaybackStateCompat$CustomAction(context))) {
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

    public final boolean setPositiveButtonIcon(Context context) {
        // With no context, vibration counts as on, the same as the stored default.
        if (context == null) {
            int n = setIconAttribute + 9;
            setCustomTitle = n % 128;
            int n2 = n % 2;
            return true;
        }
        // Once a value is cached, it is served from memory and preferences are not read again for
        // this instance.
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
        // Defaults to true when the key has never been written.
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
        // The toggle reads the stored value, not the cache, and then writes the same new value to
        // both. That keeps the two in step even if the cache was never filled.
        boolean _value = sharedPreferences.getBoolean("vibration", true);
        _value = !_value;
        onRetainNonConfigurationInstance.put("vibration", _value);
        _editor.putBoolean("vibration", _value);
        // commit() writes synchronously before returning, so a read right after sees the new
        // value. Its boolean result is ignored.
        _editor.commit();
    }

    public final boolean setNeutralButton(Context context) {
        int n = setCustomTitle + 87;
        setIconAttribute = n % 128;
        if (n % 2 == 0) {
            int n2 = 16 / 0;
            // With no context, the popup alarm counts as on.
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
        // The value read here defaults to true, the same default as the getter, so the first
        // toggle on an unset key stores false.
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

    public final boolean setNeutralButtonIcon(Context context) {
        // With no context, this setting counts as on.
        if (!(context == null)) {
            if (onRetainNonConfigurationInstance.get("popupWhenLcdOff") != null) {
                int n = setCustomTitle + 55;
                setIconAttribute = n % 128;
                int n2 = n % 2;
                return (Boolean) onRetainNonConfigurationInstance.get("popupWhenLcdOff");
            }
            // Defaults to true when the key has never been written.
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

    public final void invalidateOptionsMenu(Context context) {
        int n = setCustomTitle + 97;
        setIconAttribute = n % 128;
        int n2 = n % 2;
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor _editor = sharedPreferences.edit();
        // The value read here defaults to true, as in setNeutralButtonIcon, so toggling an unset
        // key stores false.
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

    public final boolean MediaSessionCompat$QueueItem() {
        if (!(onRetainNonConfigurationInstance.get("icon_badge") != null)) {
            // If no context is available, true is returned without caching, so a later call tries
            // preferences again.
            if (onFragmentResumed.read() != null) {
                Context context = onFragmentResumed.read();
                // Defaults to true when the key has never been written.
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
}
