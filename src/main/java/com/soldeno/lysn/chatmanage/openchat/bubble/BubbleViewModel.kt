/*
 * Runs a bubble chat room over MQTT. It connects to one of the room's broker servers and
 * subscribes to an artist-presence topic and a message topic. It also publishes this user's
 * presence every two seconds. Each incoming presence ping starts or restarts a per-artist silence
 * timer, and when that timer expires the artist is reported as disconnected. Incoming message
 * lists are inserted into the chat model, while outgoing text, emoticons, photos and video become
 * BubbleManageTalkInfo items that are either queued as pending talks or uploaded through a single
 * ChatUploadTask. connectMqtt must run before presence or messages flow, and onCleared stops both
 * kinds of timers and closes the client.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import android.app.Application
import android.net.Uri
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.BaseActivity
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.OpenChatSettingsViewModel
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.StarTalkManager
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.StarUserJoinInfo
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.BubbleLoadTask
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ChatUploadTask
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.PhotoBubbleLoadTask
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.UploadCallback
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.domains.Alert
import com.soldeno.lysn.domains.AlertType
import com.soldeno.lysn.domains.BubbleManageTalkInfo
import com.soldeno.lysn.fcm.AnalyticsEvents
import com.soldeno.lysn.multiphoto.MediaItem
import com.soldeno.lysn.ssl.SslSocketProvider
import com.soldeno.lysn.store.EmoticonManager
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.tools.BackgroundExecutor
import com.soldeno.lysn.userobject.UserInfoManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * The constructor's chatModel and roomModel are also kept as chatModel2 and roomModel2 so the MQTT
 * callbacks and helper methods can reach them after construction.
 */
