/*
 * Fetches video files per URL through one shared instance that checks a DiskLruCache in a "videos"
 * cache directory before starting a DownloadTask. loadVideo records the callback under its URL and
 * then calls startDownload, which continues only for the first callback waiting on that URL. The
 * cache key is the MD5 of a path built by AppPreferences.buildProfileFilePath; on a hit every
 * waiting callback is removed and told success. On a miss a DownloadTask is queued unless one is
 * already pending for the URL. The lock and initializing flag make cache lookups wait until
 * initDiskCache has run.
 */
package com.soldeno.lysn.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.Logger;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.soldeno.lysn.contacts.AppPreferences;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoDownloader {
    public interface DownloadCallback {
        void onResult(boolean isSuccess);
    }
    File cacheDir;
    DiskLruCache diskCache;

    /**
     * Each byte is masked with 0xFF to get 0..255 and padded to two hex digits, so byte -1 gives
     * "ff" and 10 gives "0a"; the result is twice as long as the input.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1)
                sb.append('0');
            sb.append(hex);
        }
        return sb.toString();
    }

    public static VideoDownloader instance;

    public static void loadVideo(Context context, String url, DownloadCallback listener) {
        VideoDownloader.instance = VideoDownloader.getInstance(context);
        VideoDownloader.instance.addListener(url, listener);
        VideoDownloader.instance.startDownload(url, context);
    }

    public static File getVideoDir(Context context, String dirName) {
        String path;
        // The external cache directory is used when storage is mounted or not removable and that
        // directory exists; otherwise the app's internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !AppUtils.isExternalStorageRemovable()) {
            if (AppUtils.getExternalCacheDirectory(context) != null) {
                path = AppUtils.getExternalCacheDirectory(context).getPath();
            } else {
                path = context.getCacheDir().getPath();
            }
        } else {
            path = context.getCacheDir().getPath();
        }

        // The directory is not created here; initDiskCache calls mkdirs on it.
        return new File(path + File.separator + dirName);
    }


    /**
     * The first call creates the instance and opens its cache; later calls return that instance
     * and ignore the context they pass.
     */
    public static VideoDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoDownloader();
            instance.initDiskCache(context);
        }
        return instance;
    }

    public static VideoDownloader obtain(Context context) {
        if (instance == null) {
            instance = getInstance(context);
        }
        return instance;
    }


    /**
     * initializing starts true, so any getCachedFile call made before initDiskCache finishes waits
     * on lock.
     */
    final Object lock = new Object();
    private boolean initializing = true;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static long getUsableSpace(File path) {
        return path.getUsableSpace();
    }


    public void initDiskCache(Context context) {
        synchronized (lock) {
            // The cache is opened only if none exists yet or the previous one was closed.
            if (diskCache == null || diskCache.isClosed()) {
                File cacheDir = VideoDownloader.getVideoDir(context, "videos");
                this.cacheDir = cacheDir;
                if (cacheDir != null) {
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    long usableSpace = getUsableSpace(this.cacheDir);
                    // 1024 * 1024 * 100 is 104,857,600 bytes. usableSpace is only checked for
                    // being above zero; the cache is always opened with this fixed limit.
                    final long DISK_CACHE_SIZE = 1024 * 1024 * 100;
                    if (usableSpace > DISK_CACHE_SIZE) {
                        usableSpace = DISK_CACHE_SIZE;
                    } else {
                        // Below the cap, the directory's current size is added so that space
                        // already held by cached files counts as available.
                        usableSpace += FileDownloadTask.getDirectorySize(this.cacheDir);
                    }
                    if (usableSpace > 0) {
                        try {
                            // App version 1 with one value per entry, so each entry's file is
                            // named hash + ".0" inside cacheDir.
                            diskCache = DiskLruCache.open(cacheDir, 1, 1, DISK_CACHE_SIZE);
                        } catch (IOException e) {
                            Logger.logInfo("VideoDownLoader", "initDiskCache - " + e);
                        }
                    }
                }
            }
            // Cleared even if opening failed, so waiting threads are released; diskCache may then
            // be null, and lookups return null.
            initializing = false;
            lock.notifyAll();
        }
    }



    /**
     * Both maps are keyed by URL; pendingTasks is created lazily in putTask, and the remove
     * methods tolerate keys that are absent.
     */
    HashMap<String, AsyncTask<Void, Void, Boolean>> pendingTasks;
    HashMap<String, ArrayList<DownloadCallback>> listeners = new HashMap<>();
    void putTask(String url, AsyncTask<Void, Void, Boolean> downloadTask) {
        if (pendingTasks == null) {
            pendingTasks = new HashMap<>();
        }
        // An existing task for the URL is kept and the new one is ignored.
        if (false == pendingTasks.containsKey(url)) {
            pendingTasks.put(url, downloadTask);
        }
    }

    /**
     * Callbacks are appended in arrival order, and the same callback can be added more than once.
     */
    void addListener(String url, DownloadCallback listener) {
        if (listeners.containsKey(url) == false) {
            ArrayList<DownloadCallback> arrayList = new ArrayList<>();
            arrayList.add(listener);
            listeners.put(url, arrayList);
        } else {
            listeners.get(url).add(listener);
        }
    }

    void removeListeners(String url) {
        if (listeners != null && listeners.containsKey(url)) {
            listeners.remove(url);
        }
    }


    void removeTask(String url) {
        if (pendingTasks != null && pendingTasks.containsKey(url)) {
            pendingTasks.remove(url);
        }
    }


    void startDownload(final String url, final Context context) {
        // only the first listener for a url starts a download
        if (listeners == null || listeners.containsKey(url) == false || listeners.get(url).size() >= 2) {
            return;
        }
        // getCachedFile may block here until the disk cache has finished initializing.
        String filePath = AppPreferences.buildProfileFilePath(context, url);
        File file = getCachedFile(filePath);
        if (file != null && file.exists()) {
            ArrayList<DownloadCallback> callbacks = listeners.get(url);
            // The map entry is removed before notifying, so the loop runs over a list no longer
            // reachable from listeners.
            removeListeners(url);
            for (DownloadCallback callback : callbacks) {
                callback.onResult(true);
            }
            return;
        }
        // A download already running for this URL will serve the new callback.
        if (pendingTasks != null && pendingTasks.containsKey(url)) {
            return;
        }
        AsyncTask<Void, Void, Boolean> downloadTask = new DownloadTask(VideoDownloader.this, context, filePath, url);
        putTask(url, downloadTask);
        // The serial executor runs downloads one at a time, in submission order.
        downloadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    /**
     * Hashes the platform-default-charset bytes; if MD5 is unavailable, the decimal
     * String.hashCode is used as the key.
     */
    public static String md5(String s) {
        String hashed;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(s.getBytes());
            hashed = toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            hashed = String.valueOf(s.hashCode());
        }

        return hashed;

    }

    public File getCachedFile(String filePath) {
        File file = null;
        String hash = md5(filePath);
        synchronized (lock) {
            // The loop re-checks the flag after every wake-up; an interrupt is swallowed and
            // waiting continues.
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {
                }
            }

            try {
                // A non-null snapshot means the cache holds a committed entry for this key.
                if (diskCache != null && diskCache.get(hash) != null) {
                    file = new File(cacheDir, hash + ".0");
                    if (file != null && file.exists()) {
                        return file;
                    }
                }

            } catch (IOException e) {
                Logger.logInfo("VideoDownLoader", "getVideoFileFromDiskCache - " + e);
            }
        }
        // This can return a File that does not exist if the entry is present but its file is
        // missing; startDownload checks exists() itself.
        return file;
    }


}
