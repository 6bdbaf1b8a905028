/*
 * Finishes a successful publish by recording the talk through ChatRoomManager2.publishTalk and
 * sending the success notice to the talk's observers. The open chat list is refreshed only when
 * chatActivity exists and shows the same room index as the talk.
 */
package com.soldeno.lysn.chatmanage;

class SuccessRefreshTask implements Runnable {
    final PublishSuccessTask parent;

    SuccessRefreshTask(PublishSuccessTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ChatRoomManager2.getOrCreate(parent.callback.context).publishTalk(parent.callback.context, parent.talk);
        parent.talk.notifyObservers("notify_update_send_success");
        if (ChatRoomManager2.getOrCreate(parent.callback.context).chatActivity != null
                && ChatRoomManager2.getOrCreate(parent.callback.context).chatActivity.getRoomIdx() != null
                && ChatRoomManager2.getOrCreate(parent.callback.context).chatActivity.getRoomIdx().equals(parent.talk.getRoomIdx())){
            ChatRoomManager2.getOrCreate(parent.callback.context).chatActivity.refreshChatList();
        }
    }
}
