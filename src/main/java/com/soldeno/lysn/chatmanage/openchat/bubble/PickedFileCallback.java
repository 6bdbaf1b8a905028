package com.soldeno.lysn.chatmanage.openchat.bubble;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.tools.AppUtils;

/**
 * After the upload limit check, a file that may be sent shows the loading view and is copied and
 * made a talk by PickedFileTask.
 */
class PickedFileCallback implements com.soldeno.lysn.AppUtils.ResultCallback {
    final ArtistBubbleManageActivity activity;
    final Uri uri;
    final FileInfo fileInfo;

    PickedFileCallback(ArtistBubbleManageActivity activity, Uri uri, FileInfo fileInfo) {
        this.activity = activity;
        this.uri = uri;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onResult(boolean isAvailable) {
        if (!isAvailable || AppUtils.isActivityInvalid(activity)) {
            return;
        }
        if (activity.roomViews.getContentView() != null) {
            activity.roomViews.getContentView().setVisibility(View.VISIBLE);
        }
        new PickedFileTask(this, activity.getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
