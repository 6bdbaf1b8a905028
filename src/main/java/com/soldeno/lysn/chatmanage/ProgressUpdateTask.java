/*
 * Runs on the main thread for one progress report. It rescales the raw percent into the range left
 * above startPercent and passes it to the wrapped listener. It then moves the chat message through
 * start, progress and finish notifications, and for file messages it mirrors the value into
 * FileBoxManager. A canceled message still forwards the value to the listener but is otherwise
 * left unchanged.
 */
package com.soldeno.lysn.chatmanage;

import com.soldeno.lysn.Logger;
import com.soldeno.lysn.file.FileBoxManager;

class ProgressUpdateTask implements Runnable {

    final ProgressCallback progress;
    final long             percent;
    final String           key;

    ProgressUpdateTask(ProgressCallback progress, long percent, String key) {
        this.progress = progress;
        this.percent = percent;
        this.key = key;
    }

    @Override
    public void run() {

        Logger.logInfo("ChatRoomsManager", "onProgressPercentage(), per : " + percent);
        // Maps 0..100 onto startPercent..100 and truncates. For example, percent 33 with
        // startPercent 10 gives 0.33 × 90 = 29.7, truncated to 29, plus 10 = 39; percent 100
        // always gives 100.
        int progressPercent = (int) (((double) percent / 100.0)
                * (100 - progress.startPercent)) + progress.startPercent;
        if (progress.listener != null) {
            progress.listener.onProgressPercentage(key, progressPercent);
        }
        Logger.logInfo("ChatRoomsManager", "onProgressPercentage(), talk is " + progress.talk);

        if (!progress.talk.isCanceled()) {
            // A report of 100 or more that arrives before any progress still sends "start" before
            // "finish", so observers always see the start first.
            if (!progress.talk.isUploadProgressing()) {
                progress.talk.setProgressPercentage(progressPercent);
                if (progressPercent < 100) {
                    progress.talk.setUploadProgressing(true);
                    progress.talk.notifyObservers("notify_update_upload_start");
                } else {
                    progress.talk.notifyObservers("notify_update_upload_start");

                    progress.talk.setUploadProgressing(false);
                    progress.talk.notifyObservers("notify_update_upload_finish");
                }
            } else {
                progress.talk.setProgressPercentage(progressPercent);
                if (progressPercent >= 100) {
                    progress.talk.setUploadProgressing(false);
                    progress.talk.notifyObservers("notify_update_upload_finish");
                } else {
                    progress.talk.notifyObservers("notify_update_upload_progress");
                }
            }

            if ("file".equals(progress.talk.getType())) {
                FileBoxManager.getInstance().updateUploadProgress(progress.talk.getFileInfo(), progressPercent);
            }
        }
    }
}
