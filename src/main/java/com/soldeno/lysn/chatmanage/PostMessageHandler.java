/*
 * Keeps pending outgoing chat messages per room and drives their delivery through one
 * PostMessageQueue per user id. Public calls wrap their work in Runnables posted to the worker
 * NamedThread. There talks are added to sendTalksMap and handed to a queue, and
 * PostMessageCallback later removes them once a result arrives. A Timer created when a talk is
 * first tracked checks every CHECK_INTERVAL_MILLIS for talks older than TIMEOUT_MILLIS and fails
 * them. removeTalk cancels that timer once the map empties.
 */
package com.soldeno.lysn.chatmanage;

import android.content.Context;

import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.tools.NamedThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

public class PostMessageHandler {
    /**
     * Age in ms after which a tracked talk is failed: 5 min = 300000 ms. Since checks run every 10
     * s, a talk stamped at t=0 is failed by the first check past 300000 ms, around 300000 to
     * 310000 ms.
     */
    public static int TIMEOUT_MILLIS = 5 * 60 * 1000;
    public static int CHECK_INTERVAL_MILLIS = 10 * 1000;
    public static int RETRY_DELAY_MILLIS = 60 * 1000;

    /**
     * Null while no check is scheduled. startTimeoutTimer creates it and removeTalk cancels and
     * nulls it, so the next tracked talk starts a fresh one.
     */
    Timer timeoutTimer = null;

    NamedThread worker = null;
    /**
     * Room index to its pending talks in add order. A room key is removed once its list empties,
     * so an empty map means nothing is pending.
     */
    HashMap<String, ArrayList<ChatMessage>> sendTalksMap = new HashMap<>();
    /**
     * Send queue per user id, created lazily by getPostMessageClient2 and removed when its
     * callback reports onCleared.
     */
    HashMap<String, PostMessageQueue> clientsByUserId = new HashMap<>();

    Context context;

    public PostMessageHandler(Context context) {
        worker = new NamedThread("PostMessageHandler");
        worker.start();

        // Stores the application context rather than the one passed in; resendAll and sendTalk use
        // this field.
        this.context = context.getApplicationContext();
    }

    /**
     * Starts tracking a talk. A talk equal to one already in its room's list is ignored. Otherwise
     * it is stamped with the current time, which the timeout check measures from, appended, and
     * the timer is started if none runs.
     */
    private void addTalk(Context context, ChatMessage talk) {
        if (talk == null) {
            return;
        }

        String roomIdx = talk.getRoomIdx();
        ArrayList<ChatMessage> talks = sendTalksMap.get(roomIdx);
        if (containsTalk(talk)) {
            return;
        }

        if (talks == null) {
            talks = new ArrayList<>();
            sendTalksMap.put(roomIdx, talks);
        }

        Logger.log("PostMessageHandler", "add(), " + "roomidx " + talk.getRoomIdx() + ", ckey " + talk.getCkey());
        talk.setSendTime(System.currentTimeMillis());
        talks.add(talk);

        startTimeoutTimer(context);
    }

    /**
     * Called from the Timer thread, but the scan itself runs inside a task posted to the worker,
     * alongside the other map changes. Keys are copied first because removeTalk can delete a room
     * key mid-loop.
     */
    private void checkTimeouts(final Context context) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (sendTalksMap == null) {
                    return;
                }

                long time = System.currentTimeMillis();
                HashSet<String> keySet = new HashSet<>(sendTalksMap.keySet());

