package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Keep;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import o.onFling;
import o.onFragmentResumed;

public class ManageSetting {
    private static ManageSetting IconCompatParcelizer;
    private static int Keep;
    private static byte OnBackPressedDispatcher$LifecycleOnBackPressedCancellable;
    private static String RemoteActionCompatParcelizer;
    private static int getContext;
    private static long read;
    private static byte[] setAdapter;
    private static short[] setCancelable;
    private static int setCustomTitle;
    private static int setHasDecor;
    private static byte[] create;
    public static final int MediaBrowserCompat$CustomActionResultReceiver;
    private static HashMap<String, HashMap<String, String>> write;
    private static int setIconAttribute;
    private String ParcelableVolumeInfo = "AWS_FILEBOX_BUCKET";
    private String initViewTreeOwners = "AWS_CALENDAR_BUCKET";
    //region SettingKeyName
    private String MediaSessionCompat$QueueItem = "alarmSound";
    private String MediaMetadataCompat = "alarmPauseTime";

    private String MediaDescriptionCompat = "event_create_all_target";
    //endregion SettingKeyName

    public static boolean setOnKeyListener(Context context) {
        int counter = setIconAttribute + 47;
        setCustomTitle = counter % 128;
        boolean visible;
        if (counter % 2 != 0) {
            visible = context.getSharedPreferences("bubbleplaym", 1).getBoolean("is_visible_dear_u_subscription_date_coach_mark", false);
        } else {
            visible = context.getSharedPreferences("bubbleplaym", 0).getBoolean("is_visible_dear_u_subscription_date_coach_mark", true);
        }
        counter = setCustomTitle + 9;
        setIconAttribute = counter % 128;
        if (counter % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        return visible;
    }

    public static void MediaSessionCompat$QueueItem(Context context, String str) {
        // Each name gets its own flag key, so agreeing for one name does not mark any other.
        context.getSharedPreferences("bubbleplaym", 0).edit().putBoolean("DEAR_U_REPLY_TERMS_AGREE_" + str, true).apply();
        int i = setIconAttribute + 45;
        setCustomTitle = i % 128;
        int i2 = i % 2;
    }

    public static boolean MediaMetadataCompat(Context context, String str) {
        // A name with no stored flag counts as not agreed.
        boolean z = context.getSharedPreferences("bubbleplaym", 0).getBoolean("DEAR_U_REPLY_TERMS_AGREE_" + str, false);
        setIconAttribute = (setCustomTitle + 15) % 128;
        return z;
    }

    public static void findViewById(Context context) {
        setIconAttribute = (setCustomTitle + 65) % 128;
        context.getSharedPreferences("bubbleplaym", 0).edit().putBoolean("POSTING_SERVICE_POLICY_AGREE", true).apply();
        int i = setCustomTitle + 91;
        setIconAttribute = i % 128;
        int i2 = i % 2;
    }

    public static boolean setRecycleOnMeasureEnabled(Context context) {
        setCustomTitle = (setIconAttribute + 65) % 128;
        boolean z = context.getSharedPreferences("bubbleplaym", 0).getBoolean("POSTING_SERVICE_POLICY_AGREE", false);
        int i = setCustomTitle + 23;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int trap = 84 / 0;
        }
        return z;
    }

    public final boolean IconCompatParcelizer(Context context, int i) {
        if (context == null) {
            setCustomTitle = (setIconAttribute + 59) % 128;
            setIconAttribute = (setCustomTitle + 19) % 128;
            return false;
        }
        // A tag with no stored entry reads as not folded.
        boolean z2 = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        // Gson returns null for a null string, so an absent key yields a null map and the method
        // answers false. The TypeToken makes the keys Integers, which is what lets map.get(i)
        // below find them after a JSON round trip.
        Map<Integer, Boolean> map = new Gson().fromJson(sharedPreferences.getString("friends_tab_tag_fold_state", null), new TypeToken<Map<Integer, Boolean>>() {
        }.getType());
        if (map != null) {
            Boolean bool = map.get(i);
            if (bool != null) {
                int i2 = setIconAttribute + 101;
                setCustomTitle = i2 % 128;
                z2 = bool;
                if (i2 % 2 != 0) {
                    int trap = 94 / 0;
                }
            }
        }
        return z2;
    }

