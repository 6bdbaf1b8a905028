/*
 * Mirror of the failure path for a successful publish. It stops tracking the talk in
 * PostMessageHandler, so the timeout check can no longer fail it, then hands SuccessRefreshTask to
 * worker.postToMain.
 */
package com.soldeno.lysn.chatmanage;

import com.soldeno.lysn.ChatMessage;

class PublishSuccessTask implements Runnable {
    final PostMessageCallback callback;
    final ChatMessage talk;

    PublishSuccessTask(PostMessageCallback callback, ChatMessage talk) {
        this.callback = callback;
        this.talk = talk;
    }

    @Override
    public void run() {
        callback.owner.removeTalk(talk);
        SuccessRefreshTask task = new SuccessRefreshTask(this);
        callback.owner.worker.postToMain(task);
    }
}
