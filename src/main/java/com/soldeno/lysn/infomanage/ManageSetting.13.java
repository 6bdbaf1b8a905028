package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import o.DiagnosticsWorker;
import o.hasNestedScrollingParent;

public class ManageSetting {

    private static ManageSetting IconCompatParcelizer;
    private static String RemoteActionCompatParcelizer;
    private static long read;
    private static int setCustomTitle;
    // translate info cache, keyed by "room_...", "comm_..." or "calendar"
    private static HashMap<String, HashMap<String, String>> write;
    private static int setIconAttribute;

    private String PlaybackStateCompat$CustomAction = "AWS_FILEBOX_CDN";
    private String RatingCompat = "soundFile_uri";
    private String registerForActivityResult = "videoProfileMode";
    private String MediaBrowserCompat$ItemReceiver = "chat_export_popup";

    private Set<String> ComponentActivity$3 = null;

    /**
     * Replaces the whole stored list; an empty list is stored as "[]".
     */
    public static void IconCompatParcelizer(Context context, List<Long> list) {
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        prefs.edit().putString("membershipCardList", json).apply();
    }

    /**
     * Returns null when nothing is stored or the stored text cannot be parsed.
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
     * False when no list is stored or the id is not in it.
     */
    public final boolean RemoteActionCompatParcelizer(Context context, long moimJoin) {
        ArrayList<Long> artistJoinList = onStop(context);
        if (artistJoinList != null) {
            return artistJoinList.contains(moimJoin);
        }
        return false;
    }

    /**
     * Returns null for a null context, a missing entry or unreadable text.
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
     * Appends the id once; a repeated id leaves the stored list unchanged.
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
     * Only ever sets the flag to true; nothing here clears it.
     */
    public static void setView(Context context) {
        if (context == null) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("MoimTimeLineCoachMarkChecked_ver2", true).apply();
    }

    /**
     * Defaults to false until setView has run.
     */
    public static boolean setNegativeButtonIcon(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return prefs.getBoolean("MoimTimeLineCoachMarkChecked_ver2", false);
    }

    public static void setTitle(Context context) {
        if (context == null) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("MoimPostingCoachMarkChecked", true).apply();
    }

    /**
     * Defaults to false until setTitle has run.
     */
    public static boolean setOnDismissListener(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return prefs.getBoolean("MoimPostingCoachMarkChecked", false);
    }

    /**
     * Records a friend id once; a missing list starts empty, and duplicates are not written.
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
     * Saves translate settings under "translate_info_" + key, e.g. key "room_12" is stored as
     * "translate_info_room_12". The earlier entry is read first so its language survives when no
     * new one is given. The written map replaces the old one and becomes the cached copy.
     */
    private void write(Context context, String key, boolean isTranslateOn, String setTranslateLang, String replaceAttachText) {

        if (context == null || key == null) {
            return;
        }

        // The shared Gson instance is created on first use and then reused by later writes and
        // reads.
        if (hasNestedScrollingParent.RemoteActionCompatParcelizer == null) {
            hasNestedScrollingParent.RemoteActionCompatParcelizer = new Gson();
        }

        Gson gson = hasNestedScrollingParent.RemoteActionCompatParcelizer;
        if (gson == null) {
            return;
        }

        final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);

        HashMap<String, String> beforeInfo = null;
        if (prefs.contains("translate_info_" + key)) {
            // Copied so that reading the old language cannot touch the cached map.
            beforeInfo = new HashMap<>(RatingCompat(context, key));
        }

        HashMap<String, String> newInfo = new HashMap<>();
        // Stored as the string "true" or "false", since the map holds only strings.
        newInfo.put("IS_TRANSLATE_ON", String.valueOf(isTranslateOn));

