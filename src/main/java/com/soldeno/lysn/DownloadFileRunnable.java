/*
 * Runs on whatever thread calls it, and starts a FileDownloadTask on AsyncTask's shared thread
 * pool with the URL and file name as its two parameters. Every ending of the task reports back
 * through js.callOnDownloadComplete with the save file name. The status is 1 only when onFinished
 * reports success; a failure, an error code or a cancel all report 0.
 */
package com.soldeno.lysn;

import android.os.AsyncTask;

import com.soldeno.lysn.tools.FileDownloadTask;

/**
 * Downloads the file that the web page asked for and reports the result back to the page.
 */
class DownloadFileRunnable implements Runnable {
    final DontalkWebViewActivity.CommonJsInterface js;
    final String downloadUrl;
    final String saveFileName;

    DownloadFileRunnable(DontalkWebViewActivity.CommonJsInterface js, String downloadUrl, String saveFileName) {
        this.js = js;
        this.downloadUrl = downloadUrl;
        this.saveFileName = saveFileName;
    }

    @Override
    public void run() {
        FileDownloadTask task = new FileDownloadTask(MyApplication.getAppContext(), new FileDownloadTask.DownloadListener() {
            @Override
            public void onFinished(boolean success) {
                js.callOnDownloadComplete(saveFileName, success ? 1 : 0);
            }

            @Override
            public void onError(int errorCode) {
                js.callOnDownloadComplete(saveFileName, 0);
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onCancelled2() {
                js.callOnDownloadComplete(saveFileName, 0);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadUrl, saveFileName);
    }
}
