/*
 * Handles the loaded room list for ChatRoomManager2. It rebuilds the manager's room list and map
 * and reports rooms whose id changed to NotificationHelper. It then marks rooms as loaded, tells
 * the init listener and broadcasts a chat list reload. Last, it starts a message load whose
 * RoomMessageLoadCallback reaches the manager and context through this object. A null or empty
 * list only reports failure and leaves the manager's state untouched.
 */
package com.soldeno.lysn.chatmanage;

import android.content.Context;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ItemInfo;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.RoomInfo;

import java.util.ArrayList;

class RoomInfoLoadCallback {

    final ChatRoomManager2 outer;
    final ChatRoomManager2.ChatInitListener callback;
    final Context                context;

    RoomInfoLoadCallback(ChatRoomManager2 outer, ChatRoomManager2.ChatInitListener callback, Context context) {
        this.outer = outer;
        this.callback = callback;
        this.context = context;
    }

    public void onRoomInfosLoaded(ArrayList<RoomInfo> items) {

        if (items != null && items.size() != 0) {
            // Both collections are cleared before the loop, so the rebuilt state holds only rooms
            // from this load.
            outer.roomInfoList.clear();
            outer.roomInfoMap.clear();

            ArrayList<RoomInfo> changedRoomInfoList = new ArrayList<>();

            for (ItemInfo itemInfo : items) {
                RoomInfo room = (RoomInfo) itemInfo;
                String roomIdx = room.getRoomIdx();
                ItemInfo oldRoom = outer.getRoomInfo(roomIdx);
                // When getRoomInfo returns a room with a different id, the new room goes only into
                // the changed list and is not stored. Otherwise it is added to both the list and
                // the map under its roomIdx.
                if (oldRoom != null) {
                    if (room.getId() != oldRoom.getId()) {
                        changedRoomInfoList.add(room);
                    }
                } else {
                    outer.roomInfoList.add(room);
                    outer.roomInfoMap.put(roomIdx, room);
                }
            }
            NotificationHelper.notifyRoomInfoChanged(context, changedRoomInfoList);

            // roomsLoaded is set before the listener is told, so code reacting to
            // onInitFinished(true) sees it already true.
            outer.roomsLoaded = true;
            if (callback != null) {
                callback.onInitFinished(true);
            }
            AppUtils.sendBroadcastAction(context, AppUtils.ACTION_CHATTING_LIST_RELOAD);
            Logger.logInfo("ChatRoomsManager", "loadRoomInfo(), completed");

            // The message load starts only after a successful room load. Its callback is given
            // this object for access to the manager and context.
            outer.talkStore.startLoader2(context, null, 6, 0L, 0L, 0L, null, new RoomMessageLoadCallback(this));
        } else {
            if (callback != null) {
                callback.onInitFinished(false);
            }
        }
    }
}
