/*
 * Receives the profile loader's result for one image item and decides how saving goes on. A usable
 * file is exported at once. A missing file either aborts the whole batch when there is no network,
 * or starts a fallback download into the cache file, whose outcome DownloadCallback handles. Each
 * path that does not abort increments the dialog's index and calls saveNext.
 */
package com.soldeno.lysn;

import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.io.File;

class FileLoadCallback implements ProfileImageLoader.FileCallback {
    final SaveProgressDialog dialog;
    final SaveProgressDialog.SaveItem item;
    final String url;
    final File file;
    final String fileName;

    FileLoadCallback(SaveProgressDialog dialog, SaveProgressDialog.SaveItem item, String url, File file, String fileName) {
        this.dialog = dialog;
        this.item = item;
        this.url = url;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public void onFileReady(File file) {
        if (file == null || !file.exists()) {
            // Without network, every item from index onward is marked failed, the listener is
            // told, and the dialog closes with the cancel animation.
            if (!AppUtils.isNetworkAvailable(dialog.getActivity())) {
                AppUtils.showNetworkError(dialog.getActivity());
                if (dialog.downloadTask != null) {
                    dialog.downloadTask.cancel(true);
                }
                // 실패 사항을 기록한다.
                if (dialog.items.size() > dialog.index) {
                    for (int i = dialog.index; i < dialog.items.size(); i++) {
                        dialog.recordFailure(dialog.items.get(i).getUrl());
                    }
                }
                dialog.reportFailures();
                dialog.finish(true);
                return;
            } else {
                dialog.downloadTask = new FileDownloadTask(dialog.getActivity(), new DownloadCallback(this));
                dialog.downloadTask.executeOnExecutor(BackgroundExecutor.executor, new String[]{url, fileName});
            }
        } else {
            // 성공적으로 받아졌으니 복사하고 다음으로 진행.
            dialog.updateProgress(100);
            // -1 is the success code for every caller in the dialog, so any other result marks
            // this URL as failed.
            if (dialog.exportFile(file, item) != -1) {
                dialog.recordFailure(url);
            }
            dialog.index++;
            dialog.saveNext();
        }
    }
}
