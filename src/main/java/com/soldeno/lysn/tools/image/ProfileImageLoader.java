/*
 * Loads profile images into ImageViews through Glide, and downloads files either as one stream or
 * as several byte ranges fetched in parallel. Each profile loader picks a thumbnail or full-image
 * key, treats null, empty or "no_thumbnail" as absent and shows a default drawable, then turns the
 * key into a load path with AppPreferences.buildProfileFilePath and builds a circle or
 * rounded-border request. downloadToStream splits larger content into parts, and each part runs as
 * a RangeDownloadTask on the shared EXECUTOR and writes a file in the chat file directory. It
 * waits until every part's listener reports back, then copies the part files in order into the
 * caller's stream. Other helpers read files from Glide's cache, hash URLs with MD5 and resolve
 * cache directories.
 */
package com.soldeno.lysn.tools.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.repository.AppConfig;
import com.soldeno.lysn.AppRequestBuilder;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;

public class ProfileImageLoader {
    /**
     * Bounded to 128 waiting tasks, so the pool below grows past its 4 core threads only once this
     * queue is full.
     */
    private static final BlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue<>(128);
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "Glide AsyncTask #" + this.counter.getAndIncrement());
        }
    };
    /**
     * Runs 4 threads normally and up to 20 when the queue is full; extra threads end after 1 idle
     * second. When all 20 threads are busy and 128 tasks wait, DiscardOldestPolicy drops the
     * oldest queued task without running it, so that task's listener is never called.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(4, 20, 1, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY, new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Clears Glide's in-memory cache for the stored context when run; a null context does nothing.
     */
    static class ClearDiskCacheTask implements Runnable {
        final Context appContext;

        ClearDiskCacheTask(Context context) {
            this.appContext = context;
        }

        public void run() {
            if (this.appContext != null) {
                GlideUtils.getGlide(this.appContext).clearMemory();
            }
        }
    }

    /**
     * Runs downloadImage in doInBackground so the blocking Glide waits stay off the calling
     * thread; alsoPreload is passed on as the isMobileHtml flag.
     */
    static class DownloadImageTask extends AsyncTask<Void, Void, Void> {
        final boolean alsoPreload;
        final Context context;
        final String html;
        final String key;

        DownloadImageTask(Context context, String key, String html, boolean alsoPreload) {
            this.context = context;
            this.key = key;
            this.html = html;
            this.alsoPreload = alsoPreload;
        }

        protected Void doInBackground(Void... args) {
            ProfileImageLoader.downloadImage(this.context, this.key, this.html, this.alsoPreload);
            return null;
        }
    }

    /**
     * Downloads validLength bytes starting at offset into saveFileName in the chat file directory.
     * The Integer result is the number of bytes written, or 0 on error or cancellation, and
     * onPostExecute reports it to the listener.
     */
    static class RangeDownloadTask extends AsyncTask<Void, Void, Integer> {
        final Context context;
        final DownloadListener listener;
        final long offset;
        final String saveFileName;
        final String url;
        final long validLength;

        RangeDownloadTask(Context context, String url, long offset, long validLength, String saveFileName, DownloadListener listener) {
            this.context = context;
            this.url = url;
            this.offset = offset;
            this.validLength = validLength;
            this.saveFileName = saveFileName;
            this.listener = listener;
        }

        protected Integer doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            long fileSize = 0;
            try {
                File destination = FileDownloadTask.getChatFileDir(this.context);
                File saveFile = new File(destination, this.saveFileName);
                // Removes any file left under this name so the part starts empty.
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                URL url = new URL(this.url);
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // A Range header is sent only for a nonzero offset, and its end is inclusive:
                // offset 4096 and validLength 4096 give "bytes=4096-8191". For offset 0 the whole
                // resource is requested, and the loop stops itself once validLength bytes are
                // written.
                if (this.offset > 0) {
                    urlConnection.setRequestProperty("Range", "bytes=" + this.offset + "-" + ((this.offset + this.validLength) - 1));
                }
                bis = new BufferedInputStream(urlConnection.getInputStream());
                bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                byte[] buffer = new byte[8192];
                fileSize = 0;
                long percent = 0;
                do {
                    int len = bis.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    // Never write past the end of the requested range
                    if (fileSize + ((long) len) > this.validLength) {
                        // Trims the last chunk to the range: with fileSize 4000, len 8192 and
                        // validLength 4096, len becomes 8192 - (12192 - 4096) = 96, so fileSize
                        // ends at exactly 4096.
                        len -= ((fileSize + ((long) len)) - this.validLength);
                    }
                    fileSize += len;
                    bos.write(buffer, 0, len);
                    if (percent != ((fileSize * 100) / this.validLength)) {
                        percent = (fileSize * 100) / this.validLength;
                    }
                    // A listener that returns true stops the part. The connection and streams are
                    // closed and the partial file is renamed to a ".$$$" name and deleted.
                    // Returning 0 makes onPostExecute call onFailure.
                    if (this.listener != null && this.listener.onProgress(fileSize, this.validLength)) {
                        urlConnection.disconnect();
                        bos.close();
                        bis.close();
                        if (saveFile.exists()) {
                            File toFile = new File(destination, this.saveFileName + ".$$$");
                            saveFile.renameTo(toFile);
                            saveFile.delete();
                            toFile.delete();
                        }
                        return Integer.valueOf(0);
                    }
                } while (fileSize < this.validLength);
                urlConnection.disconnect();
                try {
                    bos.close();
                    bis.close();
                } catch (IOException e) {
                }
                return Integer.valueOf((int) fileSize);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a failed connection or missing directory, is logged and
                // reported as 0 bytes, which means failure.
                return Integer.valueOf(0);
            } finally {
                // Runs on every return path; streams already closed above are closed again, and
                // IOExceptions from closing are ignored.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                try {
                    if (bos != null) {
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        /**
         * AsyncTask runs this on the main thread. A positive size means success and is passed with
         * this task's offset. Zero covers errors, cancellation and an empty response alike, and
         * each ends in onFailure.
         */
        protected void onPostExecute(Integer size) {
            if (this.listener == null) {
                return;
            }
            if (size.intValue() > 0) {
                this.listener.onSuccess(this.offset, size.intValue());
            } else {
                this.listener.onFailure();
            }
        }
    }

    /**
     * onProgress is called from the worker thread after each write and returns true to stop the
     * download; onSuccess and onFailure come later from onPostExecute.
     */
    public interface DownloadListener {
        boolean onProgress(long progress, long total);

        void onFailure();

        void onSuccess(long offset, long size);
    }

    public interface FileCallback {
        void onFileReady(File file);
    }

    /**
     * Receives the total bytes so far across all parts and returns true to cancel the whole
     * download.
     */
    public interface ProgressListener {
        boolean onProgress(long downloaded, long total);
    }

    /**
     * Loads a drawable resource id through the circle transform with the clr_bk_10 stroke colour.
     */
    public static void loadResourceCircle(Context context, ImageView imageView, int resourceNeededLoading) {
        int strokeColor = context.getResources().getColor(R.color.clr_bk_10);
        GlideUtils.getRequestManager(context).load(resourceNeededLoading).apply(createCircleTransform(context, strokeColor)).into(imageView);
    }

    /**
     * Center-crops first so the circle border is drawn on a square bitmap; the same drawable
     * serves as placeholder, fallback and error image.
     */
    public static com.bumptech.glide.request.BaseRequestOptions<?> createBorderedCircleTransform(float strokeWidth, int strokeColor, int defaultResource) {
        return com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new CircleBorderTransformation(strokeWidth, strokeColor))).placeholder(defaultResource).fallback(defaultResource).error(defaultResource);
    }

    public static void loadDefaultProfile(Context context, ImageView imageView) {
        loadDefaultProfileCircle(context, imageView, true);
    }

    public static void loadDefaultProfileCircle(Context context, ImageView imageView, boolean loadCircle) {
        loadDefaultProfileOrCircle(context, imageView, loadCircle, context.getResources().getColor(R.color.clr_bk_10));
    }

    /**
     * Clearing the view first cancels any earlier Glide request on it, so a late result cannot
     * replace the default image. strokeColor is a colour value here, not a resource id.
     */
    public static void loadDefaultProfileOrCircle(Context context, ImageView imageView, boolean loadCircle, int strokeColor) {
        GlideUtils.getRequestManager(context).clear(imageView);
        Integer defaultProfileImgId = Integer.valueOf(R.drawable.img_profile);
        if (loadCircle) {
            GlideUtils.getRequestManager(context).load(defaultProfileImgId).apply(createCircleTransform(context, strokeColor)).into(imageView);
        } else {
            GlideUtils.getRequestManager(context).load(defaultProfileImgId).into(imageView);
        }
    }

    /**
     * damping is used as the corner radius of the border transform. With thumbNail the thumbnail
     * key is tried and the size stays at Integer.MIN_VALUE both ways, which is Glide's
     * original-size value. Without it the thumbnail is skipped, the full image is used and the
     * size is -1 by -1. The override is applied only when isBorderCircle is set.
     */
    public static void loadOpenChatProfile(Context context, OpenChatInfo openChatInfo, ImageView imageView, boolean thumbNail, boolean isBorderCircle, int defaultImageResource, float damping) {
        if (context == null || imageView == null) {
            return;
        }
        if (openChatInfo == null) {
            GlideUtils.getRequestManager(context).load(defaultImageResource).into(imageView);
            return;
        }
        int width = Integer.MIN_VALUE;
        int height = -1;
        String url = null;
        if (thumbNail) {
            url = openChatInfo.getOpenChatProfileThumbImg();
            height = Integer.MIN_VALUE;
        } else {
            width = -1;
        }
        // An empty thumbnail key falls back to the full-image key, but the size chosen above is
        // kept.
        if ((url == null || url.isEmpty()) && openChatInfo.getOpenChatProfileImg() != null) {
            url = openChatInfo.getOpenChatProfileImg();
        }
        // "no_thumbnail" is stored in place of a key and counts as no image, as in the other
        // loaders.
        if (url == null || url.isEmpty() || "no_thumbnail".equals(url)) {
            imageView.setImageResource(defaultImageResource);
            return;
        }
        url = AppPreferences.buildProfileFilePath(context, url);
        float strokeSize = (float) context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size);
        int strokeColor = context.getResources().getColor(R.color.clr_bk_10);
        if (isBorderCircle) {
            GlideUtils.getRequestManager(context).load(url).apply(createBorderTransform(damping, strokeSize, strokeColor, defaultImageResource).override(width, height)).into(imageView);
        } else {
            GlideUtils.getRequestManager(context).load(url).apply(createBorderTransform(damping, strokeSize, strokeColor, defaultImageResource)).into(imageView);
        }
    }

    /**
     * Prefers the full-image key. If only the thumbnail key exists, it loads that at 200 by 200.
     * When a thumbnail key also exists, it is loaded at original size as Glide's thumbnail
     * request, which shows until the main image arrives. strokeColor is a colour value, passed
     * straight to createCircleTransform.
     */
    public static void loadMoimProfile(Context context, MoimUserProfile moimUserProfile, ImageView imageView, int strokeColor) {
        String url;
        int width = -1;
        int height = -1;
        if (context == null || imageView == null) {
            return;
        }
        if (moimUserProfile == null) {
            loadDefaultProfileCircle(context, imageView, true);
            return;
        }
        url = moimUserProfile.getDefaultProfilePhotoKey();
        if ((url == null || url.isEmpty()) && moimUserProfile.getDefaultProfileThumbnailPhotoKey() != null) {
            url = moimUserProfile.getDefaultProfileThumbnailPhotoKey();
            width = 200;
            height = 200;
        }
        if (url == null || url.isEmpty() || "no_thumbnail".equals(url)) {
            loadDefaultProfileCircle(context, imageView, true);
            return;
        }
        url = AppPreferences.buildProfileFilePath(context, url);
        AppRequestBuilder<Drawable> builder = GlideUtils.getRequestManager(context).load(url).apply(createCircleTransform(context, strokeColor)).override(width, height);
        // The thumbnail key is read again here, so when the main request already uses the
        // thumbnail, the same path serves as its thumbnail too.
        url = moimUserProfile.getDefaultProfileThumbnailPhotoKey();
        if (!(url == null || url.isEmpty() || "no_thumbnail".equals(url))) {
            url = AppPreferences.buildProfileFilePath(context, url);
            // The single-argument override sets width and height both to original size.
            builder.thumbnail(GlideUtils.getRequestManager(context).load(url).apply(createCircleTransform(context, strokeColor).override(Integer.MIN_VALUE)));
        }
        builder.into(imageView);
    }

    public static void loadUserProfile(Context context, RequestManager glideApp, String roomIdx, String userIdx, ImageView imageView, boolean loadCircle, boolean changeLoadSize) {
        // Passes the resource id R.color.clr_bk_10, which loadUserProfileWithManager resolves with
        // getColor.
        loadUserProfileWithManager(context, glideApp, roomIdx, userIdx, imageView, loadCircle, changeLoadSize, R.color.clr_bk_10);
    }

    /**
     * Tries sources in order. An open-chat profile in the given room comes first, and a moim room
     * without one shows the default image. Next comes the global UserInfo, where an unknown or
     * dropped-out user gets the default. strokeColor is a colour resource id. changeLoadSize picks
     * original size; otherwise the size is -1 by -1.
     */
    public static void loadUserProfileWithManager(Context context, RequestManager glideApp, String roomIdx, String userIdx, ImageView imageView, boolean loadCircle, boolean changeLoadSize, int strokeColor) {
        if (context == null || userIdx == null || imageView == null) {
            return;
        }
        // roomIdx may be null or unknown to ChatRoomManager2; both cases skip the room checks and
        // go straight to the global user lookup.
        if (roomIdx != null && ChatRoomManager2.getOrCreate(context).getRoomInfo(roomIdx) != null) {
            RoomInfo roomInfo = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomIdx);
            if (!(roomInfo.getOpenChatInfo() == null || roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx) == null)) {
                loadOpenChatUserProfileWithColor(context, roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx), imageView, loadCircle, strokeColor);
                return;
            } else if (roomInfo.isMoimRoom()) {
                loadDefaultProfileOrCircle(context, imageView, loadCircle, context.getResources().getColor(strokeColor));
                return;
            }
        }
        UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
        if (userInfo == null || userInfo.isDropOut()) {
            loadDefaultProfileOrCircle(context, imageView, loadCircle, context.getResources().getColor(strokeColor));
            return;
        }
        int width = Integer.MIN_VALUE;
        int height = -1;
        if (changeLoadSize) {
            height = Integer.MIN_VALUE;
        } else {
            width = -1;
        }
        String url = userInfo.getDefaultProfileThumbnailPhotoKey();
        // The thumbnail key is preferred. The full-image fallback is limited to 200 by 200 only
        // when changeLoadSize is set.
        if ((url == null || url.isEmpty()) && userInfo.getDefaultProfilePhotoKey() != null) {
            url = userInfo.getDefaultProfilePhotoKey();
            if (changeLoadSize) {
                width = 200;
                height = 200;
            }
        }
        if (url == null || "no_thumbnail".equals(url) || url.isEmpty()) {
            loadDefaultProfileOrCircle(context, imageView, loadCircle, context.getResources().getColor(strokeColor));
            return;
        }
        url = AppPreferences.buildProfileFilePath(context, url);
        if (loadCircle) {
            // Circle loads use the circle transform's placeholder; plain loads use the gray
            // background drawable as placeholder, error and fallback. Both use the caller's
            // RequestManager, not GlideUtils'.
            glideApp.load(url).apply((com.bumptech.glide.request.BaseRequestOptions) createCircleTransform(context, context.getResources().getColor(strokeColor))).override(width, height).into(imageView);
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) glideApp.load(url).placeholder(R.drawable.dontalk_gray_ee_background)).error(R.drawable.dontalk_gray_ee_background)).fallback(R.drawable.dontalk_gray_ee_background)).override(width, height)).into(imageView);
        }
    }

    public static void loadOpenChatUserProfile(Context context, OpenChatUserProfile openChatUserProfile, ImageView imageView) {
        loadOpenChatUserProfileCircled(context, openChatUserProfile, imageView, true);
    }

    public static void loadOpenChatUserProfileCircled(Context context, OpenChatUserProfile openChatUserProfile, ImageView imageView, boolean loadCircle) {
        loadOpenChatUserProfileWithColor(context, openChatUserProfile, imageView, true, R.color.clr_bk_10);
    }

    /**
     * Prefers the thumbnail key at original size and falls back to the full image at 200 by 200.
     * strokeColor is a colour resource id, resolved once into strokeColorRes.
     */
    public static void loadOpenChatUserProfileWithColor(Context context, OpenChatUserProfile openChatUserProfile, ImageView imageView, boolean loadCircle, int strokeColor) {
        if (context == null || imageView == null) {
            return;
        }
        if (openChatUserProfile == null) {
            // A null profile gets the default image with the fixed clr_bk_10 stroke, not the given
            // strokeColor.
            loadDefaultProfileCircle(context, imageView, loadCircle);
            return;
        }
        int strokeColorRes = context.getResources().getColor(strokeColor);
        String url = openChatUserProfile.getThumbKey();
        int height = Integer.MIN_VALUE;
        int width = Integer.MIN_VALUE;
        if ((url == null || url.isEmpty()) && openChatUserProfile.getImageKey() != null) {
            url = openChatUserProfile.getImageKey();
            width = 200;
            height = 200;
        }
        if (url == null || url.isEmpty() || "no_thumbnail".equals(url)) {
            loadDefaultProfileOrCircle(context, imageView, loadCircle, strokeColorRes);
            return;
        }
        url = AppPreferences.buildProfileFilePath(context, url);
        // The non-circle options give the gray background drawable as placeholder, error and
        // fallback, matching loadUserProfileWithManager's plain path.
        com.bumptech.glide.request.BaseRequestOptions<?> options = loadCircle ? createCircleTransform(context, strokeColorRes) : new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.dontalk_gray_ee_background).error(R.drawable.dontalk_gray_ee_background).fallback(R.drawable.dontalk_gray_ee_background);
        GlideUtils.getRequestManager(context).load(url).override(width, height).apply(options).into(imageView);
    }

    /**
     * Same key choice as loadOpenChatUserProfileWithColor (thumbnail at original size, else full
     * image at 200 by 200), always drawn as a circle with the default stroke colour.
     */
    public static void loadMoimProfileCircle(Context context, MoimUserProfile moimUserProfile, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        if (moimUserProfile == null) {
            loadDefaultProfileCircle(context, imageView, true);
            return;
        }
        int height = Integer.MIN_VALUE;
        int width = Integer.MIN_VALUE;
        String url = moimUserProfile.getDefaultProfileThumbnailPhotoKey();
        if ((url == null || url.isEmpty()) && moimUserProfile.getDefaultProfilePhotoKey() != null) {
            url = moimUserProfile.getDefaultProfilePhotoKey();
            width = 200;
            height = 200;
        }
        if (url == null || url.isEmpty() || "no_thumbnail".equals(url)) {
            loadDefaultProfileCircle(context, imageView, true);
            return;
        }
        url = AppPreferences.buildProfileFilePath(context, url);
        com.bumptech.glide.request.BaseRequestOptions<?> options = createDefaultCircleTransform(context);
        GlideUtils.getRequestManager(context).load(url).apply(options).override(width, height).into(imageView);
    }

    /**
     * Uses no room, so only the global UserInfo is consulted, and loads a circle at original size.
     */
    public static void loadProfileImage(Context context, String userIdx, ImageView imageView) {
        loadUserProfile(context, GlideUtils.getRequestManager(context), null, userIdx, imageView, true, true);
    }

    public static void loadUserProfileImage(Context context, String roomIdx, String userIdx, ImageView imageView) {
        loadUserProfile(context, GlideUtils.getRequestManager(context), roomIdx, userIdx, imageView, true, true);
    }

    /**
     * Runs on AsyncTask's default executor, not on EXECUTOR; null context, key or downloadHtml
     * does nothing.
     */
    public static void downloadImageAsync(Context context, String key, String downloadHtml, boolean isMobileHtml) {
        if (context != null && key != null && downloadHtml != null) {
            new DownloadImageTask(context, key, downloadHtml, isMobileHtml).execute(new Void[0]);
        }
    }

    /**
     * Blocks the calling thread until each Glide load completes, so it runs on a worker thread
     * such as DownloadImageTask's. The first load stores the source data of GlideKeyModel(key,
     * downloadHtml) in Glide's disk cache. If isMobileHtml is set, a second load fetches
     * downloadHtml itself as a model. A failure in the first load is only logged and does not stop
     * the second.
     */
    public static void downloadImage(Context context, String key, String downloadHtml, boolean isMobileHtml) {
        if (context != null && key != null && downloadHtml != null) {
            try {
                GlideUtils.getRequestManager(context).load(new GlideKeyModel(key, downloadHtml)).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).submit().get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            if (isMobileHtml) {
                try {
                    GlideUtils.getRequestManager(context).load(downloadHtml).submit().get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each byte is masked with 255 to get 0-255 and written as two lowercase hex digits: byte -1
     * becomes "ff" and byte 10 becomes "0a". An empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                buffer.append('0');
            }
            buffer.append(hex);
        }
        return buffer.toString();
    }

    public static void clearDiskCache(Context appContext) {
        // Starts a new thread on each call; the task clears Glide's memory cache, not its disk
        // cache.
        new Thread(new ClearDiskCacheTask(appContext)).start();
    }

    public static void downloadFileRange(Context context, String url, long offset, long validLength, String saveFileName, DownloadListener listener) {
        // Runs on the shared EXECUTOR, so several parts of one download fetch at the same time.
        new RangeDownloadTask(context, url, offset, validLength, saveFileName, listener).executeOnExecutor(EXECUTOR, new Void[0]);
    }

    /**
     * Returns contentLength when the content is written or the download is cancelled. It returns
     * -2 when the server answers 404 or 403 and -3 on an IOException, including a malformed URL or
     * a missing part file. The MD5 of the URL plus a millisecond timestamp names the part files.
     */
    public static long downloadToStream(Context context, String url, String tag, OutputStream outputStream, ProgressListener listener) {
        String fileKey = md5(url);
        HttpsURLConnection httpsConnection = null;
        HttpURLConnection httpConnection = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        try {
            URL downloadUrl = new URL(url);
            // getResponseCode sends the request, so the status is checked before any body is read;
            // the scheme decides which connection type is opened.
            if (url != null && url.startsWith("https://")) {
                httpsConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(downloadUrl.openConnection());
                if (httpsConnection.getResponseCode() == 404 || httpsConnection.getResponseCode() == 403) {
                    httpsConnection.disconnect();
                    return -2L;
                }
            } else {
                httpConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(downloadUrl.openConnection());
                if (httpConnection.getResponseCode() == 404 || httpConnection.getResponseCode() == 403) {
                    httpConnection.disconnect();
                    return -2L;
                }
            }
            final long contentLength = httpsConnection != null ? AppUtils.getContentLength(httpsConnection) : AppUtils.getContentLength(httpConnection);
            int partCount = 1;
            int splitCount;
            // Parts: 1 up to 100 KB (102400 bytes), 4 above that, and 8 above 500 KB (512000
            // bytes). The split applies only when a tag is given and
            // AppConfig.splitDownloadEnabled is set; otherwise there is one part. One part is
            // read as a single stream, with no progress calls.
            if (contentLength > 102400L) {
                splitCount = 4;
                if (contentLength > 512000L) {
                    splitCount = 8;
                }
            } else {
                splitCount = 1;
            }
            if (tag != null && AppConfig.splitDownloadEnabled) {
                partCount = splitCount;
            }
            // A single part is copied byte by byte through the buffered streams, and the part
            // files are skipped entirely.
            if (partCount == 1) {
                bis = httpsConnection != null
                        ? new BufferedInputStream(httpsConnection.getInputStream())
                        : new BufferedInputStream(httpConnection.getInputStream());
                bos = new BufferedOutputStream(outputStream);
                while (true) {
                    int read = bis.read();
                    if (read == -1) {
                        break;
                    }
                    bos.write(read);
                }
                return contentLength;
            }
            // Part sizes are rounded up to a multiple of 1 KB
            long partSize = contentLength / partCount;
            long remainder = partSize % 1024L;
            if (remainder > 0L) {
                partSize += 1024L - remainder;
                int count = (int) (contentLength / partSize);
                partCount = contentLength % partSize > 0L ? count + 1 : count;
            } else if (contentLength % partSize > 0L) {
                partCount++;
            }
            // pendingParts holds parts not yet reported done. progressMap holds bytes written per
            // part for overall progress. A non-empty cancelled list means the caller asked to
            // stop.
            final ArrayList<String> pendingParts = new ArrayList<>();
            final HashMap<String, Long> progressMap = new HashMap<>();
            final ArrayList<String> cancelled = new ArrayList<>();
            // The timestamp keeps part names of two calls for the same URL apart.
            String timestamp = String.valueOf(System.currentTimeMillis());
            for (int i = 0; i < partCount; i++) {
                final String partName = fileKey + "_" + timestamp + "_" + String.valueOf(i);
                pendingParts.add(partName);
                progressMap.put(partName, 0L);
                // i * partSize is computed as long. Part 0 sends no Range header and reads from
                // the start, stopping at partSize.
                downloadFileRange(context, url, i * partSize, partSize, partName, new DownloadListener() {
                    @Override
                    public void onFailure() {
                        // Failed parts are removed as well, so the wait below ends even when a
                        // part fails.
                        pendingParts.remove(partName);
                    }

                    @Override
                    public boolean onProgress(long progress, long total) {
                        // Once any part has been cancelled, every other part stops at its next
                        // progress call.
                        if (cancelled.size() > 0) {
                            return true;
                        }
                        if (listener != null) {
                            progressMap.put(partName, progress);
                            long downloaded = 0L;
                            // Sums all parts' latest counts. With parts at 4096, 8192 and 0 bytes,
                            // the caller sees 12288 out of contentLength.
                            for (String key : progressMap.keySet()) {
                                downloaded += progressMap.get(key);
                            }
                            boolean cancel = listener.onProgress(downloaded, contentLength);
                            if (cancel) {
                                // tag is never null here, because splitting requires a tag, so the
                                // list becomes non-empty.
                                cancelled.add(tag);
                            }
                            return cancel;
                        }
                        return false;
                    }

                    @Override
                    public void onSuccess(long offset, long size) {
                        pendingParts.remove(partName);
                    }
                });
            }
            // Wait until every part is finished; on cancellation discard the part files
            do {
                try {
                    // Polls every 10 ms; pendingParts shrinks only in onSuccess or onFailure,
                    // which AsyncTask calls from onPostExecute.
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A cancelled download returns contentLength, not an error code, after its part
                // files are renamed and deleted.
                if (cancelled.size() > 0) {
                    File partDir = FileDownloadTask.getChatFileDir(context);
                    for (int i = 0; i < partCount; i++) {
                        String partName = fileKey + "_" + timestamp + "_" + String.valueOf(i);
                        File partFile = new File(partDir, partName);
                        if (partFile.exists()) {
                            partFile.renameTo(new File(partDir, partName + ".$$$"));
                            partFile.delete();
                        }
                    }
                    return contentLength;
                }
            } while (pendingParts.size() != 0);
            // Parts are copied in index order so their bytes line up with the offsets they were
            // fetched from; each part file is deleted once copied.
            File partDir = FileDownloadTask.getChatFileDir(context);
            bos = new BufferedOutputStream(outputStream);
            for (int i = 0; i < partCount; i++) {
                File partFile = new File(partDir, fileKey + "_" + timestamp + "_" + String.valueOf(i));
                FileInputStream fis = new FileInputStream(partFile);
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = fis.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    bos.write(buffer, 0, read);
                }
                fis.close();
                partFile.delete();
            }
            return contentLength;
        } catch (IOException e) {
            return -3L;
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (httpsConnection != null) {
                httpsConnection.disconnect();
            }
            try {
                if (bos != null) {
                    bos.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static com.bumptech.glide.request.BaseRequestOptions<?> createDefaultCircleTransform(Context context) {
        return createCircleTransform(context, context.getResources().getColor(R.color.clr_bk_10));
    }

    /**
     * Uses the comm_stroke_size dimension as border width and the circle placeholder drawable for
     * placeholder, fallback and error.
     */
    public static com.bumptech.glide.request.BaseRequestOptions<?> createCircleTransform(Context context, int strokeColor) {
        return createBorderedCircleTransform((float) context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size), strokeColor, R.drawable.place_holder_circle_clr_bk_10);
    }

    /**
     * Center-crops, then rounds all four corners with the given radius and draws a border of
     * strokeWidth in strokeColor.
     */
    public static com.bumptech.glide.request.BaseRequestOptions<?> createBorderTransform(float radius, float strokeWidth, int strokeColor, int defaultResource) {
        return com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(radius, RoundedCornersTransformation.CornerType.ALL, strokeWidth, strokeColor))).placeholder(defaultResource).fallback(defaultResource).error(defaultResource);
    }

    /**
     * Returns the 32-digit lowercase hex MD5 of the text's default-charset bytes. If MD5 is
     * unavailable, it returns the decimal String.hashCode instead.
     */
    public static String md5(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes());
            return bytesToHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * Uses the internal cache directory when external storage is not mounted and is removable.
     * Otherwise it uses the external cache directory, or the internal one if that is null. Only
     * the path is built; nothing is created on disk.
     */
    public static File getCacheFile(Context context, String uniqueName) {
        if (context == null) {
            return null;
        }
        String cachePath;
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            cachePath = context.getCacheDir().getPath();
        } else {
            File efi = getExternalCacheDirOrNull(context);
            if (efi != null) {
                cachePath = efi.getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    public static String getHttpCacheDir(Context context) {
        // Builds the "http" subfolder path under the directory chosen by getCacheFile.
        return getCacheFile(context, "http").getPath();
    }

    public static File getExternalCacheDirOrNull(Context context) {
        if (context == null) {
            return null;
        }
        return context.getExternalCacheDir();
    }

    /**
     * onlyRetrieveFromCache means Glide answers only from what it has already cached and never
     * fetches; the callback gets that cached file or null. A null context or url also reports null
     * at once.
     */
    public static void downloadFile(Context context, String url, FileCallback callback) {
        if (context == null || url == null) {
            if (callback != null) {
                callback.onFileReady(null);
            }
            return;
        }
        GlideUtils.getRequestManager(context).downloadOnly().load(url).apply(new com.bumptech.glide.request.RequestOptions().onlyRetrieveFromCache(true)).into(new com.bumptech.glide.request.target.SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> glideAnimation) {
                if (callback != null) {
                    callback.onFileReady(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFileReady(null);
                }
            }
        });
    }

    /**
     * Blocking form of downloadFile, so it must not run on the main thread. It also returns null
     * when the load fails or the cached file no longer exists.
     */
    public static File downloadFileSync(Context context, String url) {
        if (context == null || url == null) {
            return null;
        }
        File file = null;
        try {
            file = GlideUtils.getRequestManager(context).downloadOnly().load(url).apply(new com.bumptech.glide.request.RequestOptions().onlyRetrieveFromCache(true)).submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        if (file == null || !file.exists()) {
            return null;
        }
        return file;
    }
}
