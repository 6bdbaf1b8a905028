package com.soldeno.lysn.chatmanage;

import android.content.Context;
import android.net.Uri;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;

/** After the upload limit check, a video that may be sent is sent as a talk of the open room. */
class VideoUploadCallback implements AppUtils.ResultCallback {
    final ChatRoomActivity activity;
    final Context context;
    final Uri uri;

    VideoUploadCallback(ChatRoomActivity activity, Context context, Uri uri) {
        this.activity = activity;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void onResult(boolean isAvailable) {
        if (!isAvailable || activity.isDestroyed()) {
            return;
        }
        ChatMessage talk = ChatRoomManager2.getOrCreate(context).createVideoTalkFromUri(context, activity.getRoomIdx(), uri, true);
        activity.sendMessage3(talk);
    }
}
