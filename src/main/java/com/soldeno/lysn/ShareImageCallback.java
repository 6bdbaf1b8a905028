/*
 * Finishes a profile image share for downloadProfileImage. When the loader hands over an existing
 * file, it is copied into the target file, the listener is told, and the share chooser opens.
 * Otherwise a FileDownloadTask fetches the path from the bucket, and ShareImageDownloadListener
 * reads this object's fields to finish the same steps.
 */
package com.soldeno.lysn;

import android.content.Context;

import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.io.File;

class ShareImageCallback implements ProfileImageLoader.FileCallback
{
    final File targetFile;
    final AppUtils.FileLoadListener listener;
    final Context context;
    final String filePath;
    final String bucketName;

    ShareImageCallback(File targetFile, AppUtils.FileLoadListener listener, Context context, String filePath, String bucketName) {
        this.targetFile = targetFile;
        this.listener = listener;
        this.context = context;
        this.filePath = filePath;
        this.bucketName = bucketName;
    }

    @Override
    public void onFileReady(File file) {
        if (file != null && file.exists()) {
            // The image is copied into the target file before sharing, so the chooser always gets
            // the file created by createMediaFile.
            ImageUtils.copyFile(file.getPath(), this.targetFile.getPath());
            if (this.listener != null) {
                this.listener.onLoaded();
            }

            AppUtils.shareImage(this.context, this.targetFile);
        } else {
            // not available locally: download it first, then share
            (new FileDownloadTask(this.context, new ShareImageDownloadListener(this))).execute(new String[]{this.filePath, this.bucketName});
        }

    }
}
