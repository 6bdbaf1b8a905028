package com.soldeno.lysn;

import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;

import java.io.File;

/**
 * Receives the result of the fallback FileDownloadTask started by ShareImageCallback. On success
 * it finds the downloaded file in the download cache by its path, copies it into the callback's
 * target file, tells the listener, and opens the share chooser. Download errors reach the
 * listener's onError.
 */
class ShareImageDownloadListener implements FileDownloadTask.DownloadListener
{
    final ShareImageCallback callback;

    ShareImageDownloadListener(ShareImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelled2() {
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onFinished(boolean result) {
        if (result) {
            // The downloaded file is found by the original profile path, not by a URL.
            File cachedFile = FileDownloadTask.getCachedFile(this.callback.context, this.callback.filePath);
            if (cachedFile.exists()) {
                ImageUtils.copyFile(cachedFile.getPath(), this.callback.targetFile.getPath());
                if (this.callback.listener != null) {
                    this.callback.listener.onLoaded();
                }

                AppUtils.shareImage(this.callback.context, this.callback.targetFile);
            }
        }

    }

    @Override
    public void onError(int errorCode) {
        if (this.callback.listener != null) {
            this.callback.listener.onError(errorCode);
        }

    }
}
