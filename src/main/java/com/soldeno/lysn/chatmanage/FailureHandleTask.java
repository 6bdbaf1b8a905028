/*
 * Runs the failure outcome of a publish: it picks a notification key from the result code, then
 * marks the talk failed in ChatRoomManager2 whatever the code was.
 */
package com.soldeno.lysn.chatmanage;

class FailureHandleTask implements Runnable {
    final PublishFailureTask parent;

    FailureHandleTask(PublishFailureTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Code 10003 also overwrites both the thumbnail URL and the URL with a marker value before
        // sending the usual send-fail notice.
        if (parent.code == 10003) {
            parent.talk.setThumbUrl("expired");
            parent.talk.setUrl("expired");
            parent.talk.notifyObservers("notify_update_send_fail");
        } else if (parent.code == 20000) {
            parent.talk.notifyObservers("notify_update_storage_full");
        } else if (parent.code == 11000) {
            // A canceled talk gets no encode-fail notice, but it is still marked failed below.
            if (!parent.talk.isCanceled()) {
                parent.talk.notifyObservers("notify_update_encode_fail");
            }
        } else {
            parent.talk.notifyObservers("notify_update_send_fail");
        }
        ChatRoomManager2.getOrCreate(parent.callback.context).setTalkFailed(parent.callback.context, parent.talk, true);
    }
}
