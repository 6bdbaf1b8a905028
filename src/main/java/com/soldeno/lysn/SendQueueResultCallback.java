/*
 * Reacts to the send of the first item. Failure is reported to the activity; success calls
 * prepareQueue with a SendBatchResultCallback that fans the kept queue out to every target room.
 */
package com.soldeno.lysn;

import com.soldeno.lysn.AppUtils.ResultCallback;

import java.util.Queue;

class SendQueueResultCallback implements ResultCallback {
    final SendQueueListener listener;
    final Queue queue;

    SendQueueResultCallback(SendQueueListener listener, Queue queue) {
        this.listener = listener;
        this.queue = queue;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            listener.activity.handleSendFailure(listener.context);
        } else {
            listener.activity.prepareQueue(listener.context, new SendBatchResultCallback(this));
        }
    }
}
