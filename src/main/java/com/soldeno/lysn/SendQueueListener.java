/*
 * Variant used for sending to several rooms. Once the queue is ready, its head is sent using peek,
 * which leaves the queue intact, and SendQueueResultCallback takes over. A null or empty queue
 * reports failure at once.
 */
package com.soldeno.lysn;

import android.content.Context;

import com.soldeno.lysn.PostSendFriendSelectActivity.QueueReadyListener;
import com.soldeno.lysn.PostSendFriendSelectActivity.SendItem;

import java.util.Queue;

class SendQueueListener implements QueueReadyListener {
    final PostSendFriendSelectActivity activity;
    final Context context;

    SendQueueListener(PostSendFriendSelectActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onQueueReady(Queue<SendItem> queue) {
        if (queue == null || queue.size() == 0) {
            activity.handleSendFailure(context);
        } else {
            activity.sendItem(context, queue.peek(), new SendQueueResultCallback(this, queue));
        }
    }
}
