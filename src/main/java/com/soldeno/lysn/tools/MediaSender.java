/*
 * Prepares a picture or a video as local files and uploads them with UploadManager to the profile
 * bucket named in AppPreferences. It then reports the outcome to a listener along with the names
 * and URIs it was given. Each main file is upload task 0, and its thumbnail is task 1 when the
 * thumbnail URI has a path. A result code of 10000 counts as success. For the two image senders, a
 * missing bitmap is reported as a failure posted to the main looper, and nothing is uploaded.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.soldeno.lysn.AppUtils.ProgressListener;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.upload.UploadManager;
import com.soldeno.lysn.upload.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaSender {
    /**
     * Receives the success flag with the image name and URI passed to sendImage.
     */
    public static interface OnImageSentListener{
        public void onResult5(boolean success, String imagePath, Uri imageUri);
    }

    /**
     * Receives the success flag with the media and thumbnail names and URIs passed to the sending
     * method.
     */
    public static interface OnMediaSentListener{
        public void onResult6(boolean success, String imagePath, Uri imageUri, String thumbnailPath, Uri thumbnailUri);
    }

    /**
     * Does nothing for a null path or a missing file; the result of delete is not checked.
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Empties the .profileTemp folder under the profile image cache, then writes a mutable copy of
     * the bitmap there under a name ending in the current time in milliseconds. Only the latest
     * temp image from this method stays. Returns the path, or null for a null bitmap.
     */
    public static String saveTempImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(ProfileImageLoader.getHttpCacheDir(context), ".profileTemp");
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (dir.isDirectory()) {
                String[] files = dir.list();
                for (int i=0;i<files.length;i++){
                    File tempFile = new File(dir, files[i]);
                    tempFile.delete();
                }
            }
        }

        String savePath = dir.getPath() + "/.tempImage" + String.valueOf(System.currentTimeMillis());
        ImageUtils.saveBitmap(bitmap.copy(bitmap.getConfig(), true), savePath, false, false);

        return savePath;
    }

    public static void sendImage(Context context, final Bitmap bitmap, final String saveImageName, final Uri saveImageUri, final OnImageSentListener listener) {
        if (bitmap == null) {
            // Posting to the main looper makes the failure arrive later and on the main thread,
            // even when this method is called from it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null){
                        listener.onResult5(false, saveImageName, saveImageUri);
                    }
                }
            });
            return;
        }

        // The bitmap is scaled to fit 1920 by 1920 and written to the path of saveImageUri, which
        // is the file that gets uploaded.
        ImageUtils.saveBitmap(ImageUtils.scaleToFitSize(bitmap, 1920f, 1920f), saveImageUri.getPath(), false, false);
        String bucket = AppPreferences.getInstance().getAwsProfileBucket();

        List<UploadTask> files = new ArrayList<>();
        files.add(new UploadTask(0, saveImageName, saveImageUri.getPath(), bucket, true, false));
        // Success is reported only when UploadManager's result code is 10000; progress updates are
        // ignored.
        UploadManager.uploadFilesAsync(context, files, false, new ProgressListener() {
            @Override
            public void onResult(String key, int result) {
                if (listener != null){
                    listener.onResult5(result == 10000, saveImageName, saveImageUri);
                }
            }

            @Override
            public void onProgressPercentage(String key, long percentage) {

            }
        });
    }

    /**
     * Saves a 200-pixel-wide thumbnail and a 1280-pixel-wide main image, then uploads both and
     * reports the outcome with all four names and URIs.
     */
    public static void sendImageWithThumbnail(Context context, final Bitmap bitmap, final String saveImageName, final Uri saveImageUri, final String saveThumbnailName, final Uri saveThumbnailUri, final OnMediaSentListener listener) {
        if (bitmap == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null){
                        listener.onResult6(false, saveImageName, saveImageUri, saveThumbnailName, saveThumbnailUri);
                    }
                }
            });
            return;
        }


        /**-----------------------------------------------------------------------------
         * 전송 시작
         */
        Bitmap imageBitmap = AppUtils.scaleBitmapSquare(bitmap);

        // When the AppUtils result is null, the original bitmap is scaled for both files.
        if (imageBitmap != null){
            // the thumbnail is made from the narrower of the original and the converted bitmap
            Bitmap thumbnailBitmap = bitmap.getWidth() < imageBitmap.getWidth() ? bitmap : imageBitmap;
            ImageUtils.saveBitmap(ImageUtils.scaleToWidth(thumbnailBitmap, 200), saveThumbnailUri.getPath(), true, true);
            ImageUtils.saveBitmap(ImageUtils.scaleToWidth(imageBitmap, 1280), saveImageUri.getPath(), false, false);
        } else {
            ImageUtils.saveBitmap(ImageUtils.scaleToWidth(bitmap, 200), saveThumbnailUri.getPath(), true, true);
            ImageUtils.saveBitmap(ImageUtils.scaleToWidth(bitmap, 1280), saveImageUri.getPath(), false, false);
        }

        String bucket = AppPreferences.getInstance().getAwsProfileBucket();

        List<UploadTask> files = new ArrayList<>();
        files.add(new UploadTask(0, saveImageName, saveImageUri.getPath(), bucket, true, false));
        // The thumbnail is uploaded only when its URI has a non-empty path.
        if (saveThumbnailUri.getPath()!= null && !saveThumbnailUri.getPath().isEmpty()) {
            files.add(new UploadTask(1, saveThumbnailName, saveThumbnailUri.getPath(), bucket, true, true));
        }
        UploadManager.uploadFilesAsync(context, files, false, new ProgressListener() {
            @Override
            public void onResult(String key, int result) {
                if (listener != null){
                    listener.onResult6(result == 10000, saveImageName, saveImageUri, saveThumbnailName, saveThumbnailUri);
                }
            }

            @Override
            public void onProgressPercentage(String key, long percentage) {

            }
        });
    }

    /**
     * Copies the video to saveVideoUri's path and writes a thumbnail decoded from it, fitted into
     * 240 by 384. With a null source path nothing is written, but the uploads of whatever is at
     * those paths still start.
     */
    public static void sendVideoWithThumbnail(Context context, final String originVideoPath, final String saveVideoName, final Uri saveVideoUri, final String saveThumbnailName, final Uri saveThumbnailUri, final OnMediaSentListener listener) {
        if (originVideoPath != null) {
            ImageUtils.copyFile(originVideoPath, saveVideoUri.getPath());

            Bitmap videoBitmap = ImageUtils.decodeSampledBitmap(context, originVideoPath);
            videoBitmap = ImageUtils.scaleToFitSize(videoBitmap, 240.0f, 384.0f);
            ImageUtils.saveBitmap(videoBitmap, saveThumbnailUri.getPath(), true, false);
        }

        // Videos go to the same profile bucket as images.
        String bucket = AppPreferences.getInstance().getAwsProfileBucket();

        List<UploadTask> files = new ArrayList<>();
        files.add(new UploadTask(0, saveVideoName, saveVideoUri.getPath(), bucket, true, false));
        if (saveThumbnailUri.getPath() != null && !saveThumbnailUri.getPath().isEmpty()) {
            files.add(new UploadTask(1, saveThumbnailName, saveThumbnailUri.getPath(), bucket, true, true));
        }
        UploadManager.uploadFilesAsync(context, files, false, new ProgressListener() {
            @Override
            public void onResult(String key, int result) {
                if (listener != null){
                    listener.onResult6(result == 10000, saveVideoName, saveVideoUri, saveThumbnailName, saveThumbnailUri);
                }
            }

            @Override
            public void onProgressPercentage(String key, long percentage) {

            }
        });
    }
}
