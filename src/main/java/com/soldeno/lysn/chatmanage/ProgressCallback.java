/*
 * Bridges upload progress reports to the main thread. Each onProgressPercentage call posts a new
 * ProgressUpdateTask that carries this object, the reported percent and key, and does the
 * rescaling and message updates. onResult does nothing.
 */
package com.soldeno.lysn.chatmanage;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;

class ProgressCallback implements AppUtils.ProgressListener {

    final ChatRoomManager2       outer;
    final ChatMessage            talk;
    final AppUtils.ProgressListener listener;
    /**
     * Share of the progress bar already used before this upload. Reported percentages are mapped
     * onto the remaining range.
     */
    final int                    startPercent;

    ProgressCallback(ChatRoomManager2 outer, ChatMessage talk,
            AppUtils.ProgressListener listener, int startPercent) {
        this.outer = outer;
        this.talk = talk;
        this.listener = listener;
        this.startPercent = startPercent;
    }

    @Override
    public void onProgressPercentage(String key, long percent) {
        // One task is posted per report, so updates reach the main thread in the order they were
        // posted.
        AppUtils.runOnMainThread(new ProgressUpdateTask(this, percent, key));
    }

    @Override
    public void onResult(String key, int result) {
    }
}
