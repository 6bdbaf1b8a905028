/*
 * Handles a download started by downloadApk. Success passes the cached file to CopyFileTask, and
 * an error stores the code and marks the URL as failed. Every outcome is ignored once the dialog
 * is dismissed.
 */
package com.soldeno.lysn;

import com.soldeno.lysn.tools.FileDownloadTask;

import java.io.File;

class SaveDownloadCallback implements FileDownloadTask.DownloadListener {
    final SaveProgressDialog dialog;
    final SaveProgressDialog.SaveItem item;
    final File file;
    final String url;

    SaveDownloadCallback(SaveProgressDialog dialog, SaveProgressDialog.SaveItem item, File file, String url) {
        this.dialog = dialog;
        this.item = item;
        this.file = file;
        this.url = url;
    }

    @Override
    public void onProgress(float v) {
        dialog.updateProgress((int)(v * 100f));
    }

    @Override
    public void onFinished(boolean success) {
        if (dialog.dismissed) {
            return;
        }
        if (success) {
            // The export runs in the background, and CopyFileTask advances the index itself when
            // it finishes.
            new CopyFileTask(this).execute(file);
        } else {
            dialog.index++;
            dialog.saveNext();
        }
    }

    @Override
    public void onError(int err) {
        if (dialog.dismissed) {
            return;
        }
        dialog.errorCode = err;
        dialog.recordFailure(url);
        dialog.index++;
        dialog.saveNext();
    }

    @Override
    public void onCancelled2() {
    }
}