        // keep the previously chosen language when none is given
        if (setTranslateLang == null || setTranslateLang.isEmpty()) {
            if (beforeInfo == null || beforeInfo.get("SET_TRANSLATE_LANG") == null) {
                setTranslateLang = "";
            } else {
                setTranslateLang = beforeInfo.get("SET_TRANSLATE_LANG");
            }
        }

        newInfo.put("SET_TRANSLATE_LANG", setTranslateLang);

        // The attach text is handed on only when a caller supplies it. The room and calendar
        // overloads without it pass null.
        if (setTranslateLang != null && replaceAttachText != null) {
            DiagnosticsWorker.read.RemoteActionCompatParcelizer().write(setTranslateLang, replaceAttachText);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("translate_info_" + key, gson.toJson(newInfo));
        // commit() writes synchronously, so the stored entry exists before the cache is updated.
        editor.commit();

        write.put(key, newInfo);

    }

    /**
     * Returns the translate info for key, checking the in-memory cache first, then preferences.
     * Returns null when context or key is null, or when nothing is stored.
     */
    private HashMap<String, String> RatingCompat(Context context, String key) {
        if (context == null) {
            return null;
        }

        if (key == null) {
            return null;
        }

        if (!write.containsKey(key)) {

            if (hasNestedScrollingParent.RemoteActionCompatParcelizer == null) {
                hasNestedScrollingParent.RemoteActionCompatParcelizer = new Gson();
            }

            Gson gson = hasNestedScrollingParent.RemoteActionCompatParcelizer;
            if (gson == null) {
                return null;
            }

            final SharedPreferences prefs = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);

            // an old "translate_state_" flag is rewritten as translate info and then removed
            if (prefs.contains("translate_state_" + key)) {
                // Migrates a bare boolean into translate info before the old key is removed. The
                // result is then taken from the cache that the write fills.
                read(context, key, prefs.getBoolean("translate_state_" + key, false));

                SharedPreferences.Editor editor = prefs.edit();
                // Removing the old flag makes this migration run only once per key.
                editor.remove("translate_state_" + key);
                editor.commit();

                return write.get(key);

            } else if (prefs.contains("translate_info_" + key)) {
                // Loaded entries are cached, so later lookups for this key skip preferences.
                HashMap<String, String> newInfo = gson.fromJson(prefs.getString("translate_info_" + key, null)
                        , new TypeToken<HashMap<String, String>>() {
                        }.getType()
                );
                write.put(key, newInfo);

                return newInfo;
            } else {
                return null;
            }
        }

        return write.get(key);
    }

    /**
     * Turns translation on or off for a room and keeps any stored language.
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

    public final void read(Context context, String roomIdx, boolean isTranslateOn, String setTranslateLang, String replaceAttachText) {
        if (context == null) {
            return;
        }
        if (roomIdx == null) {
            return;
        }
        write(context, "room_" + roomIdx, isTranslateOn, setTranslateLang, replaceAttachText);
    }

    public final void read(Context context, long commIdx, boolean isTranslateOn) {
        if (context == null) {
            return;
        }
        // Only positive community ids are stored. Zero or negative ids are ignored.
        if (commIdx > 0) {
            write(context, "comm_" + String.valueOf(commIdx), isTranslateOn, null, null);
        }
    }

    public final void IconCompatParcelizer(Context context, long commIdx, boolean isTranslateOn, String translateLang) {
        if (context == null) {
            return;
        }
        if (commIdx > 0) {
            write(context, "comm_" + String.valueOf(commIdx), isTranslateOn, translateLang, null);
        }
    }

    /**
     * The calendar uses the fixed key "calendar" rather than an id.
     */
    public final void MediaBrowserCompat$ItemReceiver(Context context, boolean isTranslateOn) {
        if (context == null) {
            return;
        }
        write(context, "calendar", isTranslateOn, null, null);
    }

    public final void read(Context context, boolean isTranslateOn, String translateLang) {
        if (context == null) {
            return;
        }
        write(context, "calendar", isTranslateOn, translateLang, null);
    }

}
