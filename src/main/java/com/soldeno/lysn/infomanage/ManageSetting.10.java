package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import o.FragmentManager$6;
import o.onFragmentResumed;

/**
 * All settings live in the "bubbleplaym" preferences file opened with mode 0 (private). Some
 * writers use commit() and others apply().
 */
public class ManageSetting {
    private static ManageSetting IconCompatParcelizer;
    private static String RemoteActionCompatParcelizer;
    private static long read;
    // setCustomTitle and setIconAttribute are rolling counters whose parity selects trap branches
    private static int setCustomTitle;
    public static final int MediaBrowserCompat$CustomActionResultReceiver;
    private static HashMap<String, HashMap<String, String>> write;
    private static int setIconAttribute;
    private String startIntentSenderForResult;
    private String getLifecycle = "AWS_S3_ACCESS_KEY_ID";
    private String getViewModelStore = "AWS_S3_SECRET_KEY";
    private String MediaBrowserCompat$MediaItem = "alarmMsg";
    private String onSaveInstanceState = "videoProfileAutoPlay";
    private String onCreate = "recommendFriendRequestLastTime";
    private String onActivityResult = "user_features";
    private String MediaDescriptionCompat = "event_create_all_target";
    /**
     * Per-instance cache of the auto-sync values, so two instances can disagree until each
     * reloads.
     */
    private HashMap<String, Object> setContentView = new HashMap<>();

    @Keep
    public class RequestReceiveItem {
        public String userIdx;
        public Boolean isChangeStatus = Boolean.FALSE;
    }

    /**
     * Returns the stored calendar id list, or null when context is null or nothing has been saved.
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
     * Deletes the saved calendar list. commit() writes synchronously before the method returns.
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
     * Returns the next notification id and persists it with commit(), so two calls in a row see
     * each other's value. A null context returns 0 and stores nothing.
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

        // The first read uses default -1, so a missing key skips the increment and stores 0. The
        // upper bound keeps stored+1 from overflowing to a negative id, so the stored value
        // MAX_VALUE wraps to 0. For example, a stored 5 gives 6.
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
     * There is no null check here, so a null context throws NullPointerException. Returns -1 when
     * no index has been saved.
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
     * Records that the gallery quality guide was shown. The flag is only ever set to true here.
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
     * With no context, the result follows the counter parity rather than storage. With a context,
     * a missing flag reads as false.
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
     * Portrait and landscape heights use separate keys, so saving one never overwrites the other.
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
     * FragmentManager$6.IconCompatParcelizer. Returns -1 when context is null.
     */
    public static int write(Context context, boolean portrait) {
        int counter = setCustomTitle + 99;
        setIconAttribute = counter % 128;

        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("bubbleplaym", 0);
            if (portrait) {
                counter = setCustomTitle + 79;
                setIconAttribute = counter % 128;
                int height = preferences.getInt("softKeyboardHeight",
                        FragmentManager$6.IconCompatParcelizer(context, 240.0F));
                if (counter % 2 == 0) {
                    int trap = 47 / 0;
                }
                return height;
            }

            int height = preferences.getInt("softKeyboardLandscapeHeight",
                    FragmentManager$6.IconCompatParcelizer(context, 180.0F));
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
     * The first value read is cached in this instance, including the "none" default. Later edits
     * to "mqtt_topics_common" are not seen here, and context is only read on the first call.
     */
    public final String getViewModelStore(Context context) {
        if (startIntentSenderForResult == null) {
            startIntentSenderForResult = context.getSharedPreferences("bubbleplaym", 0)
                    .getString("mqtt_topics_common", "none");
        }

        // "none" marks an absent topic, and callers get null for it.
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
     * MediaDescriptionCompat reads. If onFragmentResumed.read() returns null, neither changes.
     */
    public final void MediaBrowserCompat$CustomActionResultReceiver(boolean value) {
        int counter = setCustomTitle + 97;
        setIconAttribute = counter % 128;

        if (onFragmentResumed.read() == null) {
            return;
        }
        onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0).edit().putInt("autoSyncFriend", value ? 1 : 0).apply();
        setContentView.put("autoSyncFriend", value ? 1 : 0);

        counter = setIconAttribute + 13;
        setCustomTitle = counter % 128;
        if (counter % 2 != 0) {
            ((ManageSetting) null).super$hashCode();
        }
    }

    /**
     * The cached value is used first. On a miss, the stored int is loaded and cached, and a
     * missing key counts as 0, which gives false.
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
            }
            return true;
        }

        if (onFragmentResumed.read() == null) {
            return false;
        }
        int value = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0).getInt("autoSyncFriend", 0);
        setContentView.put("autoSyncFriend", value);
        if (value == 1) {
            counter = setCustomTitle + 75;
            setIconAttribute = counter % 128;
            return true;
        }
        return false;
    }

    /**
     * Keeps the time in the cache and in storage. Nothing is saved when onFragmentResumed.read()
     * returns null.
     */
    public final void RemoteActionCompatParcelizer(long time) {
        int counter = setCustomTitle + 11;
        setIconAttribute = counter % 128;

        Context context = onFragmentResumed.read();
        if (context == null) {
            counter = setCustomTitle + 71;
            setIconAttribute = counter % 128;
            if (counter % 2 == 0) {
                int trap = 31 / 0;
            }
            return;
        }
        setContentView.put("lastAutoSyncTime", time);
        onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0).edit().putLong("lastAutoSyncTime", time).apply();
    }