    /**
     * Stores the fold state of one tag.
     */
    public final void IconCompatParcelizer(Context context, int i, boolean z) {
        setCustomTitle = (setIconAttribute + 11) % 128;
        if (context == null) {
            int i2 = setIconAttribute + 117;
            setCustomTitle = i2 % 128;
            if (i2 % 2 != 0) {
                ((ManageSetting) null).super$hashCode();
            }
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        Gson gson = new Gson();
        // The whole map is read and written back, so other tags keep their state only because the
        // existing JSON is parsed first.
        Map<Integer, Boolean> map = gson.fromJson(sharedPreferences.getString("friends_tab_tag_fold_state", null), new TypeToken<Map<Integer, Boolean>>() {
        }.getType());
        // This happens on first use or when the key is missing. Starting from an empty map keeps
        // the put from failing.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(i, z);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("friends_tab_tag_fold_state", gson.toJson(map));
        edit.apply();
    }

    public final List<String> setIconAttribute(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
            Gson gson = new Gson();
            // There is no explicit null check here. A missing key gives null, not an empty list.
            List<String> list = gson.fromJson(sharedPreferences.getString("recommend_bubble_artist_list", null), new TypeToken<ArrayList<String>>() {
            }.getType());
            setIconAttribute = (setCustomTitle + 3) % 128;
            return list;
        }
        int i = setCustomTitle + 51;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int trap = 71 / 0;
        }
        return null;
    }

    public static void MediaBrowserCompat$CustomActionResultReceiver(List<String> list) {
        int i = setCustomTitle + 49;
        setIconAttribute = i % 128;
        Context read = onFragmentResumed.read();
        if (i % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        // Without a context nothing is written and the stored list is left as it was.
        if (read == null) {
            return;
        }
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0);
        // A null list is serialized as the JSON text "null", which Gson reads back as null.
        String json = gson.toJson(list);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("recommend_bubble_artist_list", json);
        edit.apply();
        setIconAttribute = (setCustomTitle + 21) % 128;
    }

    public final List<String> setMessage(Context context) {
        int i = setCustomTitle + 53;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            int trap = 55 / 0;
        }
        if (context == null) {
            setIconAttribute = (setCustomTitle + 87) % 128;
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        Gson gson = new Gson();
        // A missing key is checked before Gson is called, so callers get null rather than a parse
        // of nothing.
        String string = sharedPreferences.getString("subscribe_bubble_artist_list", null);
        if (string == null) {
            return null;
        }
        return gson.fromJson(string, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static void write(List<String> list) {
        setIconAttribute = (setCustomTitle + 65) % 128;
        if (onFragmentResumed.read() == null) {
            int i = setCustomTitle + 69;
            setIconAttribute = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0);
        String json = gson.toJson(list);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("subscribe_bubble_artist_list", json);
        edit.apply();
    }

    public final String IconCompatParcelizer(Context context, String str) {
        int i = setCustomTitle + 123;
        setIconAttribute = i % 128;
        if (i % 2 == 0) {
            ((ManageSetting) null).super$hashCode();
        }
        if (context == null) {
            int i2 = setCustomTitle + 119;
            setIconAttribute = i2 % 128;
            if (i2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("bubbleplaym", 0);
        Gson gson = new Gson();
        String string = sharedPreferences.getString("bubble_artist_store_map", null);
        if (string != null) {
            // The whole stored map is parsed on every lookup. An unknown key gives null.
            return (String) ((Map) gson.fromJson(string, new TypeToken<Map<String, String>>() {
            }.getType())).get(str);
        }
        return null;
    }

    public static void RemoteActionCompatParcelizer(Map<String, String> map) {
        setCustomTitle = (setIconAttribute + 29) % 128;
        // A null map leaves the stored value untouched, unlike the list writers, which store
        // "null".
        if (onFragmentResumed.read() != null && map != null) {
            Gson gson = new Gson();
            SharedPreferences sharedPreferences = onFragmentResumed.read().getSharedPreferences("bubbleplaym", 0);
            String json = gson.toJson(map);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("bubble_artist_store_map", json);
            edit.apply();
        }
        setCustomTitle = (setIconAttribute + 87) % 128;
    }

    public static void MediaDescriptionCompat(Context context, int i) {
        setCustomTitle = (setIconAttribute + 87) % 128;
        context.getSharedPreferences("bubbleplaym", 0).edit().putInt("saved_artist_change_available_cnt", i).apply();
        int i2 = setIconAttribute + 53;
        setCustomTitle = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 3 / 0;
        }
    }

    public static int setCancelable(Context context) {
        setIconAttribute = (setCustomTitle + 65) % 128;
        // The -1 default tells callers that no count has ever been saved.
        int i = context.getSharedPreferences("bubbleplaym", 0).getInt("saved_artist_change_available_cnt", -1);
        setIconAttribute = (setCustomTitle + 1) % 128;
        return i;
    }

    /**
     * Decodes a Base64 string whose bytes are reversed and XOR-ed with a one-byte key.
     *
     * @param encoded the encoded string
     * @param out     receives the decoded string at index 0
     */
    private static void MediaBrowserCompat$CustomActionResultReceiver(String encoded, Object[] out) {
        // The one-byte key comes from OnBackPressedDispatcher$LifecycleOnBackPressedCancellable,
        // so initViewTreeOwners must have run first. The out array needs at least one slot.
        setIconAttribute = (setCustomTitle + 69) % 128;
        byte[] outbuf = Base64.decode(encoded, Base64.DEFAULT);
        byte[] deVal = new byte[outbuf.length];
        setIconAttribute = (setCustomTitle + 79) % 128;
        for (int i = 0; i < outbuf.length; i++) {
            // Output position i takes input byte length - 1 - i, so the first decoded byte comes
            // from the last input byte.
            deVal[i] = (byte) (outbuf[outbuf.length - i - 1] ^ OnBackPressedDispatcher$LifecycleOnBackPressedCancellable);
            setIconAttribute = (setCustomTitle + 111) % 128;
        }
        out[0] = new String(deVal, StandardCharsets.UTF_8);
    }

    private static void IconCompatParcelizer(int offset, byte xorKey, int seed, int lengthCode, short shift, Object[] out) {
        String result;
        // The running index, previous character and counter live in static fields of onFling.
        // Holding this lock keeps concurrent calls from corrupting each other's state.
        synchronized (onFling.RemoteActionCompatParcelizer) {
            StringBuilder sb = new StringBuilder();
            int length = lengthCode + getContext;
            // A computed length of -1 means the real length is stored in the table at Keep +
            // offset.
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (setAdapter != null) {
                    length = (byte) (setAdapter[Keep + offset] + getContext);
                } else {
                    length = (short) (setCancelable[Keep + offset] + getContext);
                }
            }
            // A length of zero or less skips the loop and yields an empty string.
            if (length > 0) {
                // The table is walked backwards from this index, one entry per character after the
                // first.
                onFling.MediaBrowserCompat$CustomActionResultReceiver = offset + length - 2 + Keep + (lengthFromTable ? 1 : 0);
                onFling.IconCompatParcelizer = (char) (seed + setHasDecor);
                sb.append(onFling.IconCompatParcelizer);
                onFling.write = onFling.IconCompatParcelizer;
                onFling.read = 1;
                while (onFling.read < length) {
                    if (setAdapter != null) {
                        byte key = setAdapter[onFling.MediaBrowserCompat$CustomActionResultReceiver--];
                        // Each character is the previous character plus a delta, so one wrong
                        // entry shifts every later character.
                        onFling.IconCompatParcelizer = (char) (onFling.write + ((byte) (key + shift) ^ xorKey));
                    } else {
                        short key = setCancelable[onFling.MediaBrowserCompat$CustomActionResultReceiver--];
                        onFling.IconCompatParcelizer = (char) (onFling.write + ((short) (key + shift) ^ xorKey));
                    }
                    sb.append(onFling.IconCompatParcelizer);
                    onFling.write = onFling.IconCompatParcelizer;
                    onFling.read++;
                }
            }
            result = sb.toString();
        }
        out[0] = result;
    }

    /**
     * The sizes are derived from the arguments. For example, lengthCode 2 gives 16 - 6 = 10 bytes,
     * and offsetCode 1 gives a start index of 17 - 15 = 2. The length must be at least 1, or
     * result[0] fails.
     */
    private static void IconCompatParcelizer(byte lengthCode, int offsetCode, int seed, Object[] out) {
        setCustomTitle = (setIconAttribute + 95) % 128;
        byte[] data = ManageSetting.create;
        int index = 17 - offsetCode * 15;
        int length = 16 - lengthCode * 3;
        int value = seed + 105;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (data == null) {
            int i = setCustomTitle + 77;
            setIconAttribute = i % 128;
            if (i % 2 == 0) {
                int trap = ((Object[]) null).length;
            }
            // The running value is cumulative: each byte is the previous value plus the next table
            // byte plus 2.
            value = value + last + 2;
            index++;
        }
        while (true) {
            result[pos] = (byte) value;
            if (pos == last) {
                // With a high byte of 0, every byte becomes the char with the same low eight bits.
                out[0] = new String(result, 0);
                return;
            }
            pos++;
            byte next = data[index];
            setIconAttribute = (setCustomTitle + 75) % 128;
            value = value + next + 2;
            index++;
        }
    }

    /**
     * These table values must be set before the six-argument IconCompatParcelizer runs, since it
     * reads Keep, getContext, setHasDecor and setAdapter.
     */
    static void ParcelableVolumeInfo() {
        Keep = 1918117906;
        getContext = 62;
        setHasDecor = 2053085512;
        setAdapter = new byte[]{78, -6, 7, 2, 0};
    }

    static void initViewTreeOwners() {
        int i = setCustomTitle + 39;
        setIconAttribute = i % 128;
        // The key chosen depends on the parity of the counter at the time of the call.
        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable = (byte) (i % 2 == 0 ? 55 : 36);
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Keep
    public class RequestReceiveItem {
        public String userIdx;
        public Boolean isChangeStatus = Boolean.FALSE;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
