package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import com.soldeno.lysn.domains.MoreInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds per-device settings in the private preferences file "bubbleplaym" (mode 0 is
 * Context.MODE_PRIVATE). Booleans and longs are stored directly, and lists and maps are stored as
 * Gson JSON strings. Writes replace the whole stored value, so each list or map is read, changed
 * and written back in full.
 */
public class ManageSetting {
    private static ManageSetting IconCompatParcelizer;
    private static byte OnBackPressedDispatcher$LifecycleOnBackPressedCancellable;
    private static byte[] setAdapter;
    // Rolling counters, updated on almost every call; their parity picks the branch taken.
    private static int setCustomTitle;
    private static int setHasDecor;
    private static byte[] create;
    public static final int MediaBrowserCompat$CustomActionResultReceiver;
    private static int setIconAttribute;
    private List<MoreInfo> ImmLeaksCleaner;
    private String getLastCustomNonConfigurationInstance = "AWS_PROFILE_HOST";
    private String getViewModelStore = "AWS_S3_SECRET_KEY";
    private String ensureViewModelStore = "AWS_MOIM_POSTS_BUCKET";
    private String getDefaultViewModelProviderFactory = "AWS_MOIM_POSTS_CDN";
    private String MediaBrowserCompat$MediaItem = "alarmMsg";
    private String MediaBrowserCompat$SearchResultReceiver = "alarmMsgPrev";
    private String getSavedStateRegistry = "firebaseToken";
    private String MediaDescriptionCompat = "event_create_all_target";
    private HashMap<String, Object> peekAvailableContext = new HashMap<>();
    private HashMap<String, Object> onRetainNonConfigurationInstance = new HashMap<>();
    private ArrayList<RequestReceiveItem> reportFullyDrawn = null;
    private List<String> ActivityResultRegistry$1 = null;
    private List<String> ComponentActivity$5 = null;

    /**
     * Returns the saved list of id-to-number maps, or null when the context is null or nothing has
     * been saved. Callers must handle null rather than an empty list.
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
            // Reducing mod 128 keeps the counter in 0..127. For example, 100 + 125 = 225 becomes
            // 97, and the odd result picks the other branch next time.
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
            if (hasContext != 1) {
                int step2 = setCustomTitle + 67;
                ManageSetting.setIconAttribute = step2 % 128;
                int parity = step2 % 2;
                return null;
            }
            // A null default means an absent key yields null here, which skips the Gson decode
            // below.
            String json = context.getSharedPreferences("bubbleplaym", 0)
                    .getString("moim_notification_id_map_list", null);
            if (json != null) {
                ManageSetting self = this;
                // The TypeToken keeps the generic element types at runtime. JSON object keys are
                // always strings, so Gson turns keys such as "42" back into Long only because of
                // this token.
                Type type = new TypeToken<ArrayList<HashMap<Long, Integer>>>() {}.getType();
                return (ArrayList) new Gson().fromJson(json, type);
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Deletes the saved map list. commit() writes synchronously, so a later read from another
     * process sees the removal.
     */
    public static void MediaDescriptionCompat(Context context) {
        int step = setCustomTitle + 83;
        setIconAttribute = step % 128;
        context.getSharedPreferences("bubbleplaym", (step % 2 == 0 ? 41 : 12) != 12 ? 1 : 0).edit()
                .remove("moim_notification_id_map_list").commit();
    }

    /**
     * Saves the flag and does nothing when the context is null. commit() blocks until the write
     * finishes.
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
     * Returns the saved flag, or -1 when none was stored. A stored value of -1 cannot be told
     * apart from "unset".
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
     * Saves the last read index and does nothing when the context is null. It pairs with
     * setCursor, which reads the same key.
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
     * Returns -1 both for a null context and for a missing key, so -1 must stay outside the range
     * of real indexes.
     */
    public static long setCursor(Context context) {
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
     * Saves the push on/off switch with commit(). The key "moim_push_enable" must match the one
     * read in ImmLeaksCleaner.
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
     * There is no null check, so a null context throws NullPointerException at
     * getSharedPreferences.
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
     * Saves the preview switch and does nothing when the context is null.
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
     * A null context and a missing key both report true, so previews count as enabled until false
     * is stored.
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
     * Returns the saved id list, or null when the context is null or the key is absent. Gson
     * returns null for a null JSON string.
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
     * Adds chatIdx to the "no more invite view" list and persists it. An id already present is not
     * added twice, but the list is still rewritten.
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
        // The list is decoded twice. The second decode only tests whether anything was stored, and
        // the first result is the one that is changed and saved.
        List<Long> list = setHasDecor(context);
        if (setHasDecor(context) == null) {
            list = new ArrayList<>();
        }
        // Only absent ids are appended, so the stored list acts as a set in first-seen order.
        if ((!list.contains(Long.valueOf(chatIdx)) ? 34 : 12) != 12) {
            list.add(Long.valueOf(chatIdx));
        }
        // This read-modify-write is not atomic. Two concurrent callers can each save a list
        // missing the other's id.
        SharedPreferences.Editor editor = context.getSharedPreferences("bubbleplaym", 0).edit();
        editor.putString("no_more_view_invite_view", new Gson().toJson(list));
        editor.commit();
    }

    /**
     * Returns the saved "join" id list, or null when the context is null or nothing has been
     * stored.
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
     * Adds chatIdx to the "join" list without duplicates and saves it. A null context does
     * nothing.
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
            // A missing list starts empty, so the first id creates the stored list.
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
            // apply() returns before the disk write. Reads through the same SharedPreferences
            // still see the new list at once.
            editor.apply();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the saved id-to-marker map, or null when the context is null or the key is absent.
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
                // Gson writes Long keys as JSON strings, for example {"42":"x"}. The TypeToken
                // turns them back into Long keys when reading.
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
     * Stores marker under chatIdx and replaces any marker already saved for that id. The whole map
     * is re-encoded and saved with apply().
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
            // As in getLastCustomNonConfigurationInstance, the map is decoded twice. The second
            // decode only decides whether to start from an empty map.
            AbstractMap map = ComponentActivity$5(context);
            if (ComponentActivity$5(context) == null) {
                map = new HashMap<>();
            }
            // A null marker is kept as a map entry. Gson's default settings leave null map values
            // out of the JSON, so that entry is missing on the next read.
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
     * There is no null check, so a null context throws NullPointerException.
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
     * putBoolean takes a primitive, so a null Boolean is unboxed and throws NullPointerException
     * before anything is written.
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
     * Reports whether the GIF alert popup should still show. It defaults to true until show()
     * stores false, and a null context yields false.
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
     * Marks the GIF alert popup as shown for good. No method in this class sets the key back to
     * true.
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
     * Reports whether the original-size image alert should show. It defaults to true, and a null
     * context yields false.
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
     * Stores false for the original-size image alert so getSavedStateRegistry returns false from
     * then on. A null context does nothing.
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
     * Reports whether the GIF edit hint is still pending. A missing key means true, and a null
     * context means false.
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
     * Clears the GIF edit hint by storing false with commit(). It pairs with
     * onRetainNonConfigurationInstance, which reads the same key.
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
}
