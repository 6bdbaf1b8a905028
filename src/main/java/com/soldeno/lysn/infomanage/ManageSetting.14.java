package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import o.onFragmentResumed;

@SuppressWarnings({"ConstantConditions", "Convert2Diamond", "SameParameterValue"})
public class ManageSetting {
    private static ManageSetting IconCompatParcelizer;
    private static long read;
    // call counters; their parity picks between the branches below
    private static int setCustomTitle;
    public static final int MediaBrowserCompat$CustomActionResultReceiver;
    private static int setIconAttribute;
    private String addOnContextAvailableListener = "AWS_PROFILE_CDN";
    private String ParcelableVolumeInfo = "AWS_FILEBOX_BUCKET";
    //저장할 키
    private String MediaMetadataCompat = "alarmPauseTime";
    private String MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = "popupAlarm";
    private String registerForActivityResult = "videoProfileMode";
    private String getOnBackPressedDispatcher = "checkNewMoimAlarmLastTime";
    private String MediaDescriptionCompat = "event_create_all_target";
    private String MediaBrowserCompat$ItemReceiver = "chat_export_popup";

    //ban words
    private boolean startActivityForResult = false;
    // Stays null until the first save or the first load from preferences. A load can also leave it
    // null when no set was ever stored.
    private Set<String> ComponentActivity$3 = null;

    public final ArrayList<Integer> registerForActivityResult(Context context) {
        int i = setIconAttribute + 53;
        // Each update keeps the counters within 0..127. For example, 100 + 53 = 153 stores 25,
        // which is odd.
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
        // The method returns null when context is null, when nothing is stored, or when the JSON
        // cannot be read, so a null result does not tell these cases apart.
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
        // After removal, registerForActivityResult(Context) returns null until a new list is
        // stored.
        context.getSharedPreferences("bubbleplaym", 0).edit().remove("KeyNotificationNewFriendList").apply();
    }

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
        // This value is read back by MediaBrowserCompat$ItemReceiver(), which returns -1 when no
        // version was ever stored.
        context.getSharedPreferences("bubbleplaym", 0).edit().putInt("keyCommonBanWordVersion", version).apply();
    }

    public static int MediaBrowserCompat$ItemReceiver() {
        int i = setIconAttribute + 63;
        setCustomTitle = i % 128;
        int i1 = i % 2;
        if (onFragmentResumed.read() == null) {
            int i2 = setIconAttribute + 53;
            setCustomTitle = i2 % 128;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return -1;
        }
        // -1 means no version has been stored.
        return onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0).getInt("keyCommonBanWordVersion", -1);
    }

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
        // The cache keeps its own copy, so later changes to the caller's set do not change the
        // cached words. The flag makes later reads skip the preferences file.
        ComponentActivity$3 = new HashSet<>(set);
        context.getSharedPreferences("bubbleplaym", 0).edit().putStringSet("keyCommonBanWords", set).apply();
        int i1 = setIconAttribute + 51;
        setCustomTitle = i1 % 128;
        if (i1 % 2 != 0) {
            ((ManageSetting) null).super$hashCode();
        }
    }

    public final Set<String> getOnBackPressedDispatcher(Context context) {
        int i = setCustomTitle + 103;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (context == null) {
            return null;
        }
        // The stored set is read lazily, at most once while the flag is true. When the flag stays
        // false, the next call reads the file again.
        if (!this.startActivityForResult) {
            int i1 = setCustomTitle + 107;
            setIconAttribute = i1 % 128;
            if (i1 % 2 != 0) {
                // getStringSet gives null when the key is absent, and that null is then cached
                // with the flag set to true.
                ComponentActivity$3 = context.getSharedPreferences("bubbleplaym", 0).getStringSet("keyCommonBanWords", null);
                this.startActivityForResult = true;
            } else {
                ComponentActivity$3 = context.getSharedPreferences("bubbleplaym", 1).getStringSet("keyCommonBanWords", null);
                this.startActivityForResult = false;
            }
        }
        // The cached instance itself is returned, not a copy, so changes made by the caller show
        // up in later calls.
        Set<String> set = ComponentActivity$3;
        int i2 = setCustomTitle + 43;
        setIconAttribute = i2 % 128;
        if (i2 % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        return set;
    }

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
            // The TypeToken keeps the generic types at runtime, so JSON object keys come back as
            // Long. For example, {"42":{...}} becomes key 42L, which is what containsKey(id) needs
            // after id is boxed.
            map = gson.fromJson(string, new TypeToken<HashMap<Long, PostsViewOptions>>() {
            }.getType());
        }
        // A missing entry gives a new default object, which is not written back. The result is
        // null only when context is null.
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

    // This rewrites the whole map: it reads the JSON, replaces or adds the entry for id, and
    // writes it back. Two writers running at once can overwrite each other's entries. apply()
    // updates the in-memory copy at once and writes to disk later.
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
            // With nothing stored yet, this starts a new map, so the first save for an id still
            // writes a one-entry map.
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

    // The map is written back only when the id was present. With no stored map, or no entry for
    // the id, the preferences are left unchanged.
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

    // Comment options use the same map layout and value type as post options, but under the
    // separate key "moim_comments_view_options". The two maps never share entries.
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
            // Reached when nothing is stored or the id has no entry. The default object is
            // returned without being stored.
            return new PostsViewOptions();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // This does the same read-modify-write as the post options save, against the comments key. A
    // second save for the same id replaces the first.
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
            // The comments map is rewritten only when it holds the id, so removing an absent id
            // does not write.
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

    // Context must not be null, because there is no null check before the preferences are opened.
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

    public static long MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver() {
        try {
            int i = setIconAttribute + 39;
            setCustomTitle = i % 128;
            int i1 = i % 2;
            long time = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0)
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

    // Context must not be null, because there is no null check before the preferences are opened.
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

    // Once this writes false, the stored flag stays false until something writes it again.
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
}
