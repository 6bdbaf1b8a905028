/*
 * Runs after PickedFileCallback has shown the content view. It copies the picked uri into the chat
 * file directory on a background thread. On the main thread it hides that view, builds a file talk
 * from the copied path and adds it to the activity's sending talks.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.domains.BubbleManageTalkInfo;
import com.soldeno.lysn.tools.FileDownloadTask;

class PickedFileTask extends AsyncTask<Void, Void, String> {
    final PickedFileCallback callback;
    final Context appContext;

    PickedFileTask(PickedFileCallback callback, Context appContext) {
        this.callback = callback;
        this.appContext = appContext;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // A null uri skips the copy and yields a null path, which is still passed to
        // createFileTalk.
        if (callback.uri != null) {
            return com.soldeno.lysn.tools.AppUtils.copyUriToDirectory(appContext, callback.uri, FileDownloadTask.getChatFileDir(appContext).getPath());
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String filePath) {
        // The view is hidden before any null check, so it clears even when no talk is produced.
        if (callback.activity.roomViews.getContentView() != null) {
            callback.activity.roomViews.getContentView().setVisibility(View.GONE);
        }
        ChatMessage chatMessage = ChatRoomManager2.getOrCreate(callback.activity).createFileTalk(appContext, null, filePath, callback.fileInfo);

        if (chatMessage == null) return;

        // A talk is added only when both the created message and the picked fileInfo are non-null.
        if (callback.fileInfo != null) {
            callback.activity.addSendingTalk3(new BubbleManageTalkInfo(chatMessage));
        }
    }
}
