/*
 * Copies a finished download from the cache into the media-store Uri that was created before the
 * download started, then reports to the dialog's listener. It is started only by
 * TransferCallback.onFinished in mode 0. doInBackground runs on a worker thread and onPostExecute
 * on the main thread, which reads the dialog's package-private state through the callback.
 */
package com.soldeno.lysn.moim.ui;

import android.net.Uri;
import android.os.AsyncTask;

import com.soldeno.lysn.tools.FileDownloadTask;

import java.io.File;

class SaveToMediaTask extends AsyncTask<File, Void, Uri> {
    final TransferCallback callback;

    SaveToMediaTask(TransferCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Uri doInBackground(File... files) {
        File cachedFile = files[0];
        // A failed copy (copyToUri gives -1 only on success) returns null, reported as a failure.
        if (callback.dialog.copyToUri(cachedFile, callback.uri) != -1) return null;
        return callback.uri;
    }

    @Override
    protected void onPostExecute(final Uri uri) {
        if ((callback.dialog.viewDestroyed) || (callback.dialog.getActivity() == null)) return;
        if (callback.dialog.dismissed) return;
        // On failure, it cancels the progress notification, reports resultCode through onFailed
        // and closes silently.
        if (uri == null) {
            callback.dialog.dismissNotification();
            if (callback.dialog.listener != null) callback.dialog.listener.onFailed(callback.dialog.resultCode);
            callback.dialog.playCloseAnimation(true);
            return;
        }
        // On success, it marks the notification complete, asks for a media scan of fileName, hands
        // the Uri to onFileReady, then closes according to closeAfterDone.
        callback.dialog.notifyDownloadComplete(uri);
        FileDownloadTask.scanMediaFiles(callback.dialog.getActivity(), callback.dialog.fileName);
        if (callback.dialog.listener != null) {
            callback.dialog.listener.onFileReady(uri);
        }

        if (!callback.dialog.closeAfterDone) {
            callback.dialog.dismissAllowingStateLoss();
        } else {
            callback.dialog.playCloseAnimation(false);
        }
    }
}
