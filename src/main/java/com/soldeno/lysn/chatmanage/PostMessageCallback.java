/*
 * Receives send results and clear events from one PostMessageQueue and turns them into work for
 * the owning PostMessageHandler. Results become a PublishSuccessTask or PublishFailureTask posted
 * to its worker. A clear drops this user's queue from the handler's map.
 */
package com.soldeno.lysn.chatmanage;

import android.content.Context;

import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.Logger;

class PostMessageCallback implements PostMessageQueue.SendListener {
    final PostMessageHandler owner;
    final Context context;
    final String userId;

    PostMessageCallback(PostMessageHandler owner, Context context, String userId) {
        this.owner = owner;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onSendResult(int result, ChatMessage talk) {
        if (talk == null) {
            return;
        }
        Logger.log("PostMessageHandler", "onPublished(), " + "result is " + result + ", talk cKey is " + talk.getCkey());
        // 10000 counts as success for any type. Failure is posted for every other code on video,
        // file, image or audio talks, but only for 10002, 10003, 10007 and 10010 on other types.
        // Any other result leaves the talk tracked until the timeout check fails it or resendAll
        // sends it again.
        if (result == 10000) {
            // publish success ...
            owner.worker.post(new PublishSuccessTask(this, talk));
        }
        else if (
                "video".equals(talk.getType()) ||
                        "file".equals(talk.getType()) ||
                        "image".equals(talk.getType()) ||
                        "audio".equals(talk.getType()) ||
                        result == 10003 ||
                        result == 10002 ||
                        result == 10007 ||
                        result == 10010
                ) {
            // publish failed ...
            owner.worker.post(new PublishFailureTask(this, talk, result));
        }
    }

    @Override
    public void onCleared(boolean byDisconnect) {
        Logger.log("PostMessageHandler", "onDisconnected(), result is " + byDisconnect);
        owner.clientsByUserId.remove(userId);
    }
}
