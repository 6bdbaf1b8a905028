/*
 * Starts sending a prepared queue to one room. A null or empty queue is a failure; otherwise the
 * head item is sent using peek, which leaves it in the queue. SendResultCallback then receives
 * that same queue, together with this object's room id, room and send-all flag.
 */
package com.soldeno.lysn;

import android.content.Context;

import com.soldeno.lysn.PostSendFriendSelectActivity.QueueReadyListener;
import com.soldeno.lysn.PostSendFriendSelectActivity.SendItem;

import java.util.Queue;

class SendQueueCallback implements QueueReadyListener {
    final PostSendFriendSelectActivity activity;
    final Context context;
    final String roomId;
    final RoomInfo room;
    final boolean sendAll;

    SendQueueCallback(PostSendFriendSelectActivity activity, Context context, String roomId, RoomInfo room, boolean sendAll) {
        this.activity = activity;
        this.context = context;
        this.roomId = roomId;
        this.room = room;
        this.sendAll = sendAll;
    }

    @Override
    public void onQueueReady(Queue<SendItem> queue) {
        if (queue == null || queue.size() == 0) {
            activity.handleSendFailure(context);
            return;
        }
        SendItem item = queue.peek();
        activity.sendItem(context, item, new SendResultCallback(this, queue));
    }
}
