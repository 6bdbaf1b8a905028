/*
 * Copies a file that is already in the cache into the app's external Downloads folder, then
 * reports the resulting file Uri to the dialog's listener and closes the dialog. The constructor
 * reads the folder from the dialog's activity on the calling thread. doInBackground checks the
 * path and copies on a worker thread. onPostExecute runs on the main thread and rechecks the
 * dialog's flags before touching it.
 */
package com.soldeno.lysn.moim.ui;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.soldeno.lysn.tools.ImageUtils;

import java.io.File;
import java.io.IOException;

class ExportToDownloadsTask extends AsyncTask<File, Void, Uri> {
    final TransferCallback callback;
    final File publicDir;

    ExportToDownloadsTask(TransferCallback callback) {
        this.callback = callback;
        this.publicDir = callback.dialog.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    protected Uri doInBackground(File... files) {
        File cachedFile = files[0];
        File downloadDir = resolveDownloadFile(publicDir, callback.dialog.fileName);
        // Null when fileName resolves outside the downloads folder or the copy fails; the listener
        // then gets a null uri.
        if (downloadDir == null) return null;
        // The code treats -1 from copyFile as success; any other code gives a null Uri.
        if (ImageUtils.copyFile(cachedFile.getPath(), downloadDir.getPath()) != -1) return null;
        return Uri.fromFile(downloadDir);
    }

    /**
     * Joins name onto the folder and keeps the result only if its canonical path lies strictly
     * below the folder's canonical path. So "../x.pdf" or an empty name returns null.
     */
    private static File resolveDownloadFile(File downloadsDir, String name) {
        File base = new File(String.valueOf(downloadsDir));
        File target = new File(base.getPath() + File.separator + name);
        try {
            String basePath = base.getCanonicalPath();
            if (target.getCanonicalPath().startsWith(basePath + File.separator)) {
                return target;
            }
        } catch (IOException e) {
            // not resolvable
        }
        return null;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if ((callback.dialog.viewDestroyed) || (callback.dialog.getActivity() == null)) return;
        if (callback.dialog.dismissed) return;
        if (callback.dialog.listener != null) {
            callback.dialog.listener.onFileReady(uri);
        }
        // When closeAfterDone is set, the dialog ends with the check-mark animation; otherwise it
        // is dismissed at once.
        if (!callback.dialog.closeAfterDone) {
            callback.dialog.dismissAllowingStateLoss();
        } else {
            callback.dialog.playCloseAnimation(false);
        }
    }
}
