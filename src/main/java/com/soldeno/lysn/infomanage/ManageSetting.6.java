package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetMoreMenus;
import com.soldeno.lysn.data.model.api.ResponseGetMoreMenus;
import com.soldeno.lysn.domains.MoreInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.SettingInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import o.ClientConfiguration;
import o.FragmentManager$6;
import o.ImageHeaderParser$ImageType;
import o.hasNestedScrollingParent;

/**
 * Keeps per-moim alarm modes, the more-menu list and recent notification ids as JSON strings in
 * the "bubbleplaym" preferences file, opened with mode 0 (private to the app).
 */
public class ManageSetting {
    private static ManageSetting IconCompatParcelizer;
    private static int Keep;
    private static String RemoteActionCompatParcelizer;
    private static long read;
    private static int setCustomTitle;
    private static HashMap<String, HashMap<String, String>> write;
    private static int setIconAttribute;
    private List<MoreInfo> ImmLeaksCleaner;
    private String MediaBrowserCompat$SearchResultReceiver = "alarmMsgPrev";
    private String MediaSessionCompat$Token = "popupWhenLcdOff";
    private String ComponentActivity$4 = null;
    private boolean startActivityForResult = false;

    /**
     * Sets the post-alarm mode for one moim in the map under "moim_post_alarm_setting_mode" and
     * keeps all other entries. A null context stores nothing. apply writes asynchronously, so a
     * read right after may come before the write reaches disk.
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
            // Gson writes the Long keys as JSON strings, and this TypeToken turns them back into
            // Long.
            hashMap = (Map) gson.fromJson(string, new TypeToken<HashMap<Long, Integer>>() {
            }.getType());
            int next = setIconAttribute + 5;
            setCustomTitle = next % 128;
        }
        // Covers both a missing value and a stored JSON null.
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
     * Merges the post-alarm setting of each listed moim into the stored map. Moims absent from the
     * list keep their stored value. A null context or a null or empty list writes nothing.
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
                // Moims without setting info are skipped, so any earlier stored value for them
                // stays unchanged.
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
     * Removes the moim's post-alarm entry. The preference is rewritten only when the key was
     * present.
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
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns a map freshly parsed from storage, or null when context is null or nothing has been
     * stored. Changes to the returned map are not saved.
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
     * Same as the post-alarm setter, but works on the comment-alarm map under
     * "moim_comment_alarm_setting_mode".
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
     * Comment-alarm counterpart of read, storing each moim's getAlarmComment value with the same
     * merge and skip rules.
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
     * Removes the moim's comment-alarm entry and writes only when that entry was present.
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
     * Returns the stored comment-alarm map, or null when context is null or nothing is stored.
     * Edits to the result are not saved.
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

    public final List<MoreInfo> Keep(Context context) {
        int counter = setCustomTitle + 73;
        setIconAttribute = counter % 128;
        // A null context returns null even when a list is already cached.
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
            if (hasNestedScrollingParent.RemoteActionCompatParcelizer == null) {
                hasNestedScrollingParent.RemoteActionCompatParcelizer = new Gson();
            }
            // When "more_info_list" has never been saved, the default JSON yields a one-item list.
            // The parsed list stays cached in this instance, so later changes to the preference
            // made outside this instance are not seen here.
            ImmLeaksCleaner = (List) hasNestedScrollingParent.RemoteActionCompatParcelizer.fromJson(sharedPreferences.getString("more_info_list",
                    "[{moreId:moreMenuNotice}]"), new TypeToken<ArrayList<MoreInfo>>() {
            }.getType());
        }
        return ImmLeaksCleaner;
    }

    public final void MediaBrowserCompat$SearchResultReceiver(Context context, List<MoreInfo> list) {
        try {
            if (context != null && list != null) {
                int counter = setIconAttribute + 59;
                setCustomTitle = counter % 128;
                if (counter % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                // An empty list is ignored, so this method can never set the cache or the stored
                // "more_info_list" to empty.
                if (list.size() <= 0) {
                    return;
                }
                // The cache is replaced before the write so Keep returns this list without
                // re-reading storage. The write uses commit and blocks until it is saved.
                ImmLeaksCleaner = list;
                if (hasNestedScrollingParent.RemoteActionCompatParcelizer == null) {
                    hasNestedScrollingParent.RemoteActionCompatParcelizer = new Gson();
                    int next = setIconAttribute + 99;
                    setCustomTitle = next % 128;
                }
                String json = hasNestedScrollingParent.RemoteActionCompatParcelizer.toJson(ImmLeaksCleaner);
                context.getSharedPreferences("bubbleplaym", 0).edit().putString("more_info_list", json).commit();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public final void IconCompatParcelizer(Context context, String key,
            final FragmentManager$6.read callback) {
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
                .putString(key, ImageHeaderParser$ImageType.read().format(new Date())).apply();
        // The timestamp above is saved before the request is sent, so it is recorded even if the
        // request fails.
        RequestGetMoreMenus request = new RequestGetMoreMenus(UserInfoManager.inst().getMyUserIdx());
        ClientConfiguration.write.read()
                .IconCompatParcelizer(request, RemoteActionCompatParcelizer().Keep(context), new IOnRequestListener<ResponseGetMoreMenus>() {
            // Only the success flag reaches the callback; the response body is not passed on. A
            // null callback is allowed.
            @Override
            public final void onResult(boolean z, ResponseGetMoreMenus responseGetMoreMenus) {
                if (callback != null) {
                    callback.onResult(z);
                }
            }
        });
    }

    /**
     * Keeps a short list of moim-to-notification-id pairs under "moim_notification_id_map_list",
     * newest first, each pair stored as its own single-entry map. Writes use commit, so the call
     * blocks until the value is on disk. A null context does nothing.
     */
    public final void RemoteActionCompatParcelizer(Context context, long moimIdx, int notificationId) {
        if (context == null) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        String string = sharedPreferences.getString("moim_notification_id_map_list", null);
        // With nothing stored yet, the new pair alone becomes the whole list.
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
                // Stops at the first map that holds moimIdx; index equals the list size when no
                // entry matches.
                while (index < arrayList.size()
                        && !((HashMap) arrayList.get(index)).containsKey(Long.valueOf(moimIdx))) {
                    index++;
                }
                boolean found = false;
                if (index < arrayList.size()) {
                    int check = setIconAttribute + 87;
                    setCustomTitle = check % 128;
                    found = check % 2 == 0;
                } else {
                    int check = setIconAttribute + 11;
                    setCustomTitle = check % 128;
                }
                // The newest entry goes to the front; the oldest is dropped once three are stored.
                if (found) {
                    arrayList.remove(index);
                    HashMap hashMap = new HashMap();
                    hashMap.put(Long.valueOf(moimIdx), Integer.valueOf(notificationId));
                    arrayList.add(0, hashMap);
                } else {
                    // Caps the list at three before inserting. For example, stored [A, B, C] plus
                    // a new D becomes [D, A, B].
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
}
