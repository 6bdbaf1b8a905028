/*
 * Receives FileDownloadTask events for one FileDownloadDialog and forwards them. Progress goes to
 * the bar and, in media mode, to the notification; errors go to onFailed; a finished download goes
 * to the task that stores the file. It holds the dialog, the cache file being filled and the media
 * Uri made in startDownload.
 */
package com.soldeno.lysn.moim.ui;

import android.net.Uri;

import com.soldeno.lysn.tools.FileDownloadTask;

import java.io.File;

class TransferCallback implements FileDownloadTask.DownloadListener {
    final FileDownloadDialog dialog;
    final File file;
    final Uri uri;

    TransferCallback(FileDownloadDialog dialog, File file, Uri uri) {
        this.dialog = dialog;
        this.file = file;
        this.uri = uri;
    }

    @Override
    public void onProgress(float progress) {
        if (dialog.viewDestroyed) return;

        // progress is treated as a fraction, and the cast truncates; for example, 0.456 gives 45.
        int pct = (int) (progress * 100f);
        dialog.showProgress(pct);
        if (dialog.mode == 0) {
            dialog.updateNotification(pct, uri);
        }
    }

    @Override
    public void onCancelled2() {

    }

    @Override
    public void onError(int code) {
        if ((dialog.viewDestroyed) || (dialog.dismissed)) return;
        // The code is stored on the dialog so onFailed reports it.
        dialog.resultCode = code;
        if (dialog.listener != null) dialog.listener.onFailed(dialog.resultCode);
        dialog.playCloseAnimation(true);
    }

    @Override
    public void onFinished(boolean success) {
        if ((dialog.viewDestroyed) || (dialog.getActivity() == null)) return;

        if (success) {
            if (dialog.mode == 1) {
                //성공 콜백 받았을 경우 파일 저장처리 (Public)
                if (dialog.dismissed) return;
                new ExportToDownloadsTask(TransferCallback.this).execute(file);
            } else if (dialog.mode == 0) {
                //성공 콜백 받았을 경우 파일 저장처리 (Media)
                new SaveToMediaTask(TransferCallback.this).execute(file);
            }
        } else {
            // An unsuccessful finish is reported as a cancel, not a failure, and the dialog closes
            // silently.
            if (dialog.listener != null) dialog.listener.onCancelled();
            dialog.playCloseAnimation(true);
        }
    }
}