    /**
     * Removes the given ids from the stored received-request list and writes the list back.
     * Nothing is written when the ids are null or empty or the key is absent.
     */
    public final void read(List<String> userIds) {
        if (onFragmentResumed.read() == null || userIds == null) {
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

        SharedPreferences sharedPreferences = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0);
        // The key must stay spelled "freindRequestReceive" to match data that is already stored.
        // The same spelling is used by every reader and writer here.
        String sRecieves = sharedPreferences.getString("freindRequestReceive", null);
        if (sRecieves == null) {
            return;
        }
        Type itemType = new TypeToken<ArrayList<RequestReceiveItem>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<RequestReceiveItem> requestReceiveItems = null;
        // A malformed stored string is ignored here and leaves the list null.
        try {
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
                    // Calling remove on the list while its iterator is open means the next
                    // it.next() would throw ConcurrentModificationException, so the loop must
                    // break right after. Only the first entry matching each id is removed.
                    requestReceiveItems.remove(item);
                    counter = setIconAttribute + 75;
                    setCustomTitle = counter % 128;
                    break;
                }
            }
        }

        sharedPreferences.edit().putString("freindRequestReceive", gson.toJson(requestReceiveItems)).apply();
    }

    public static void MediaBrowserCompat$CustomActionResultReceiver() {
        int counter = setIconAttribute + 83;
        setCustomTitle = counter % 128;

        if (onFragmentResumed.read() == null) {
            counter = setCustomTitle + 111;
            setIconAttribute = counter % 128;
            if (counter % 2 == 0) {
                int trap = 8 / 0;
            }
            return;
        }
        onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0).edit().remove("freindRequestReceive").apply();
    }

    /**
     * Replaces the whole stored list with one entry per given id, so stored ids that are not
     * passed in are dropped. For example, stored [{a,true},{b,false}] with ids [a,c] and changed
     * false becomes [{a,true},{c,false}].
     */
    public final void write(List<String> userIds, boolean changed) {
        if (onFragmentResumed.read() == null || userIds == null) {
            return;
        }
        SharedPreferences sharedPreferences = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0);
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
            // With changed set, every entry is marked TRUE and no stored status is consulted.
            // Otherwise new ids keep the FALSE default.
            if (changed) {
                requestReceiveItem.isChangeStatus = Boolean.TRUE;
            } else if (requestReceiveItems != null) {
                Iterator<RequestReceiveItem> it = requestReceiveItems.iterator();
                // The loop does not break, so with duplicate stored ids the last match decides the
                // status.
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
     * Returns null when context is null or the key is absent. A parse failure gives an empty list,
     * and an entry without userIdx adds null.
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
}
