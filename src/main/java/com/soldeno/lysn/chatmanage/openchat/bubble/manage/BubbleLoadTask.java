/*
 * Turns one content Uri into a video chat message off the main thread and reports progress to a
 * SingleLoadListener. onPreExecute signals loading true, doInBackground asks ChatRoomManager2 to
 * build the message, and onPostExecute signals loading false and then hands over the message if
 * one was built. The activity is held weakly and checked at every step, and if it has gone or is
 * finishing that step's callbacks are skipped.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.manage;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;

import java.lang.ref.WeakReference;

public class BubbleLoadTask extends AsyncTask<Uri, Void, ChatMessage> {
    public interface SingleLoadListener{
        void onLoading(boolean loading);
        void onLoaded(ChatMessage chatMessage);
    }

    private final WeakReference<BaseActivity> activityRef;
    SingleLoadListener listener;

    public BubbleLoadTask(BaseActivity activity, SingleLoadListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    protected ChatMessage doInBackground(Uri... uris) {
        BaseActivity activity = activityRef.get();
        // Only uris[0] is used and any further Uris are ignored; a null result from here means
        // onLoaded is never called.
        if (null == activity || activity.isFinishing() || uris == null || uris.length <= 0 ){
            return null;
        }

        ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(activity);
        Uri subUri = uris[0];
        ChatMessage chatMessage = manager.createVideoTalkFromUri(activity, null, subUri, true);
        return chatMessage;
    }

    @Override
    protected void onPostExecute(ChatMessage chatConvert) {
        Activity activity = activityRef.get();
        // When the activity is gone, onLoading(false) is not sent either, so a listener that got
        // onLoading(true) stays in its loading state.
        if (null == activity || activity.isFinishing()){
            return;
        }

        if (null != listener){
            listener.onLoading(false);
        }

        if (chatConvert == null){
            return;
        }

        if (null != listener){
            listener.onLoaded(chatConvert);
        }
    }

    @Override
    protected void onPreExecute() {
        Activity activity = activityRef.get();
        if (null == activity || activity.isFinishing()){
            return;
        }
        super.onPreExecute();

        if (null != listener){
            listener.onLoading(true);
        }
    }
}
