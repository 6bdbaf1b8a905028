/*
 * Relays progress and the outcome of the fallback download, which starts when the profile loader
 * supplies no file, back to the progress dialog. On success the file goes to copyToTarget. On
 * failure or error the URL is recorded as failed and the dialog advances to the next item.
 */
package com.soldeno.lysn;

import com.soldeno.lysn.tools.FileDownloadTask;

class DownloadCallback implements FileDownloadTask.DownloadListener {
    final FileLoadCallback fileLoadCallback;

    DownloadCallback(FileLoadCallback fileLoadCallback) {
        this.fileLoadCallback = fileLoadCallback;
    }

    @Override
    public void onProgress(float v) {
        // The ratio runs from 0.0 to 1.0 and becomes a truncated percent, so 0.427 gives 42.
        fileLoadCallback.dialog.updateProgress((int)(v * 100f));
    }

    @Override
    public void onFinished(boolean success) {
        if (fileLoadCallback.dialog.dismissed) {
            return;
        }
        if (success) {
            fileLoadCallback.dialog.updateProgress(100);
            fileLoadCallback.dialog.copyToTarget(fileLoadCallback.file, fileLoadCallback.item);
        } else {
            fileLoadCallback.dialog.recordFailure(fileLoadCallback.url);
            fileLoadCallback.dialog.index++;
            fileLoadCallback.dialog.saveNext();
        }
    }

    @Override
    public void onError(int err) {
        SaveProgressDialog dialog = fileLoadCallback.dialog;
        if (dialog.dismissed) {
            return;
        }
        dialog.errorCode = err;
        dialog.recordFailure(fileLoadCallback.url);
        dialog.index++;
        dialog.saveNext();
    }

    @Override
    public void onCancelled2() {
    }
}
