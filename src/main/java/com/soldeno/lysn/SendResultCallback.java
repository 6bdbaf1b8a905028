/*
 * Turns a ready queue into chat messages for one room once the head item's send succeeds. Every
 * item, including the one already sent, becomes a ChatMessage stamped with the room id, and so
 * does its file info if present. Rooms of type 6 with exactly one message take a local path. The
 * message is added to the room's chats and sent with sendPostMessage2, the open chat screen is
 * refreshed, a toast is shown and the activity closes. Every other case hands the list to
 * sendMessages.
 */
package com.soldeno.lysn;

import android.content.Context;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils.ResultCallback;
import com.soldeno.lysn.PostSendFriendSelectActivity.SendItem;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.file.FileInfo;

import java.util.ArrayList;
import java.util.Queue;

class SendResultCallback implements ResultCallback {
    final SendQueueCallback parent;
    final Queue queue;

    SendResultCallback(SendQueueCallback parent, Queue queue) {
        this.parent = parent;
        this.queue = queue;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            parent.activity.handleSendFailure(parent.context);
            return;
        }
        ArrayList<ChatMessage> chats = new ArrayList<>();
        for (SendItem item : (Queue<SendItem>) queue) {
            ChatMessage chat = item.toChatMessage();
            chat.setRoomIdx(parent.roomId);
            FileInfo file = chat.getFileInfo();
            if (file != null) {
                file.setRoomIdx(parent.roomId);
            }
            chats.add(chat);
        }
        // An empty queue yields no messages and is treated as a failure.
        if (chats.size() == 0) {
            parent.activity.handleSendFailure(parent.context);
            return;
        }
        if (parent.room.getRoomType() == 6) {
            if (chats.size() == 1) {
                ChatRoomManager2.getOrCreate(parent.activity.getApplicationContext()).getRoomChats(parent.room.getRoomIdx()).addTalk(chats.get(0));
                ChatRoomManager2.getOrCreate(parent.activity.getApplicationContext()).sendPostMessage2(parent.activity.getApplicationContext(), parent.room.getRoomIdx(), chats.get(0));
                ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(parent.activity.getApplicationContext());
                ChatRoomActivity activity = manager.chatActivity;
                // The open chat screen is refreshed only if it exists and shows the room whose id
                // equals the activity's roomId.
                if (!(activity == null || activity.getRoomIdx() == null || !activity.getRoomIdx().equals(parent.activity.roomId))) {
                    activity.refreshPungState();
                }
                Context context = parent.context;
                AppUtils.showToast(context, context.getString(R.string.dongwon_to_me_send_message_noti), 1);
                parent.activity.finish();
                return;
            }
            parent.activity.sendMessages(parent.context, parent.room, chats, parent.sendAll);
            return;
        }
        parent.activity.sendMessages(parent.context, parent.room, chats, parent.sendAll);
    }
}