class BubbleViewModel(
    application: Application,
    chatModel: StarTalkManager,
    roomModel: OpenChatSettingsViewModel
) : BaseChattingViewModel(application, chatModel, roomModel) {

    /**
     * Holds the one upload in flight; sendTalkInfos cancels it before starting another, and its
     * callbacks use it to remove the upload fragment.
     */
    private var bubbleTask: ChatUploadTask? = null

    /**
     * Null until connectMqtt builds it and again after disconnectMqtt, so every use goes through a
     * null-safe call.
     */
    private var mqttClient: MqttAndroidClient? = null

    /**
     * Position in the room's server list; each connection failure advances it, and connectMqtt
     * wraps it back to zero once it passes the end.
     */
    private var serverIndex = 0

    /**
     * Created by updateBubbleNotices the first time it is needed and then reused, so the same
     * instance can later be removed again.
     */
    private var topMessage: ChatSelectionState? = null

    /**
     * Follows the same create-once-and-reuse pattern as topMessage, for the notice shown when
     * there are neither chats nor pending sends.
     */
    private var emptyMessage: ChatSelectionState? = null

    private val chatModel2 = chatModel

    private val roomModel2 = roomModel

    private val roomNameLive = roomModel.roomName
    private val roomImageLive = roomModel.profileImage
    private val profileImageLive: LiveData<String> = roomModel.profileImage
    private val profileThumbLive: LiveData<String> = roomModel.thumbnail

    /**
     * Listens on every connect attempt. Success subscribes both topics. Failure waits 10 ms, moves
     * to the next server and reconnects, so with three servers a failure on index 2 tries index 0
     * next.
     */
    private val mqttActionListener = object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            subscribeTopics()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            viewModelScope.launch {
                delay(10)
                serverIndex++
                connectMqtt()
            }
        }
    }

    /**
     * Keyed by artist userIdx; an entry exists only while that artist has pinged recently and its
     * silence timer has not yet fired.
     */
    private val timerMap = HashMap<String, Timer>()

    /**
     * Built on the first ping and cached, so every later ping republishes the same join timestamp.
     */
    private var alivePayload = ""

    private val timer: Timer

    init {
        // Periodically publishes this user's alive payload while connected
        val timer = Timer(false)
        // Runs on the Timer thread with no initial delay and repeats every pingIntervalMs; the
        // build and publish are moved into viewModelScope, and nothing is sent while the client is
        // null or disconnected.
        timer.schedule(object : TimerTask() {
            override fun run() {
                mqttClient?.let {
                    if (it.isConnected) {
                        viewModelScope.launch {
                            if (alivePayload.isEmpty()) {
                                val serverTime = AppPreferences.getServerTimeMillis()
                                val timestamp =
                                    AppUtils.getShortTimestampFormat().format(Date(serverTime))
                                val data = StarUserJoinInfo(
                                    UserInfoManager.inst().myUserIdx ?: "",
                                    timestamp
                                )
                                val map = HashMap<String, String>()
                                map["data"] = ChatRoomManager2.getGson().toJson(data)
                                // The subscribe topic travels inside the payload next to the
                                // serialized join info, while the message itself goes out on the
                                // pub topic.
                                map["teamArtistSubTopic"] = roomModel.teamArtistSubTopic
                                alivePayload =
                                    ChatRoomManager2.getGson().toJson(map)
                            }
                            val message = MqttMessage()
                            message.payload = alivePayload.toByteArray()
                            mqttClient?.publish(roomModel.teamArtistPubTopic, message)
                        }
                    }
                }
            }
        }, 0, pingIntervalMs)
        this.timer = timer
    }

    /**
     * Attached to each newly built client. connectComplete resubscribes only on automatic
     * reconnects, because first connects subscribe through mqttActionListener.
     */
    private val mqttCallback = object : MqttCallbackExtended {

        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            if (reconnect) {
                subscribeTopics()
            }
        }

        override fun connectionLost(cause: Throwable?) {
        }

        // Dispatches by topic; a null message, or a topic matching neither room topic, is dropped.
        override fun messageArrived(topic: String?, message: MqttMessage?) {
            message ?: return
            val json = String(message.payload)
            // Presence pings arriving on the artist topic become onArtistConnected calls.
            if (topic == roomModel2.teamArtistSubTopic) {
                val joinInfo =
                    ChatRoomManager2.getGson().fromJson(json, StarUserJoinInfo::class.java)
                onArtistConnected(joinInfo)
            } else if (topic == roomModel2.teamMessageSubTopic) {
                try {
                    val token = TalkListTypeToken()
                    val talkInfoList = ChatRoomManager2.getGson()
                        .fromJson<List<Map<String, Any>>>(json, token.type)
                    val list = ArrayList<BubbleManageTalkInfo>()
                    // Walks the received list from its end, so insertTalks gets the items in
                    // reverse of received order; one item that fails to convert is logged and
                    // skipped without losing the rest.
                    for (i in talkInfoList.indices.reversed()) {
                        try {
                            list.add(BubbleManageTalkInfo(talkInfoList[i]))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    chatModel2.insertTalks(getApplication(), list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {

        }
    }

    /**
     * Proceeds only when the upload-limit check confirmed. The input session stays open while
     * BubbleLoadTask is loading, and the loaded message is sent as a one-item list.
     */
    private fun sendVideoIfConfirmed(
        activity: BaseActivity,
        uri: Uri,
        confirmed: Boolean
    ) {
        if (!confirmed) return
        val task = BubbleLoadTask(
            activity,
            object : BubbleLoadTask.SingleLoadListener {
                override fun onLoading(isLoading: Boolean) {
                    if (isLoading) beginInputSession()
                    else endInputSession()
                }

                override fun onLoaded(talkInfo: ChatMessage) {
                    val list = ArrayList<BubbleManageTalkInfo>()
                    list.add(BubbleManageTalkInfo(talkInfo))
                    sendTalkInfos(activity, list)
                }
            }
        )
        task.execute(uri)
    }

    fun setTopMessage(b: ChatSelectionState) {
        topMessage = b
    }

    /**
     * Both subscriptions use QoS 0. refreshChatModel runs only after the message-topic
     * subscription succeeds, and failures and exceptions are ignored, leaving the topics
     * unsubscribed until the next connect.
     */
    private fun subscribeTopics() {
        try {
            mqttClient?.subscribe(roomModel2.teamArtistSubTopic, 0)
            mqttClient?.subscribe(roomModel2.teamMessageSubTopic, 0, null,
                object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        refreshChatModel()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {

                    }
                }
            )
        } catch (ignored: Exception) {

        }
    }

    /**
     * Called for each presence ping. It replaces any existing timer for that userIdx and then
     * reports the artist as connected. With pingIntervalMs at 2000 the delay is 2000 * 5 + 1000 =
     * 11000 ms, so the artist is marked disconnected after about five missed pings plus one
     * second.
     */
    fun onArtistConnected(value: StarUserJoinInfo) {
        val oldTimer = timerMap[value.userIdx]
        if (oldTimer != null) {
            oldTimer.cancel()
            timerMap.remove(value.userIdx)
        }
        val delay = pingIntervalMs * 5 + 1000
        // Marks the artist as disconnected when no new ping arrives in time
        val timer = Timer(false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                viewModelScope.launch {
                    roomModel2.setSecondArtist(value)
                    timerMap.remove(value.userIdx)
                }
                // Cancelling on the first run turns the periodic schedule into a one-shot, so the
                // 1000 ms period never repeats.
                timer.cancel()
            }
        }, delay, 1000)
        timerMap[value.userIdx] = timer
        roomModel2.setArtist(value)
    }

    /**
     * Shows the top notice when the last chat is more than an hour old against server time: a last
     * chat at 10:00 with server time 11:00:01 gives 10:00 + 3600000 ms < now, so the notice is
     * added. The empty notice is shown when there are neither chats nor sendings. In the other
     * cases each notice is removed, but only if it was ever created; a missing last chat or time
     * leaves the top notice untouched.
     */
    fun updateBubbleNotices(chats: List<ChatMessage>, sendings: List<ChatMessage>) {
        if (chats.lastOrNull() != null && chats.lastOrNull()!!.time != null) {
            val lastChatTime =
                AppUtils.getShortTimestampFormat().parse(chats.lastOrNull()!!.time!!).time
            if (lastChatTime + 1000 * 60 * 60 < AppPreferences.getServerTimeMillis()) {
                if (topMessage == null) {
                    val message = ChatSelectionState()
                    message.index = 5
                    message.value =
                        getApplication<Application>().getString(R.string.artist_bubble_sending_top_msg1)
                    setTopMessage(message)
                }
                addSelectedTalk(topMessage!!)
            } else {
                topMessage?.let { removeSelectedTalk(it) }
            }
        }
        if (chats.isEmpty() && sendings.isEmpty()) {
            if (emptyMessage == null) {
                val message = ChatSelectionState()
                message.index = 5
                message.value = getApplication<Application>().getString(R.string.artist_bubble_empty)
                emptyMessage = message
            }
            addPendingTalk(emptyMessage!!)
        } else {
            emptyMessage?.let { removePendingTalk(it) }
        }
    }

    /**
     * Returns without connecting when the room has no server list, an empty list, or a selected
     * server without a url.
     */
    fun connectMqtt() {
        val serverList = roomModel2.teamMqttServerList ?: return
        if (serverList.size == 0) return
        if (serverIndex >= serverList.size) {
            serverIndex = 0
        }
        val server = serverList[serverIndex]
        if (server.url == null) return
        val subId = "a_" + UserInfoManager.inst().myUserIdx + "_group"
        // A failover retry moves to the next server's url: a client is built for each new url.
        if (mqttClient?.serverURI != server.url) {
            // The previous client is unregistered and closed before being replaced, and subId
            // stays the same for every server because it depends only on this user's idx.
            mqttClient?.run {
                unregisterResources()
                close()
            }
            mqttClient = MqttAndroidClient(getApplication(), server.url, subId)
            mqttClient!!.setCallback(mqttCallback)
        }
        val options = MqttConnectOptions()
        // Automatic reconnect keeps using this client and calls connectComplete with reconnect set
        // to true, which resubscribes.
        options.isAutomaticReconnect = true
        options.isHttpsHostnameVerificationEnabled = false
        options.keepAliveInterval = 60
        val id = server.id
        val pwd = server.pwd
        // Credentials are set only when both id and pwd are non-empty; otherwise the connect goes
        // out without them.
        if (!id.isNullOrEmpty() && !pwd.isNullOrEmpty()) {
            options.userName = server.id
            options.password = pwd.toCharArray()
        }
        val url = server.url
        // Only urls starting with ssl: get a socket factory built from the bundled CA resource.
        if (url.startsWith("ssl:")) {
            val sslProvider = SslSocketProvider.getInstance(getApplication())
            options.socketFactory = sslProvider.loadTrustSocketFactory(
                R.raw.mqtt_server_ca2,
                "MQTT_CA_SECRET_PLACEHOLDER"
            )
        }
        try {
            // The outcome arrives through mqttActionListener; an exception thrown here is
            // swallowed and does not trigger the failover to the next server.
            mqttClient?.connect(options, null, mqttActionListener)
        } catch (ignored: Exception) {

        }
    }

    /**
     * Clearing mqttClient makes the next connectMqtt build a fresh client, since a null serverURI
     * never equals a server url.
     */
    fun disconnectMqtt() {
        mqttClient?.let {
            it.disconnect()
            it.unregisterResources()
            it.close()
            mqttClient = null
        }
    }

    /**
     * Returns roomModel2.banWords unchanged.
     */
    fun getArtistIds(): Set<String>? {
        return roomModel2.banWords
    }

    fun getArtistIdx(): String? {
        return roomModel2.bgImage
    }

    /**
     * Emits each artist reported by onArtistConnected.
     */
    fun getArtistConnectLive(): LiveData<StarUserJoinInfo> {
        return roomModel2.artist
    }

    fun getBubbleTask(): ChatUploadTask? {
        return bubbleTask
    }

    /**
     * Emits each artist whose silence timer expired.
     */
    fun getArtistDisconnectLive(): LiveData<StarUserJoinInfo> {
        return roomModel2.secondArtist
    }

    fun getRoomName(): String {
        return roomModel2.manager
    }

    fun getUnreadCount(): Int {
        return roomModel2.msgLimit
    }

    fun getTopMessage(): ChatSelectionState? {
        return topMessage
    }

    fun getProfileImageLive(): LiveData<String>? {
        return profileImageLive
    }

    fun getProfileThumbLive(): LiveData<String>? {
        return profileThumbLive
    }

    fun getRoomNameLive(): LiveData<String>? {
        return roomNameLive
    }

    fun getRoomImageUrl(): String? {
        return roomModel2.starTalkSettingUrl
    }

    fun getRoomDescription(): String? {
        return roomModel2.teamUserIdx
    }

    /**
     * True while the artist's silence timer is pending, meaning within about 11 seconds of its
     * last ping.
     */
    fun isArtistTimerActive(userIdx: String): Boolean {
        return timerMap.containsKey(userIdx)
    }

    fun updateRoomName(newRoomName: String) {
        roomModel2?.updateRoomName(newRoomName)
    }

    fun sendSelectedPhoto(selectModel: MediaItem) {
        roomModel2.uploadProfileImages(getApplication(), selectModel)
    }

    fun updateRoomImage(imageKey: String, tImageKey: String) {
        roomModel2?.updateTeamRoomImages(imageKey, tImageKey)
    }

    fun saveProfileImage(s: String) {
        // Stored without a broadcast, unlike the thumbnail and room-name saves below.
        getPreferences().edit().putString("key_bubble_open_chat_profile_img", s).apply()
    }

    fun saveProfileThumb(s: String) {
        getPreferences().edit().putString("key_bubble_open_chat_profile_thumb_img", s).apply()
        // After saving, announces the change with ACTION_BUBBLE_ARTIST_UPDATE.
        com.soldeno.lysn.AppUtils.sendBroadcastAction(getApplication(), com.soldeno.lysn.AppUtils.ACTION_BUBBLE_ARTIST_UPDATE)
    }

    fun saveRoomName(s: String) {
        getPreferences().edit().putString("key_bubble_room_name", s).apply()
        com.soldeno.lysn.AppUtils.sendBroadcastAction(getApplication(), com.soldeno.lysn.AppUtils.ACTION_BUBBLE_ARTIST_UPDATE)
    }

    /**
     * Builds one message from the uploaded key, path and size via createAudioTalkWithUrl and
     * uploads it through sendTalkInfos.
     */
    fun sendPhotoMessage(
        activity: BaseActivity,
        key: String,
        path: String,
        size: Long,
        whisperListener: ArrayList<String>
    ) {
        val roomManager = ChatRoomManager2.getOrCreate(getApplication())
        val message =
            roomManager.createAudioTalkWithUrl(getApplication(), null, key, path, size, null)
        val list = ArrayList<BubbleManageTalkInfo>()
        list.add(BubbleManageTalkInfo(message))
        sendTalkInfos(activity, list)
    }

    /**
     * Photos load on BackgroundExecutor.EXECUTOR starting at index; a null result is ignored, and
     * otherwise all loaded messages go out in one upload.
     */
    fun sendMultiPhotos(activity: BaseActivity, pathList: ArrayList<MediaItem>, index: Int) {
        val task = PhotoBubbleLoadTask(
            activity, index,
            object : PhotoBubbleLoadTask.PhotoLoadListener {
                override fun onLoading(isLoading: Boolean) {
                    if (isLoading) beginInputSession()
                    else endInputSession()
                }

                override fun onLoaded(messages: MutableList<ChatMessage>?) {
                    messages ?: return
                    val list = ArrayList<BubbleManageTalkInfo>()
                    for (message in messages) {
                        list.add(BubbleManageTalkInfo(message))
                    }
                    sendTalkInfos(activity, list)
                }
            }
        )
        task.executeOnExecutor(BackgroundExecutor.EXECUTOR, pathList)
    }

    /**
     * Queues the selected emoticon item first, then any non-blank text, and sends all pending
     * talks once. Item types "101" or "1" fill sticon and "102" or "2" fill anicon; any other type
     * sets only the message. sendPendingTalks runs even when nothing was queued.
     */
    fun sendComposedMessage(editable: Editable?) {
        val info = packageItem.value
        if (info != null) {
            val manager = ChatRoomManager2.getOrCreate(getApplication())
            val talkInfo = manager.createTalk(getApplication(), null, "", "text", null)
            val isAnicon = (info.itemType == "102" || info.itemType == "2")
            if (info.itemType == "101" || info.itemType == "1") {
                talkInfo.sticon = info.itemName
                info.itemId?.let {
                    talkInfo.emoticonId = info.itemId
                }
            } else if (isAnicon) {
                talkInfo.anicon = info.itemName
                info.itemId?.let {
                    talkInfo.emoticonId = info.itemId
                }
            }
            talkInfo.message = info.itemName
            EmoticonManager.addRecentItem(getApplication(), info)
            AnalyticsEvents.logEmoticon(info, "chat")
            chatModel2.addPendingTalk(getApplication(), BubbleManageTalkInfo(talkInfo))
        }
        if (editable != null && !editable.toString().isBlank()) {
            val manager = ChatRoomManager2.getOrCreate(getApplication())
            val talkInfo = manager.createTalk(getApplication(), null, editable.toString(), "text", null)
            chatModel2.addPendingTalk(getApplication(), BubbleManageTalkInfo(talkInfo))
        }
        chatModel2.sendPendingTalks(getApplication())
    }

    /**
     * Checks the video upload limit first; sending continues only through sendVideoIfConfirmed.
     */
    fun sendVideo(activity: BaseActivity, uri: Uri) {
        val room = ChatRoomManager2.getOrCreate(activity)
        room.checkUploadLimit(
            activity,
            "video", uri
        ) { confirmed: Boolean? -> this.sendVideoIfConfirmed(activity, uri, confirmed!!) }
    }

    /**
     * Only one upload runs at a time, since each call cancels the previous task. On success the
     * list is inserted and pending talks are sent. Error code 10007 only closes the fragment,
     * while any other code shows the send-failure dialog.
     */
    fun sendTalkInfos(
        activity: BaseActivity,
        talkInfoList: List<BubbleManageTalkInfo>
    ) {
        bubbleTask?.cancel(true)
        bubbleTask = ChatUploadTask(
            activity,
            talkInfoList,
            object : UploadCallback {
                override fun onSuccess() {
                    bubbleTask?.removeUploadFragment();
                    chatModel2.insertTalks(getApplication(), talkInfoList);
                    chatModel2.sendPendingTalks(getApplication());
                }

                override fun onError(code: Int) {
                    bubbleTask?.removeUploadFragment();
                    if (code == 10007) return
                    alertSource.value =
                        Alert(AlertType.DIALOG, null, R.string.artist_bubble_send_fail_msg)
                }
            }
        )
        bubbleTask!!.execute()
    }

    /**
     * Stops the ping timer and every artist silence timer, then disconnects and closes the client.
     */
    override fun onCleared() {
        super.onCleared()
        timer.cancel()
        timerMap.values.forEach { it.cancel() }
        timerMap.clear()
        disconnectMqtt()
    }

    companion object {

        /**
         * Sets the presence publish period; times five plus one second, it is also the artist
         * silence timeout.
         */
        private val pingIntervalMs = 2000L

    }
}
