/*
 * Reacts to a room being created. If the activity is still alive and a room came back, the held
 * message takes the new room's index and goes out through the manager singleton's send path. A
 * failed creation shows a toast instead.
 */
package com.soldeno.lysn.chatmanage;

import android.content.Context;
import android.widget.Toast;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.RoomInfo;
import com.tordanex.bubble.playm.R;

/** The room with only me in it is ready: the forwarded talk is sent there. */
class ChatRoomCreateCallback implements ChatRoomManager2.ChatRoomUpdateListener {
    final ChatRoomActivity activity;
    final Context context;
    final ChatMessage message;

    ChatRoomCreateCallback(ChatRoomActivity activity, Context context, ChatMessage message) {
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onRoomCreated(RoomInfo room, boolean bAsync, boolean bShowNotice) {
        // A destroyed activity gets neither a toast nor a send.
        if (activity.isDestroyed()) {
            return;
        }
        if (!bAsync || room == null) {
            AppUtils.showToast(context, context.getString(R.string.chats_room_nocreated), Toast.LENGTH_LONG);
            return;
        }
        if (message == null) {
            return;
        }
        // The index must be set here because sendPostMessage2 only fills in a missing one and
        // would otherwise keep the message's existing index.
        message.setRoomIdx(room.getRoomIdx());
        ChatRoomManager2.getOrCreate(context).sendPostMessage2(context, room.getRoomIdx(), message);
    }
}
