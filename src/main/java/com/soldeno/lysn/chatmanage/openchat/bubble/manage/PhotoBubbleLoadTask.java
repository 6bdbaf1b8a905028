/*
 * Converts a batch of picked media items into image chat messages on a background thread and
 * returns them as one list. Each item goes through ChatRoomManager2.createImageTalkFromUri with
 * the send index given at construction, and its pung value is copied onto the message when it has
 * one. The activity is held weakly, and the work is bracketed by onLoading(true) before and
 * onLoading(false) after, followed by onLoaded with the list.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage;

import android.app.Activity;
import android.os.AsyncTask;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.tools.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoBubbleLoadTask extends AsyncTask<ArrayList<MediaItem>, ChatMessage, ArrayList<ChatMessage>> {
    public interface PhotoLoadListener{
        void onLoading(boolean loading);
        void onLoaded(List<ChatMessage> talks);
    }

    private final WeakReference<BaseActivity> activityRef;
    private final int index;
    private PhotoLoadListener listener;

    public PhotoBubbleLoadTask(BaseActivity activity, int index, PhotoLoadListener listener) {
        activityRef = new WeakReference<>(activity);
        this.index = index;
        this.listener = listener;
    }

    @Override
    protected ArrayList<ChatMessage> doInBackground(ArrayList<MediaItem>... arrayLists) {
        final BaseActivity activity = activityRef.get();
        if (AppUtils.isActivityInvalid(activity) || arrayLists == null || arrayLists.length <= 0) {
            // This null is passed to onLoaded unchanged, so listeners must handle a null list.
            return null;
        }

        ArrayList<MediaItem> ays = arrayLists[0];

        ArrayList<ChatMessage> ret = new ArrayList<>();
        // Items whose message comes back null are dropped, so the result keeps input order but can
        // be shorter: three items with a failure on the second give a list of two.
        for (int i = 0; i < ays.size(); i++) {
            MediaItem item = ays.get(i);
            boolean isGif = item.isGif();
            String subPath = item.getPath();

            // GIFs always use index 0
            int sendIndex = (isGif) ? 0 : index;
            ChatMessage chatMessage = ChatRoomManager2.getOrCreate(activity).createImageTalkFromUri(activity, null, subPath, sendIndex, true);
            if (null != chatMessage) {
                if (item.isPung()) {
                    chatMessage.setPung(item.getPung());
                }

                ret.add(chatMessage);
            }
        }
        return ret;
    }

    @Override
    protected void onPostExecute(ArrayList<ChatMessage> result) {
        Activity activity = activityRef.get();
        // Returning here skips both listener calls, so an earlier onLoading(true) is never matched
        // by onLoading(false).
        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (null != listener) {
            listener.onLoading(false);
        }

        if (null != listener){
            listener.onLoaded(result);
        }
    }


    @Override
    protected void onPreExecute() {
        Activity activity = activityRef.get();
        if (null == activity || activity.isFinishing()) {
            return;
        }

        super.onPreExecute();

        if (null != listener) {
            listener.onLoading(true);
        }
    }
}
