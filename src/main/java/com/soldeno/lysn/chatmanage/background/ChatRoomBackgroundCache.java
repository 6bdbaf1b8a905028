/*
 * Keeps one process-wide copy of the chat room background list, which is read from the bundled
 * asset background_pattern.json and parsed with Gson on an AsyncTask. loadItems fills two static
 * fields: the list in file order and a map keyed by each item's own index. Callers read them
 * through the getters once their LoadCallback fires. The default and alternate item accessors fall
 * back to built-in palettes when the list is missing or too short, so they never return null.
 */
package com.soldeno.lysn.chatmanage.background;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.tools.AppUtils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 배경화면 아이템 정보를 메모리에 캐시하고 관리하는 유틸리티 클래스.
 */
public class ChatRoomBackgroundCache {
    /**
     * Parsed items in file order. Null until a background load finishes, and an empty list if the
     * asset could not be read.
     */
    private static volatile List<ChatRoomBackgroundItem> itemList;
    /**
     * The same items keyed by getIndex(). The index is a value stored in each item and is not its
     * list position, so stored preferences use these keys.
     */
    private static volatile HashMap<Integer, ChatRoomBackgroundItem> itemsByIndex;

    public static HashMap<Integer, ChatRoomBackgroundItem> getItemsByIndex() {
        return itemsByIndex;
    }

    public static List<ChatRoomBackgroundItem> getItemList() {
        return itemList;
    }

    /**
     * Returns the first list entry. If nothing is cached, or that entry is null, it returns a
     * fresh item with black text colours in #AARRGGBB form.
     */
    public static ChatRoomBackgroundItem getDefaultItem() {
        ChatRoomBackgroundItem item = null;
        if (itemList != null && !itemList.isEmpty())
            item = itemList.get(0);
        if (item == null) {
            item = new ChatRoomBackgroundItem();
            item.setTextColor("#000000");
            item.setDisableTextColor("#4c000000");
            item.setTextDateColor("#4c000000");
            item.setTextUnReadCountColor("#b3000000");
            item.setTextTimeLineColor("#80000000");
            item.setTimeLineDividerColor("#1a000000");
            item.setTimeLineIconColor("#000000");
        }
        return item;
    }

    /**
     * Returns the asset's text, or null when the asset cannot be opened. A failure while closing
     * the stream is ignored after the contents have been read.
     */
    private static String readPatternJson(Context context) {
        String contents = null;
        InputStream contentIs = null;
        AssetManager am = context.getAssets();
        try {
            contentIs = am.open("background_pattern.json");
        } catch (IOException ignored) {
        }
        if (contentIs != null) {
            contents = AppUtils.readStream(contentIs);
            try {
                contentIs.close();
            } catch (IOException ignored) {
            }
        }
        return contents;
    }

    /**
     * Returns the third list entry when the list has more than two items. Otherwise it returns a
     * fresh item with white text colours.
     */
    public static ChatRoomBackgroundItem getAltItem() {
        ChatRoomBackgroundItem item = null;
        if (itemList != null && itemList.size() > 2)
            item = itemList.get(2);
        if (item == null) {
            item = new ChatRoomBackgroundItem();
            item.setTextColor("#ffffff");
            item.setDisableTextColor("#4dffffff");
            item.setTextDateColor("#4dffffff");
            item.setTextUnReadCountColor("#b3ffffff");
            item.setTextTimeLineColor("#80ffffff");
            item.setTimeLineDividerColor("#1affffff");
            item.setTimeLineIconColor("#ffffff");
        }
        return item;
    }

    /**
     * 아이템 리스트를 비동기로 로드합니다. 캐시가 이미 있으면 즉시 콜백 호출.
     */
    public static void loadItems(Activity activity, LoadCallback callback) {
        // The cache only counts as loaded when both fields are set. In that case the callback runs
        // at once on the caller's thread instead of after a task.
        if (itemList != null && itemsByIndex != null) {
            if (callback != null) callback.onLoaded();
            return;
        }

        new LoadItemsTask(activity, callback).execute();
    }

    public interface LoadCallback {
        void onLoaded();
    }

    private static class LoadItemsTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Activity> activityRef;
        private LoadCallback callback;

        LoadItemsTask(Activity activity, LoadCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... nothing) {
            // If the activity is gone, nothing is parsed and both fields stay null, so a later
            // loadItems call tries again.
            if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed())
                return null;

            HashMap<Integer, ChatRoomBackgroundItem> byIndex = new HashMap<>();
            List<ChatRoomBackgroundItem> list = new ArrayList<>();

            String contents = readPatternJson(activityRef.get());
            // A missing asset still stores an empty list and map. Later loadItems calls then
            // return at once with no items.
            if (contents != null) {
                list = ChatRoomManager2.getGson().fromJson(contents, new TypeToken<List<ChatRoomBackgroundItem>>() {
                }.getType());
                // When two items share an index, the later one replaces the earlier in the map,
                // while the list keeps both.
                for (ChatRoomBackgroundItem item : list) {
                    byIndex.put(item.getIndex(), item);
                }
            }
            // The map is published before the list. loadItems needs both to be non-null before it
            // treats the cache as ready.
            ChatRoomBackgroundCache.itemsByIndex = byIndex;
            ChatRoomBackgroundCache.itemList = list;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the UI thread. The callback is dropped if the task was cancelled or the
            // activity has been destroyed meanwhile.
            if (isCancelled()) return;
            if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed())
                return;
            if (callback != null) callback.onLoaded();
        }
    }
}
