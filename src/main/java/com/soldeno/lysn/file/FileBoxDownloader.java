/*
 * Downloads one file-box entry into the app's external cache under a name that does not collide,
 * reporting to registered listeners and the FileBoxManager singleton. startDownload picks and
 * stores the path, opens a notification and runs a FileDownloadTask. That task's inner listener
 * turns its callbacks into progress, error or finish steps. A finished download is also copied to
 * a document media Uri, and cancel stops the task and clears the notification.
 */
package com.soldeno.lysn.file;

import android.content.Context;
import android.net.Uri;

import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.FileDownloadTask.DownloadListener;
import com.soldeno.lysn.tools.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public class FileBoxDownloader {
    private String tag = "FileBoxDownloader";
    private FileInfo fileInfo = null;
    private FileDownloadTask task = null;
    Context context = null;
    int index = 0;
    /**
     * Created on the first non-null listener, so each notify method checks for null; a listener
     * added twice is called twice.
     */
    ArrayList<DownloadListener> listeners = null;
    private int progress;
    private String userKey;

    FileBoxDownloader(Context context, FileInfo fileInfo, String userKey, DownloadListener listener) {
        this.fileInfo = fileInfo;
        this.context = context;
        this.userKey = userKey;

        addListener(listener);
    }

    private void notifyCancelled() {
        if(listeners == null) {
            return;
        }

        for(DownloadListener l : listeners) {
            l.onCancelled2();
        }
    }

    /**
     * Path saving and the manager call run for both outcomes, even when no listener is registered.
     */
    private void notifyFinished(boolean isFinished) {
        FileBoxManager.getInstance().saveLocalPath(context, fileInfo, fileInfo.getLocalPath());
        FileBoxManager.getInstance().notifyDownloadComplete(context, fileInfo);

        if(listeners == null) {
            return;
        }

        for(DownloadListener l : listeners) {
            l.onFinished(isFinished);
        }
    }

    /**
     * Sends the task's result code to each listener's onError.
     */
    private void notifyProgress(int resultCode) {
        if(listeners == null) {
            return;
        }

        for(DownloadListener l : listeners) {
            l.onError(resultCode);
        }
    }

    private void notifyPercent(int percent) {
        if(listeners == null) {
            return;
        }

        for(DownloadListener l : listeners) {
            l.onProgress(percent);
        }
    }

    public void addListener(DownloadListener listener) {
        if(listener == null) {
            return;
        }

        if(listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    // Picks a file path in the external cache dir that does not exist yet, appending "(n)" to the name when needed.
    public String makeLocalFilePath() {
        if(fileInfo == null) {
            return null;
        }

        String fileName = fileInfo.getFileName();
        if(fileName == null) {
            return null;
        }

        // Keeps only the last path element, e.g. "a/b/c.txt" becomes "c.txt", so the file lands
        // directly in the cache directory.
        fileName = new File(fileName).getName();
        if(fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            return null;
        }

        // "report.final.pdf" gives base "report" and extension ".final.pdf".
        String[] split = fileName.split("\\.");
        String name = split[0];
        String extension = "";

        if(split.length > 1) {
            for (int i = 1; i < split.length; i++) {
                extension += "." + split[i];
            }
        } else {
            // split drops trailing empty parts, so for "notes." the dot is restored here.
            if(fileName.contains(".")) {
                extension = ".";
            }
        }

        File file = null;
        int index = 0;

        // Numbers restart from the original base: with "report.final.pdf" and
        // "report(1).final.pdf" taken, the result is "report(2).final.pdf".
        while (true) {
            String newFileName = name + extension;
            file = new File(context.getExternalCacheDir() + File.separator + newFileName);

            if(!file.exists()) {
                break;
            }

            index ++;
            name = split[0] + "(" + index + ")";
        }

        return file.getAbsolutePath();
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isRunning() {
        if(task == null) {
            return false;
        }

        return task.isRunning();
    }

    public void startDownload() {
        if(fileInfo == null) {
            return;
        }

        boolean isRunning = isRunning();
        if(isRunning) {
            return;
        }

        final String localPath = makeLocalFilePath();
        // Set before the notification and task are created so both see the chosen path.
        fileInfo.setLocalPath(localPath);

        FileBoxManager.getInstance().getDownloadNotification(context, fileInfo);

        task = new FileDownloadTask(context, new DownloadListener() {
            @Override
            public void onCancelled2() {}
            @Override
            public void onError(int resultCode) {
                notifyProgress(resultCode);
                FileBoxManager.getInstance().cancelDownloadNotification(fileInfo);
            }

            @Override
            public void onFinished(boolean isFinished) {
                // Only a completed download is copied into a document media Uri and scanned, but
                // notifyFinished runs in both cases.
                if(isFinished) {
                    String name = fileInfo.getFileName();

                    Uri uri = FileDownloadTask.createMediaUri(FileInfo.FILE_TYPE_DOCUMENT, name);
                    ImageUtils.copyFileToUri(localPath, uri);
                    FileDownloadTask.scanMediaFiles(context, name);
                }
                notifyFinished(isFinished);
            }

            @Override
            public void onProgress(float percent) {
                // The task reports a fraction: 0.427 becomes 42, as the cast truncates.
                progress = (int) (percent * 100);
                // At 100 or after cancel the field still updates but nothing is broadcast;
                // completion arrives through onFinished.
                if(fileInfo == null || task.isCancelled() || progress >= 100) {
                    return;
                }
                FileBoxManager.getInstance().updateDownloadProgress(fileInfo, progress);
                notifyPercent(progress);
            }
        });

        task.setCustomFileName(localPath);
        // The storage key and the user key are the task's two parameters.
        task.executeOnExecutor(BackgroundExecutor.executor, new String[] {fileInfo.getFileStorageKey(), userKey});
    }

    /**
     * Listeners are told and the notification removed even if no task was started.
     */
    public void cancel() {
        if(task != null) {
            task.cancel(true);
        }

        notifyCancelled();
        FileBoxManager.getInstance().cancelDownloadNotification(fileInfo);
    }
}
