package com.soldeno.lysn.chatmanage.openchat.bubble;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.file.FileInfo;
/**
 * Handles the result of a file pick. On success it shows the loading view and starts
 * PickedFileTask, which reads uri and fileInfo from this object.
 */
class PickedFileCallback implements AppUtils.ResultCallback {
    final ArtistBubbleManageActivity activity;
    final Uri uri;
    final FileInfo fileInfo;

    PickedFileCallback(ArtistBubbleManageActivity activity, Uri uri, FileInfo fileInfo) {
        this.activity = activity;
        this.uri = uri;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onResult(boolean success) {
        // The activity may already be finishing when the result arrives.
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) return;
        if (!success) return;
        Context context = activity.getApplicationContext();

        if (activity.roomViews.getLoadingView() != null) {
            activity.roomViews.getLoadingView().setVisibility(View.VISIBLE);
        }

        new PickedFileTask(this, context).execute();
    }

}
