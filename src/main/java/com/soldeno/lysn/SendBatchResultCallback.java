/*
 * Runs after the first queued item has been sent. It builds one pending send for every pair of
 * target room and queued item, then starts draining them with sendQueue. Rooms form the outer
 * loop, so two rooms and three items give six entries: room one's three items, then room two's.
 */
package com.soldeno.lysn;

import com.soldeno.lysn.AppUtils.ResultCallback;
import com.soldeno.lysn.PostSendFriendSelectActivity.PendingSend;
import com.soldeno.lysn.PostSendFriendSelectActivity.SendItem;

import java.util.Queue;

class SendBatchResultCallback implements ResultCallback {
    final SendQueueResultCallback parent;

    SendBatchResultCallback(SendQueueResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success) {
        for (String roomId : parent.listener.activity.targetRoomIds) {
            for (SendItem item : (Queue<SendItem>) parent.queue) {
                PendingSend pending = parent.listener.activity.new PendingSend(roomId, item);
                parent.listener.activity.pendingSends.offer(pending);
            }
        }
        parent.listener.activity.sendQueue(parent.listener.context);
    }
}