                for (String key : keySet) {
                    ArrayList<ChatMessage> talks = sendTalksMap.get(key);

                    if (talks == null) {
                        continue;
                    }

                    // Walking each list from its end keeps the remaining indexes valid when
                    // removeTalk deletes the current entry.
                    for (int i = talks.size() - 1 ; i >= 0 ; i--) {
                        final ChatMessage talk = talks.get(i);
                        // Talks without a positive send time are never timed out.
                        if (talk.getSendTime() <= 0) {
                            continue;
                        }

                        if (time - talk.getSendTime() > TIMEOUT_MILLIS) {
                            // Screenshot talks are skipped here and stay in the list.
                            if (!"screenshot".equals(talk.getType())) {
                                // The failed flag and send-fail notice go through postToMain,
                                // while the removal below happens straight away in this worker
                                // task.
                                Runnable task = new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatRoomManager2.getOrCreate(context).setTalkFailed(context, talk, true);
                                        talk.notifyObservers("notify_update_send_fail");
                                    }
                                };
                                worker.postToMain(task);
                                Logger.log("PostMessageHandler", "checkTimeout(), " + talk.getMessage() + " talk is time out");
                                removeTalk(talk);
                            }
                        }
                    }
                }
            }
        };

        worker.post(task);
    }
    /**
     * Returns the queue for uId, creating and storing one on first use. roomIndex only reaches a
     * new queue's constructor, so a later call with another room for the same uId reuses the first
     * queue.
     */
    private PostMessageQueue getPostMessageClient2(Context context, String roomIndex, String uId) {

        Logger.log("PostMessageHandler", "getPostMessageClient(), " + "roomIdx is " + roomIndex + ", uId is " + uId);

        PostMessageQueue postMessageQueue = clientsByUserId.get(uId);
        if (postMessageQueue == null) {
            postMessageQueue = new PostMessageQueue(context, roomIndex, uId, new PostMessageCallback(this, context, uId));
            clientsByUserId.put(uId, postMessageQueue);
        } else {
            Logger.log("PostMessageHandler", "getPostMessageClient(), getPostMessageClient exist");
        }

        return postMessageQueue;
    }

    /**
     * True when the talk's room list holds an element equal to it by equals. A null talk or a
     * missing room list gives false.
     */
    private boolean containsTalk(ChatMessage talk) {
        boolean returnCheck = false;

        if (sendTalksMap != null) {
            if (talk != null) {
                ArrayList<ChatMessage> arrayList = sendTalksMap.get(talk.getRoomIdx());
                if( arrayList == null) {
                    return false;
                }
                for( ChatMessage cTalk : arrayList) {
                    if( cTalk.equals(talk)) {
                        return true;
                    }
                }
            }
        }

        return returnCheck;
    }

    /**
     * Removes the first talk in the same room whose non-null ckey equals the given talk's. It then
     * drops the room key when that list is empty, and cancels the timeout timer when no room
     * remains. A talk with a null ckey is never matched.
     */
    final void removeTalk(ChatMessage talk) {
        String roomIdx = talk.getRoomIdx();

        if (sendTalksMap == null) {
            return;
        }
        ArrayList<ChatMessage> arrayList = sendTalksMap.get(roomIdx);
        if (arrayList != null){
            for( int i = 0; i < arrayList.size() ; i++) {
                ChatMessage cTalk = arrayList.get(i);
                if( cTalk.getCkey() != null && cTalk.getCkey().equals(talk.getCkey())) {
                    Logger.log("PostMessageHandler", "remove talk. cKey is " + talk.getCkey());
                    arrayList.remove(i);
                    break;
                }
            }

            if (arrayList.size() == 0) {
                Logger.log("PostMessageHandler", roomIdx + " rooms send talk size is zero");
                sendTalksMap.remove(roomIdx);
            }
        }

        // This runs even when the room had no list, so any removal also stops an idle timer.
        if (sendTalksMap.size() == 0) {
            Logger.log("PostMessageHandler", "send talk map size is zero");
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;

                Logger.log("PostMessageHandler", "time out check timer cancel");
            }
        }
    }

    /**
     * Creates the timer only if none exists. Its first check fires at once (delay 0) and then
     * every CHECK_INTERVAL_MILLIS. A null context starts no timer, so talks added with it are not
     * timed out until another call starts one.
     */
    private void startTimeoutTimer(final Context context) {
        if (context == null) {
            return;
        }

        if (timeoutTimer == null) {
            Logger.log("PostMessageHandler", "create time out check timer");

            timeoutTimer = new Timer("Timer-postMsg");
            timeoutTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    checkTimeouts(context);
                }
            }, 0, CHECK_INTERVAL_MILLIS);
        }
    }

    /**
     * Tracks a talk for timeout and later resend without sending it now; the add runs in a worker
     * task.
     */
    public void enqueueTalk(Context context, final ChatMessage talk) {

        if (talk == null) {
            return;
        }

        Runnable t = new Runnable() {
            @Override
            public void run() {
                addTalk(context, talk);
            }
        };
        worker.post(t);
    }

    /**
     * Drops a room's pending talks, then clears and removes the queue stored under the same string
     * in clientsByUserId, all inside one worker task.
     */
    public void removeRoom(final String roomIdx) {
        if (sendTalksMap == null) {
            return;
        }

        if (clientsByUserId == null)
            return;

        Runnable t = new Runnable() {
            @Override
            public void run() {
                sendTalksMap.remove(roomIdx);
                PostMessageQueue client = clientsByUserId.get(roomIdx);
                if (client != null) {
                    client.clearAll(false);
                    clientsByUserId.remove(roomIdx);
                }
            }
        };

        worker.post(t);
    }
    /**
     * Sends every pending talk again through a queue for each room that ChatRoomManager2 still has
     * info for, passing the room index as both room and user id to getPostMessageClient2. Talks
     * stay in sendTalksMap with their original send time, so a resend does not restart their
     * timeout.
     */
    public void resendAll() {
        if (context == null) {
            return;
        }

        if (sendTalksMap == null) {
            return;
        }


        Runnable t = new Runnable() {
            @Override
            public void run() {
                Logger.log("PostMessageHandler", "resend(), sendTalksMap size is " + sendTalksMap.size());

                HashSet<String> keySet = new HashSet<>(sendTalksMap.keySet());
                for (String key : keySet) {
                    ArrayList<ChatMessage> talks = sendTalksMap.get(key);
                    // Rooms without room info are skipped, but their talks stay tracked and can
                    // still time out.
                    if (ChatRoomManager2.getOrCreate(context).getRoomInfo(key) == null) {
                        continue;
                    }

                    if (talks != null && talks.size() > 0) {
                        Logger.log("PostMessageHandler", "resend(), talks size is " + talks.size());
                        ChatMessage sample = talks.get(0);
                        PostMessageQueue postMessageClient = getPostMessageClient2(context, key, key );
                        Logger.log("PostMessageHandler", "send(), " + "talk ckey is " + sample.getCkey());

                        if (postMessageClient == null) {
                            return;
                        }

                        for (int i = 0 ; i < talks.size() ; i++) {
                            postMessageClient.send2(talks.get(i));
                        }
                    } else {
                        break;
                    }
                }
            }
        };

        worker.post(t);
    }
    /**
     * Gets or creates the user's queue, tracks the talk so it can time out or be resent, then
     * sends it, all in order inside one worker task.
     */
    public void sendTalk(final String userId, final ChatMessage talk) {
        if (context == null) {
            return;
        }

        if (talk == null) {
            return;
        }

        Runnable t = new Runnable() {
            @Override
            public void run() {
                Logger.log("PostMessageHandler", "send(), " + "talk ckey is " + talk.getCkey());
                PostMessageQueue postMessageClient = getPostMessageClient2(context, talk.getRoomIdx(), userId);

                if (postMessageClient == null) {
                    return;
                }
                // Tracking comes before send2 so that the talk is already in sendTalksMap when a
                // result for it comes back to be removed.
                addTalk(context, talk);

                postMessageClient.send2(talk);
            }
        };

        worker.post(t);
    }
}
