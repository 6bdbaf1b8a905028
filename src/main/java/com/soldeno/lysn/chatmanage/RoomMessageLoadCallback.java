/*
 * Fills the manager's published talks after rooms load. It clears publishTalks and passes each
 * loaded message to cacheUploadTalk. Then it sets each room's announce talk from getPublishTalk,
 * which covers only the rooms in roomInfoList, not those put in the changed list.
 */
package com.soldeno.lysn.chatmanage;

import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.TalkModel;

import java.util.ArrayList;

class RoomMessageLoadCallback implements TalkModel.TalkLoadListener {

    final RoomInfoLoadCallback loadCallback;

    RoomMessageLoadCallback(RoomInfoLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onItemsLoaded(ArrayList<ChatMessage> items, boolean isRemote) {

        // Cleared first so talks from an earlier load do not remain alongside the new ones.
        loadCallback.outer.publishTalks.clear();
        for (ChatMessage talk : items) {
            loadCallback.outer.cacheUploadTalk(loadCallback.context, talk);
        }
        for (RoomInfo roomInfo : loadCallback.outer.roomInfoList) {
            roomInfo.setAnnounceTalk(loadCallback.outer.getPublishTalk(roomInfo.getRoomIdx()));
        }
    }
}
