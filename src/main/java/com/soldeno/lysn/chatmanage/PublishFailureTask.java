/*
 * Handles a failed publish in two steps. It first stops tracking the talk in PostMessageHandler,
 * then hands FailureHandleTask to worker.postToMain, which reads this task's code and talk.
 */
package com.soldeno.lysn.chatmanage;

import com.soldeno.lysn.ChatMessage;

class PublishFailureTask implements Runnable {
    final PostMessageCallback callback;
    final ChatMessage talk;
    final int code;

    PublishFailureTask(PostMessageCallback callback, ChatMessage talk, int code) {
        this.callback = callback;
        this.talk = talk;
        this.code = code;
    }

    @Override
    public void run() {
        callback.owner.removeTalk(talk);
        FailureHandleTask task = new FailureHandleTask(this);
        callback.owner.worker.postToMain(task);
    }
}
