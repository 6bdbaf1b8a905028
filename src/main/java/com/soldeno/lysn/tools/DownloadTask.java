/*
 * doInBackground runs off the main thread. It opens a cache editor keyed by md5(filePath), streams
 * the HTTP response body for filePath into the editor's file, and commits it. It returns false if
 * the cache is missing, the entry cannot be edited, or anything throws. onPostExecute then runs on
 * the main thread, clears the downloader's entries for url, and reports the result to the
 * listeners registered for it.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads one video into VideoDownloader's disk cache, under the MD5 of its full URL, then tells
 * every listener waiting for url.
 */
class DownloadTask extends AsyncTask<Void, Void, Boolean> {
    final VideoDownloader downloader;
    final Context context;
    /**
     * filePath is what gets fetched and hashed into the cache key, while url keys the downloader's
     * listener and task entries.
     */
    final String filePath;
    final String url;

    DownloadTask(VideoDownloader downloader, Context context, String filePath, String url) {
        this.downloader = downloader;
        this.context = context;
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        DiskLruCache cache = downloader.diskCache;
        if (cache == null) return false;
        DiskLruCache.Editor editor = null;
        HttpURLConnection connection = null;
        try {
            editor = cache.edit(VideoDownloader.md5(filePath));
            // DiskLruCache.edit returns null while another edit of the same key is open, so a
            // parallel download of the same file reports failure.
            if (editor == null) return false;
            File target = editor.getFile(0);
            connection = (HttpURLConnection) new URL(filePath).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // After a commit this does nothing. Otherwise it drops the partly written file, so no
            // incomplete entry stays in the cache.
            if (editor != null) editor.abortUnlessCommitted();
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // The list is taken before removeListeners and removeTask run. Each non-null callback then
        // gets the Boolean result, and if no list was registered, nothing is reported.
        ArrayList<VideoDownloader.DownloadCallback> callbacks = downloader.listeners.get(url);
        downloader.removeListeners(url);
        downloader.removeTask(url);
        if (callbacks == null) return;
        for (VideoDownloader.DownloadCallback callback : callbacks) {
            if (callback != null) callback.onResult(success);
        }
    }
}
