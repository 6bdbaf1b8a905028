/*
 * Sends one room's outgoing chat messages one at a time, in order, on a single Handler. send2
 * posts each message onto the handler, drops it if its cKey is already queued, and starts a
 * delayed send pass when the loop is idle. Each pass takes the head message, uploads its media or
 * file first when its type needs it, then publishes the serialized map to the bubble-room request
 * or to the room's MQTT topic, a choice made once in the constructor. The result is posted back to
 * the handler, which removes the entry, reports to the SendListener and schedules the next pass
 * 200 ms later. The loop's reads and writes of messageQueue and sendScheduled run in runnables on
 * that handler, which keeps them consistent without locks.
 */
package com.soldeno.lysn.chatmanage;

import android.content.Context;
import android.os.Handler;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.TalkModel;
import com.soldeno.lysn.data.model.api.BubbleError;
import com.soldeno.lysn.data.model.api.IOnBubbleRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostBubbleRoomMessage;
import com.soldeno.lysn.data.model.api.ResponsePostBubbleRoomMessage;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.api.FileBoxApi;
import com.soldeno.lysn.service.MqttRepository;
import com.soldeno.lysn.upload.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class PostMessageQueue {
    /**
     * Receives the outcome of each message and the notice that the queue was emptied; onSendResult
     * runs on the handler after the message has already been removed from messageQueue.
     */
    public interface SendListener {
        /**
         * resultCode 10000 is success on the MQTT and bubble paths; other values are upload codes,
         * a bubble error code, or 10002/10010 for failures detected here.
         */
        void onSendResult(int resultCode, ChatMessage message);
        /**
         * bLeaveRoom is passed through from clearAll; the send loop passes true when a pass finds
         * nothing left to send.
         */
        void onCleared(boolean bLeaveRoom);
    }

    /**
     * Created with the no-argument Handler(), so it runs on the looper of the thread that
     * constructs this queue, which must have one.
     */
    Handler handler;
    String roomId;
    /**
     * The head stays in this list while it is being sent and is removed only when its result
     * arrives, so a non-empty list tells enqueue that a loop is already running.
     */
    ArrayList<ChatMessage> messageQueue;
    String userId;
    SendListener listener;
    Context context;
    /**
     * Fixed at construction; sendMessage uses it to choose the bubble request over MQTT for the
     * whole life of this queue.
     */
    boolean bubbleRoom = false;
    /**
     * True from scheduleSend until the delayed pass starts. Example: the last message is removed,
     * scheduleSend sets this, and a message enqueued within the next 200 ms sees size 0 but does
     * not start a second loop.
     */
    boolean sendScheduled = false;

    PostMessageQueue( Context context, String roomId, String userId, SendListener listener )
    {
        Logger.logMessage("PostMessage", "post message create");

        this.context = context;
        messageQueue = new ArrayList<ChatMessage>();
        this.roomId = roomId;
        this.userId = userId;
        this.listener = listener;
        this.handler = new Handler();

        bubbleRoom = ChatRepository.Companion.getInstance().isTordaNexChatRoom(roomId);
    }

    private void enqueue( ChatMessage message )
    {
        // The duplicate check, the size test and the add run on the handler, so they see the same
        // state as the send loop.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A duplicate is dropped without any callback or listener event.
                if( isDuplicate( message ))
                    return;

                Logger.logMessage("PostMessage", "add(), talk cKey is " + message.getCkey());
                // Only the first message put into an empty queue, with no pass already pending,
                // starts the send loop. Later
                // messages are picked up when the running loop reschedules itself. Calling
                // scheduleSend before add is harmless: the pass is posted 200 ms later on this
                // same handler, so the add has already run by then.
                if( messageQueue.size() == 0 && !sendScheduled )
                {
                    Logger.logMessage("PostMessage", "sendProcess start");
                    scheduleSend();
                }

                messageQueue.add( message );
            }
        });
    }

    /**
     * Handles type "file" only; other types return without calling back. Results are posted to
     * uiHandler. This route ends at the file-box post and never calls sendMessage.
     */
    final void uploadFile( final Context context, final ChatMessage msg, final Handler uiHandler, final AppUtils.ResultCallback2 callback) {
        if(!"file".equals(msg.getType()))
            return;

        // A missing FileInfo fails at once with code 10002.
        FileInfo fileInfo = msg.getFileInfo();
        if(fileInfo == null) {
            if(callback != null)
                callback.onResult(false, 10002);

            return;
        }

        // With no local file, or a FileInfo whose send type is 2, the upload is skipped and the
        // file box is posted directly.
        if(msg.getLocalPath() == null || fileInfo.getSendType() == 2) {
            FileBoxApi.Companion.getInstance().postFileBox(msg, new AppUtils.ResultCallback2() {
                @Override
                public void onResult(final boolean result, final int resultCode) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null) {
                                callback.onResult(result, resultCode);
                            }

                        }
                    });
                }
            });
        } else {
            ChatRoomManager2 chatroomManager = ChatRoomManager2.getOrCreate(context);
            chatroomManager.uploadTalkAsync(context, msg, new AppUtils.ProgressListener() {
                @Override
                public void onProgressPercentage(String id, long percentage) {}
                @Override
                public void onResult(String id, final int result) {
                    // Upload codes 10000 and 10003 both go on to the file-box post; any other code
                    // cancels the upload notification and is passed back unchanged as the failure
                    // code.
                    if (10000 == result || 10003 == result) {
                        FileBoxApi.Companion.getInstance().postFileBox(msg, new AppUtils.ResultCallback2() {
                            @Override
                            public void onResult(final boolean result, final int resultCode) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(callback != null) {
                                            callback.onResult(result, resultCode);
                                        }

                                    }
                                });
                            }
                        });
                    } else {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                FileBoxManager.getInstance().cancelUploadNotification(msg.getFileInfo());

                                if(callback != null) {
                                    callback.onResult(false, result);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Used for image, video and audio: uploads the media first, and UploadCallback decides whether
     * to publish.
     */
    final void uploadThenPublish( ChatMessage m, AppUtils.ResultCallback2 callback )
    {
        Logger.logMessage("PostMessage", "publishMessage(), talk cKey is " + m.getCkey());
        ChatRoomManager2 chatroomManager = ChatRoomManager2.getOrCreate(context);
        // The callback carries this queue, the message and the caller's callback, because onResult
        // only brings back an id and a code.
        chatroomManager.uploadTalkAsync( context, m, new UploadCallback(this, m, callback) );
    }

    class UploadCallback implements AppUtils.ProgressListener
    {
        final PostMessageQueue queue;
        final ChatMessage message;
        final AppUtils.ResultCallback2 callback;

        UploadCallback(PostMessageQueue queue, ChatMessage message, AppUtils.ResultCallback2 callback)
        {
            this.queue = queue;
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void onProgressPercentage(String id, long percentage) {
        }

        /**
         * Posts to the queue's handler before acting, so the TalkModel update and sendMessage
         * start from that thread whatever thread the upload reports on.
         */
        @Override
        public void onResult(String id, final int result)
        {
            class UploadResultRunnable implements Runnable
            {
                final UploadCallback callback;
                final int resultCode;
                UploadResultRunnable(UploadCallback callback, int resultCode)
                {
                    this.callback = callback;
                    this.resultCode = resultCode;
                }

                @Override
                public void run() {
                    if(resultCode == 10000)
                    {
                        Logger.logMessage("PostMessage", "publishMessage(), cKey " + callback.message.getCkey() + " talk upload file success");
                        // On 10000 the stored talk is updated before publishing.
                        TalkModel.updateItem(callback.queue.context, callback.message);
                        callback.queue.sendMessage(callback.message, callback.callback);
                    } else{
                        Logger.logMessage("PostMessage", "publishMessage(), cKey " + callback.message.getCkey() + " talk upload file fail");
                        // 10003 is logged as a failure but still publishes, without the TalkModel
                        // update done on 10000.
                        if(resultCode == 10003)
                        {
                            callback.queue.sendMessage(callback.message, callback.callback);
                        } else if(callback.callback != null)
                        {
                            // Every other upload code is reported as 10010, not as the upload's
                            // own code.
                            callback.callback.onResult( false, 10010 );
                        }
                    }
                }

            }
            UploadResultRunnable r = new UploadResultRunnable(this, result);
            queue.handler.post(r);
        }
    }

    /**
     * A null message returns without calling back. Everything else runs on the handler: image
     * files are deleted, the message becomes a map, and the map goes to one transport.
     */
    final void sendMessage( final ChatMessage message, final AppUtils.ResultCallback2 callback ) {
        if (message == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                // In the send loop, image messages reach this point only through UploadCallback
                // after upload code 10000 or 10003. Deletion failures are ignored.
                if (message.getLocalPath() != null && "image".equals(message.getType())) {
                    try {
                        File temp = new File(message.getLocalPath());
                        temp.delete();
                    } catch (Exception e) {
                    }
                }
                if (message.getThumbLocalPath() != null && "image".equals(message.getType())) {
                    try {
                        File temp = new File(message.getThumbLocalPath());
                        temp.delete();
                    } catch (Exception e) {
                    }
                }

                // Both paths are cleared for every type before chatToMap builds the payload, and
                // the ChatMessage keeps the null values afterwards.
                message.setLocalPath(null);
                message.setThumbLocalPath(null);

                Map<String, Object> data = message.chatToMap();

                if ("verifyrecv".equals(message.getType())) {
                    data.put("osType", 0);
                }

                // For an announce, the map's data entry becomes the announced talk's own map; with
                // no announced talk, data stays as chatToMap produced it.
                if ("announce".equals(message.getType())) {
                    if (message.getAnnounceTalk() != null)
                        data.put("data", message.getAnnounceTalk().chatToMap());
                }

                // cb is never null, so both transports can be handed it even when the caller
                // passed no callback.
                AppUtils.ResultCallback2 cb = new AppUtils.ResultCallback2() {
                    @Override
                    public void onResult(boolean result, int resultCode) {
                        if (callback != null) {
                            callback.onResult(result, resultCode);
                        }
                    }
                };

                if(bubbleRoom) {
                    //bubble room
                    postBubbleMessage(data, cb);
                } else {
                    publishMqttMessage(data, cb);
                }
            }
        });
    }

    private void postBubbleMessage(Map<String, Object> data, final AppUtils.ResultCallback2 callback) {
        if(data == null) {
            if(callback != null) callback.onResult(false, 10010);
            return;
        }
        // The whole map is serialized into one JSON string carried by the request.
        String msg = ChatRoomManager2.getGson().toJson(data);
        RequestPostBubbleRoomMessage request = new RequestPostBubbleRoomMessage(msg);

        IOnBubbleRequestListener<ResponsePostBubbleRoomMessage> listener = new IOnBubbleRequestListener<ResponsePostBubbleRoomMessage>() {
            @Override
            public void onResult(Integer code, ResponsePostBubbleRoomMessage data, BubbleError error) {
                // Only a code of 200 counts as success. Example: 200 gives (true, 10000); 500 with
                // an error whose code is 4001 gives (false, 4001); a null code and null error give
                // (false, 10010).
                boolean respValue = (code != null && code == 200);
                int resultCode = respValue ? 10000 : (error != null ? error.getCode() : 10010);
                if(callback != null) callback.onResult(respValue, resultCode);
            }
        };

        ChatRepository.Companion.getInstance().postBubbleRoomMessage(request, listener);
    }

    private void publishMqttMessage(Map<String, Object> data, final AppUtils.ResultCallback2 callback) {
        if(data == null) {
            if(callback != null) callback.onResult(false, 10010);
            return;
        }
        // Uses getInstance, not getOrCreate; a room the manager doesn't know, or an empty publish
        // topic, fails with 10010 without publishing.
        ChatRoomManager2 chatroomManager = ChatRoomManager2.getInstance();
        RoomInfo ri = chatroomManager.getRoomInfo(roomId);
        if(ri == null) {
            if(callback != null) callback.onResult(false, 10010);
            return;
        }
        String publishTopic = ri.getTopicInfo().getPublishTopic();
        if(publishTopic == null || publishTopic.isEmpty()) {
            if(callback != null) callback.onResult(false, 10010);
            return;
        }

        String msg = ChatRoomManager2.getGson().toJson(data);
        try {
            MqttMessage mqttMessage = new MqttMessage();
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            mqttMessage.setPayload(msg.getBytes());

            // QoS and the retained flag are left at the MqttMessage defaults; the outcome arrives
            // later through the action listener.
            MqttRepository.Companion.getInstance().publish(publishTopic, mqttMessage, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if(callback != null) callback.onResult(true, 10000);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if(callback != null) callback.onResult(false, 10010);
                }
            });

        } catch (Exception e) {
            // A publish call that throws is reported like an asynchronous failure, with 10010.
            if(callback != null) callback.onResult(false, 10010);
        }
    }

    /**
     * One pass of the send loop. A pass reschedules itself, starts one send whose result
     * reschedules, or ends.
     */
    class SendProcessTask implements Runnable
    {
        final PostMessageQueue queue;
        SendProcessTask(PostMessageQueue queue)
        {
            this.queue = queue;
        }

        @Override
        public void run() {
            // Cleared first so that anything posted after this pass starts may schedule again.
            queue.sendScheduled = false;
            Logger.logMessage("PostMessage", "sendProcess(), talks size is " + queue.messageQueue.size());
            // A null head counts the same as an empty queue.
            if( queue.messageQueue.size() == 0 || queue.messageQueue.get(0) == null) {
                // Emptiness is checked again one handler turn later. An enqueue runnable posted
                // ahead of this one adds its message first, and then the queue is not cleared.
                queue.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if( queue.messageQueue.size() == 0 || queue.messageQueue.get(0) == null)
                            onQueueEmpty();
                    }
                });

                return;
            }

            // The head is not removed before sending. If it is still uploading, the pass ends here
            // without scheduling another.
            ChatMessage m = queue.messageQueue.get(0);
            //이미 실패한 것은 건너 뛴다.
            if(m.getFailed())
            {
                // Failed messages are removed, and the next pass follows 200 ms later.
                queue.messageQueue.remove(0);
                queue.scheduleSend();
                return;
            }

            //올릴 파일을 업로드 중이면...
            if(m.isUploadProgressing())
                return;

            // Shared by all three routes, so each outcome of the head message ends in
            // RemoveSentRunnable.
            class PublishCallback implements AppUtils.ResultCallback2
            {
                final SendProcessTask task;
                final ChatMessage message;

                PublishCallback(SendProcessTask task, ChatMessage message)
                {
                    this.task = task;
                    this.message = message;
                }

                @Override
                public void onResult(boolean result, int resultCode) {
                    Logger.logMessage("PostMessage", "pulbishMessage(), result code is " + resultCode + ", talk cKey is " + message.getCkey());

                    class RemoveSentRunnable implements Runnable
                    {
                        final PublishCallback callback;
                        final int resultCode;

                        RemoveSentRunnable(PublishCallback callback, int resultCode)
                        {
                            this.callback = callback;
                            this.resultCode = resultCode;
                        }

                        @Override
                        public void run() {
                            // Walks from the end so remove(i) does not shift the entries still to
                            // be visited.
                            for( int i = callback.task.queue.messageQueue.size() - 1; i >= 0; --i )
                            {
                                ChatMessage m = callback.task.queue.messageQueue.get(i);
                                //20000이면 대기 중인 미디어/파일 메시지를 모두 실패로 처리하고 지운다.
                                if( resultCode == 20000 )
                                {
                                    // On 20000 every queued image, video, audio and file message
                                    // is marked failed and removed, the head too if it is one;
                                    // other types are removed only when they match the head's
                                    // cKey.
                                    if( "image".equals(m.getType()) ||
                                            "video".equals(m.getType()) ||
                                            "audio".equals(m.getType()) ||
                                            "file".equals(m.getType()))
                                    {
                                        m.setFailed( true );
                                        callback.task.queue.messageQueue.remove(i);
                                    }
                                    else
                                    {
                                        //같은 놈 지운다.
                                        if(m.getCkey().equals(callback.message.getCkey()))
                                        {
                                            callback.task.queue.messageQueue.remove(i);
                                        }
                                    }
                                }
                                else
                                {
                                    //같은 놈 지운다.
                                    if(m.getCkey().equals(callback.message.getCkey()))
                                    {
                                        callback.task.queue.messageQueue.remove(i);
                                    }
                                }
                            }

                            //이놈이 끝났으니 콜백한다.
                            if( callback.task.queue.listener != null )
                                callback.task.queue.listener.onSendResult(resultCode, callback.message);

                            //그리고 다음 놈을 스케쥴한다.
                            callback.task.queue.scheduleSend();
                        }
                    }

                    //채팅 큐는 handler 쓰레드에서 관리한다.
                    RemoveSentRunnable r = new RemoveSentRunnable(this, resultCode);
                    task.queue.handler.post(r);
                }
            }

            // "file" ends at the file-box post, image/video/audio are uploaded then published, and
            // every other type is published as it is; all three report to the same callback.
            PublishCallback callback = new PublishCallback(this, m);
            String type = m.getType();
            if( "file".equals(type) )
            {
                queue.uploadFile(queue.context, m, queue.handler, callback);
            }
            else if( "image".equals(type) ||
                    "video".equals(type) ||
                    "audio".equals(type))
                queue.uploadThenPublish( m, callback );
            else
                queue.sendMessage(m, callback );
        }

        /**
         * Clearing an already empty queue still notifies the listener, with bLeaveRoom true.
         */
        private void onQueueEmpty() {
            queue.clearAll( true );
        }

    }
    /**
     * Each call posts its own task 200 ms later and cancels none, so the loop relies on enqueue's
     * test and on one reschedule per finished pass.
     */
    final void scheduleSend()
    {
        SendProcessTask task = new SendProcessTask(this);
        sendScheduled = true;
        //200밀리세컨만큼의 딜레이 이후 process를 실행한다.
        handler.postDelayed(task, 200);
    }

    /**
     * Only video entries have their uploads aborted by url and thumbUrl, and are marked canceled
     * with progress reset; other types are just dropped. The listener is notified even when the
     * list was already empty.
     */
    public void clearAll( boolean bLeaveRoom )
    {
        for(ChatMessage m : messageQueue)
        {
            if("video".equals(m.getType())) {
                List<String> urlList = new ArrayList<String>();
                urlList.add(m.getUrl());
                urlList.add(m.getThumbUrl());
                UploadManager.abortFileUpload2(urlList);
                m.setCanceled(true);
                m.setUploadProgressing(false);
                m.setProgressPercentage(0);
            }
        }
        messageQueue.clear();

        if( listener != null ) {
            listener.onCleared( bLeaveRoom );
        }
    }

    public boolean isDuplicate( ChatMessage talk )
    {
        if( messageQueue == null )
            return false;

        for( ChatMessage m : messageQueue )
        {
            // Entries with a null cKey are skipped, and a talk with a null cKey matches nothing.
            if( m.getCkey() != null &&
                    m.getCkey().equals(talk.getCkey()))
                return true;
        }
        return false;
    }

    /**
     * Public entry point. With a null context it returns without queueing and without any callback
     * or listener event.
     */
    public void send2( ChatMessage message )
    {
        Logger.logMessage("PostMessage", "send()");
        if( context == null )
            return;

        // Queueing is asynchronous, so the message is not yet in messageQueue when this returns.
        enqueue(message);
    }
}
