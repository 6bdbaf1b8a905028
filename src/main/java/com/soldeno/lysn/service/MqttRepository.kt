/*
 * Keeps one MQTT broker connection for the signed-in user and turns incoming pushes into local
 * chat, notification and broadcast updates. connect builds the client once, schedules a room sync
 * for when the broker stays unreachable, and opens the connection. connectComplete runs
 * subscribeAll; when the last topic batch is acknowledged, onConnectionReady syncs rooms, reloads
 * the user and flushes queued publishes. A message goes to its topic's listener when one is
 * registered; otherwise dispatchIncoming routes chat pushes through handleChatPush to
 * handleRoomPush and common pushes to handleCommonPush. The subscriptions map and the publish
 * queue outlive each client and are applied on the next connect.
 */
package com.soldeno.lysn.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import app.network.RequestManager
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.Logger
import com.soldeno.lysn.MainActivity
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.calendar.cache.CalendarEventCache
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetChatRoomsMessages
import com.soldeno.lysn.data.model.api.ResponseGetMyUser
import com.soldeno.lysn.domains.BubbleMessageInfo
import com.soldeno.lysn.fcm.NotificationHelper
import com.soldeno.lysn.live.player.receive.PlayReceiveActivity
import com.soldeno.lysn.moim.domain.PushMessageInfo
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.moim.repository.AppConfig
import com.soldeno.lysn.moim.repository.ChatRepository
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.moim.repository.MoimRepository
import com.soldeno.lysn.ssl.SslSocketProvider
import com.google.gson.reflect.TypeToken
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils
import java.net.URI
import java.nio.charset.StandardCharsets
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * MQTT 연결, 구독 토픽 추가/제거, 메시지 수신/파싱, 발행을 담당합니다.
 */
class MqttRepository {

    // ─── 인스턴스 ────────────────────────────────────────────────────────

    private var client: MqttAndroidClient? = null

    /**
     * Index passed to AppConfig.pickIotServer to choose the broker entry. The connect failure
     * handler increments it to move to the next server when more than one is configured.
     */
    private var iotSettingIndex: Int = 0
    /**
     * Counts the clients built by connect and is appended to the client id. Each new client made
     * after disconnectPushService therefore gets a different id; for example, the third client for
     * user 42 ends in "_42_3".
     */
    private var connectAttempts: Int = 0
    /**
     * True from a started connect call until the success or failure callback for the current
     * token. connect returns early while it is set, and disconnectPushService clears it.
     */
    private var connecting: Boolean = false
    /**
     * Token of the latest connect attempt. The connect callbacks act only when their token is this
     * one, so a late callback from an earlier attempt cannot clear connecting or trigger a server
     * switch.
     */
    private var connectToken: IMqttToken? = null
    /**
     * Options of the current connection, kept so disconnectPushService can turn off automatic
     * reconnect before closing the client.
     */
    private var connectOptions: MqttConnectOptions? = null
    /**
     * Set by startSync and cleared only when the room list fetch succeeds. While it is true,
     * handleRoomPush leaves the stored last index alone and leaves it to syncAllRooms.
     */
    private var syncing: Boolean = false

    // 구독 중 토픽
    private val subscriptions = HashMap<String, MqttMessageListener?>()

    // 연결 전 발행 대기 큐
    private val pendingMessages = ArrayList<PendingPublish>()

    /**
     * Holds a publish made while no client existed or the client was offline. flushPendingMessages
     * sends these in insertion order once the connection is ready.
     */
    private class PendingPublish(
        val topic: String,
        val message: MqttMessage,
        val listener: IMqttActionListener?
    )

    /**
     * Process-wide holder of the repository. getInstance may return null, while
     * getOrCreateInstance always yields an instance.
     */
    companion object {
        @Volatile private var instance: MqttRepository? = null

        fun getInstance(): MqttRepository? = instance

        fun getOrCreateInstance(): MqttRepository {
            // Double-checked creation: the volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: MqttRepository().also { setInstance(it) }
            }
        }

        // Only drops the shared reference. The old instance's client is not disconnected here;
        // disconnectPushService has to be called on that instance separately to close its
        // connection.
        fun reset() {
            setInstance(null)
        }

        fun setInstance(repository: MqttRepository?) {
            instance = repository
        }
    }

    // ─── 연결 생명주기 ───────────────────────────────────────────────────

    fun startPushService(context: Context?) {
        // A null context is ignored. Exceptions from building or starting the client are printed
        // and swallowed, so a failed start leaves the service idle until the next call.
        context ?: return
        try {
            // Passing false lets connect also schedule the room sync in case the broker does not
            // connect in time.
            connect(context, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopPushService() {
        disconnectPushService()
    }

    private fun connect(context: Context, skipRoomIndexUpdate: Boolean) {
        val serverUri = buildServerUri()
        if (serverUri.isNullOrEmpty() || !MyApplication.isReady() || !UserRepository.getInstance().isLoggedIn) {
            // Without a broker address the server's room list is still fetched. No connection is made while
            // nobody is signed in (a sign-in screen's start): kept, it stayed the next user's, with none of
            // his topics and no sync of his rooms.
            if (MyApplication.isReady() && !skipRoomIndexUpdate) requestRoomsIfDisconnected(context)
            return
        }

        val userId = getUserName()
        val userPassword = getPassword()

        // The client is built once and reused across reconnects. It is recreated only after
        // disconnectPushService has set client to null, and each time it gets a new client id.
        if (client == null) {
            val clientId = buildClientId()
            connectAttempts++
            val newClient = MqttAndroidClient(context, serverUri, clientId)
            // The callbacks capture context, so every later subscribeAll, updateReadIndexes and
            // dispatchIncoming call from this client uses the context of the connect call that
            // built it.
            newClient.setCallback(object : MqttCallbackExtended, MqttCallback {
                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    Logger.logInfo("enhance_bubble", "connect complete, reconnect : $reconnect")
                    if (reconnect) {
                        Logger.logTrace("MqttRepository", "Reconnected to : $serverURI")
                    } else {
                        Logger.logTrace("MqttRepository", "Connected to: $serverURI")
                    }
                    // Runs on the first connect and on every automatic reconnect. With the
                    // library's default clean session, the broker drops subscriptions on
                    // disconnect, so each connect subscribes every topic again.
                    subscribeAll(context)
                }

                override fun connectionLost(cause: Throwable?) {
                    Logger.logInfo("enhance_bubble", "connection lost")
                    Logger.logTrace("MqttRepository", "${this}The Connection was lost.")
                    // Stores each room's requested indexes when the connection drops; connect
                    // performs the same step before every attempt.
                    updateReadIndexes(context)
                }

                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    // A null topic or message from the library is ignored.
                    if (topic == null || message == null) return
                    Logger.logInfo("enhance_bubble", "messageArrived topic : $topic, message : $message")

                    // A registered listener receives the payload as a string and bypasses
                    // dispatchIncoming. Topics mapped to null, such as those added by
                    // subscribeTordaNexRooms, and topics absent from the map, such as the user
                    // topic, go through dispatchIncoming.
                    val listener = subscriptions[topic]
                    if (listener == null) {
                        dispatchIncoming(this@MqttRepository, context, topic, message)
                    } else {
                        // String(bytes) decodes with the platform default charset, which is UTF-8
                        // on Android.
                        listener.onMessage(String(message.payload))
                    }
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {}
            })
            client = newClient
        }
        val mqtt = client ?: return

        var isConnected = false
        try {
            // Any exception from isConnected is treated as not connected.
            isConnected = mqtt.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isConnected) return

        // A connect already in flight is not started twice; it finishes through the callbacks
        // below.
        if (connecting) return

        // The room list is fetched two seconds later if the broker is still not connected by then.
        // Retries after a failed server pass true and skip this step.
        if (!skipRoomIndexUpdate) {
            requestRoomsIfDisconnected(context)
        }
        updateReadIndexes(context)

        val options = MqttConnectOptions()
        // With automatic reconnect, the library reconnects on its own after connectionLost and
        // connectComplete fires with reconnect true. disconnectPushService turns this off on these
        // same options.
        options.isAutomaticReconnect = true
        options.isHttpsHostnameVerificationEnabled = false
        // Keep-alive interval in seconds.
        options.keepAliveInterval = 60
        if (!userId.isNullOrEmpty() && !userPassword.isNullOrEmpty()) {
            options.userName = userId
            options.password = userPassword.toCharArray()
        }
        if (serverUri.contains("ssl:")) {
            options.socketFactory = createSslSocketFactory()
        }
        connectOptions = options

        try {
            Logger.logInfo("enhance_bubble", "connect, url : $serverUri")
            // connecting is set only after connect returns without throwing. If it throws,
            // connecting stays false and the next connect call tries again.
            connectToken = mqtt.connect(connectOptions, null, object : IMqttActionListener {
                override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                    Logger.logInfo("enhance_bubble", "connect failed")
                    // The token check ignores failures of an older attempt.
                    if (connectToken != null && connectToken == token) {
                        connecting = false
                        if (exception is MqttException) {
                            val code = exception.reasonCode
                            // For these two reason codes the failure is dropped, with no retry and
                            // no server switch.
                            if (code == 32100 || code == 32110) {
                                return
                            }
                        }
                        Logger.logTrace("MqttRepository", "Failed to connect to: $serverUri")
                        val serverList = AppConfig.getInstance().iotServerList
                        // With two or more servers, the client is torn down, the next server index
                        // is chosen, and connect runs again one second later with
                        // skipRoomIndexUpdate true. For example, with entries A and B, a failure
                        // on index 0 retries on index 1. With one server or none, nothing more
                        // happens here.
                        if (serverList != null && serverList.size > 1) {
                            disconnectPushService()
                            iotSettingIndex++
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(1000)
                                try {
                                    connect(context, true)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }

                override fun onSuccess(token: IMqttToken?) {
                    Logger.logInfo("enhance_bubble", "connect success")
                    // Success only clears connecting; subscribing happens in connectComplete.
                    if (connectToken != null && connectToken == token) {
                        connecting = false
                    }
                }
            })
            connecting = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disconnectPushService() {
        // Clearing connecting first lets a later connect start even if an attempt was still
        // pending.
        connecting = false
        val mqtt = client
        if (mqtt != null) {
            Logger.logInfo("enhance_bubble", "disconnectPushService")
            try {
                // Turned off first so the library does not reconnect the client being closed.
                connectOptions?.setAutomaticReconnect(false)
                // All steps share one try block, so an exception in unregisterResources, close or
                // disconnect skips the steps after it. The fields below are still reset either
                // way.
                mqtt.unregisterResources()
                mqtt.close()
                mqtt.disconnect()
                mqtt.setCallback(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Nulling client makes the next connect build a new client with a new id. subscriptions
        // and pendingMessages are kept.
        connectOptions = null
        client = null
    }

    private fun buildServerUri(): String? {
        val config = AppConfig.getInstance()
        val domain = config.pickIotServer(iotSettingIndex)?.IOT_SERVER
        val sslPort = config.pickIotServer(iotSettingIndex)?.IOT_PORT_SSL
        return if (!domain.isNullOrEmpty() && sslPort != null) {
            "ssl://$domain:$sslPort"
        } else {
            null
        }
    }

    private fun buildUserTopic(): String {
        val topicPrefix = AppConfig.getInstance()
            .pickIotServer(iotSettingIndex)?.IOT_USER_TOPIC
        // Returns empty when the entry has no user topic prefix, and buildSubscriptionTopics then
        // leaves it out. Otherwise the prefix is followed directly by the user index, so prefix
        // "u/" and user 42 give "u/42".
        return if (topicPrefix.isNullOrEmpty()) {
            ""
        } else {
            topicPrefix + UserRepository.getInstance().myUseridx
        }
    }

    private fun buildClientId(): String {
        // A missing cid becomes the text "null" through toString, so the id still has the form cid
        // + "a_" + user + "_" + attempt.
        val cid = AppConfig.getInstance()
            .pickIotServer(iotSettingIndex)?.IOT_USER_CID
        return cid.toString() + "a_" + UserRepository.getInstance()
            .myUseridx + "_" + connectAttempts
    }

    /**
     * Every subscription in this class uses QoS 1, which MQTT defines as at-least-once delivery.
     */
    private fun getQos(): Int = 1

    private fun getUserName(): String? = null

    private fun getPassword(): String? = null

    private fun createSslSocketFactory(): SSLSocketFactory =
        SslSocketProvider.getInstance(MyApplication.getAppContext())
            .loadTrustSocketFactory(R.raw.fork, "KEYSTORE_PASSWORD")

    /**
     * Lists the user topic first when present, then every topic in subscriptions. The user topic
     * is not a map key, so it gets no onSubscribed call.
     */
    private fun buildSubscriptionTopics(): List<String> {
        val topics = ArrayList<String>()
        val userTopic = buildUserTopic()
        if (userTopic.isNotEmpty()) {
            topics.add(userTopic)
        }
        topics.addAll(subscriptions.keys)
        return topics
    }

    /**
     * Subscribes all known topics once connected.
     *
     * @param context Android context used by callbacks.
     */
    private fun subscribeAll(context: Context) {
        // Returns without subscribing or calling onConnectionReady if the client was cleared
        // between connecting and this callback.
        val mqtt = client ?: return

        try {
            val topics = buildSubscriptionTopics()
            // Topics are sent in batches of eight per subscribe call; for example, 20 topics make
            // batches of 8, 8 and 4.
            val chunks = topics.chunked(8)
            // With no topics, no batch can succeed, so the sync, user reload and publish flush
            // start here instead.
            if (chunks.isEmpty()) onConnectionReady(context)
            // The batches are sent from an IO coroutine, off the thread that delivered
            // connectComplete.
            CoroutineScope(Dispatchers.IO).launch {
                for ((index, chunk) in chunks.withIndex()) {
                    val qosValues = IntArray(chunk.size) { getQos() }
                    Logger.logTrace("MqttRepository", "Subscribe request!")
                    mqtt.subscribe(chunk.toTypedArray(), qosValues, null, object : IMqttActionListener {
                        override fun onSuccess(token: IMqttToken?) {
                            Logger.logTrace("MqttRepository", "Subscribed!")
                            for (topic in chunk) {
                                // Listeners are told per batch that their topic is active; topics
                                // with a null listener are skipped by the safe call.
                                subscriptions[topic]?.onSubscribed()
                            }
                            // 마지막 묶음의 구독이 끝나면 동기화를 시작
                            if (chunk.last() == topics.last()) {
                                onConnectionReady(context)
                            }
                        }

                        // A failed batch is only logged. If it is the last batch,
                        // onConnectionReady is not called from here.
                        override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                            Logger.logTrace("MqttRepository", "Failed to subscribe")
                        }
                    })
                    // After every tenth batch (index 9, 19, …) the loop waits one second, which
                    // means a pause after each 80 topics. For example, 85 topics make 11 batches,
                    // and the eleventh, holding 5 topics, goes out one second after the tenth.
                    if (index % 10 == 9) {
                        delay(1000)
                    }
                }
            }
            // The shared common topic is read from preferences, subscribed separately without a
            // listener, and kept out of subscriptions. dispatchIncoming drops anything that
            // arrives on it.
            val commonTopic = AppPreferences.getInstance().getMqttTopicsCommon(context)
            if (commonTopic != null && commonTopic.isNotEmpty()) {
                mqtt.subscribe(commonTopic, getQos())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Subscribes to a specific topic without resubscribing all topics. */
    private fun subscribeTopic(topic: String) {
        val mqtt = client ?: return
        // When the client is offline, nothing is sent now. The topic is already in subscriptions,
        // so subscribeAll covers it on the next connect.
        if (!mqtt.isConnected) return
        try {
            mqtt.subscribe(topic, getQos(), null, object : IMqttActionListener {
                override fun onSuccess(token: IMqttToken?) {
                    Logger.logTrace("MqttRepository", "Subscribed! Additional")
                    subscriptions[topic]?.onSubscribed()
                }

                override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                    Logger.logTrace("MqttRepository", "Failed to subscribe Additional")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Unsubscribes from a specific topic. */
    private fun unsubscribeTopic(topic: String) {
        val mqtt = client ?: return
        // When the client is offline, nothing is sent. The topic was already removed from
        // subscriptions, so the next subscribeAll leaves it out.
        if (!mqtt.isConnected) return
        try {
            mqtt.unsubscribe(topic, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Logger.logTrace("MqttRepository", "unSubscribeToTopic!")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Logger.logTrace("MqttRepository", "Failed to unSubscribeToTopic")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the HTTP room sync, then the user reload, then the queued publishes. It is called once
     * the final subscription batch is acknowledged, or right away when there were no topics.
     */
    private fun onConnectionReady(context: Context) {
        startSync(context)
        requestMyUser(context)
        flushPendingMessages()
    }

    private fun requestMyUser(context: Context) {
        UserRepository.getInstance().loadMyUser(MyUserListener(context))
    }

    /**
     * Skips when connected. Otherwise it waits two seconds on the main thread and syncs only if
     * the client is still missing or offline, so a connect that succeeds quickly leaves the sync
     * to onConnectionReady.
     */
    fun requestRoomsIfDisconnected(context: Context?) {
        context ?: return
        val mqtt = client
        if (mqtt != null && mqtt.isConnected) return
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            val mqttClient = client
            if (mqttClient == null || !mqttClient.isConnected) {
                startSync(context)
            }
        }
    }

    /**
     * Does nothing when no user is signed in. Otherwise it marks syncing and fetches the open chat
     * default list, whose callback runs onSyncComplete.
     */
    private fun startSync(context: Context) {
        if (!UserRepository.getInstance().isLoggedIn) return

        syncing = true
        ChatRepository.getInstance().fetchOpenChatDefaultList { success ->
            onSyncComplete(this, context, success)
        }
    }

    // ─── 구독 ────────────────────────────────────────────────────────────

    /** Adds a subscription and optional callback to be applied on connect. */
    fun subscribe(topic: String, listener: MqttMessageListener?) {
        // Empty topics and topics already present are ignored, so a second call cannot replace the
        // first listener.
        if (topic.isEmpty()) return
        if (subscriptions.containsKey(topic)) return
        subscriptions[topic] = listener
        val mqtt = client
        // A client that exists but is offline gets no subscribe call now; subscribeAll sends the
        // topic later. With no client at all, subscribeTopic returns at its own null check.
        if (mqtt != null && !mqtt.isConnected) return
        subscribeTopic(topic)
    }

    /** Removes a subscription and performs unsubscribe if connected. */
    fun unsubscribe(topic: String) {
        // Topics not in the map are ignored; known topics are removed before any network call.
        if (!subscriptions.containsKey(topic)) return
        subscriptions.remove(topic)
        val mqtt = client
        if (mqtt != null && !mqtt.isConnected) return
        unsubscribeTopic(topic)
    }

    /**
     * TordaNex 채팅방 bubble 토픽을 최대 47개까지 구독하고, 나머지는 구독 해제합니다.
     */
    fun subscribeTordaNexRooms(rooms: List<RoomInfo>) {
        // Counts every topic passed to subscribe in this call, including ones already subscribed,
        // so at most 47 from this list are kept. For example, with 50 eligible rooms, the first 47
        // in list order are subscribed and the other 3 unsubscribed.
        var count = 0
        for (room in rooms) {
            // Rooms that fail the room-type check, or that have no subscribe topic, are left as
            // they are: neither subscribed nor unsubscribed.
            if (!room.isTordaNexRoom) continue
            val subscribeTopic = room.openChatInfo?.bubbleTalk?.subscribeTopic ?: continue
            val isSubscription = room.openChatInfo?.isTordaNexBubbleSubscription ?: false
            if (isSubscription && count < 47) {
                subscribe(subscribeTopic, null)
                count++
            } else {
                unsubscribe(subscribeTopic)
            }
        }
    }

    // ─── 발행 ────────────────────────────────────────────────────────────

    /** Sends a message after connection; queues it otherwise. */
    fun publish(topic: String, message: MqttMessage, listener: IMqttActionListener?) {
        // A message is queued when there is no client or the client is offline. Its listener then
        // fires only after flushPendingMessages sends it, and the queue has no size limit.
        try {
            val mqtt = client
            if (mqtt == null) {
                pendingMessages.add(PendingPublish(topic, message, listener))
                return
            }
            if (!mqtt.isConnected) {
                pendingMessages.add(PendingPublish(topic, message, listener))
                return
            }
            mqtt.publish(topic, message, null, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends queued messages oldest first and stops as soon as the client reports it is offline,
     * leaving the rest for the next onConnectionReady.
     */
    private fun flushPendingMessages() {
        if (pendingMessages.isEmpty()) return
        try {
            val mqtt = client ?: return
            while (pendingMessages.size > 0 && mqtt.isConnected) {
                val pending = pendingMessages.removeAt(0)
                mqtt.publish(pending.topic, pending.message, null, pending.listener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ─── 읽음 인덱스 갱신 ────────────────────────────────────────────────

    private fun updateReadIndexes(context: Context?) {
        context ?: return
        val roomManager = ChatRoomManager2.getInstance()
        // Walks every room in ChatRoomManager2's room list and writes back each room's last and
        // requested indexes.
        for (roomInfo in ChatRoomManager2.getOrCreate(context).roomList) {
            // Rooms without chat info are skipped.
            val chatInfo = roomManager.getRoomChatInfo(roomInfo.roomIdx) ?: continue
            var lastReqIdx = chatInfo.lastReqIdx
            // A requested index of 0 is replaced by the index after the stored last one, so
            // lastIdx 120 gives 121. Deletion indexes follow the same rule, and non-zero requested
            // values are written back unchanged.
            if (lastReqIdx == 0L) {
                lastReqIdx = chatInfo.lastIdx + 1
            }
            var lastReqDelIdx = chatInfo.lastReqDelIdx
            if (lastReqDelIdx == 0L) {
                lastReqDelIdx = chatInfo.lastDelIdx + 1
            }
            roomManager.updateLastIndexInfo2(
                context, roomInfo.roomIdx, chatInfo.lastIdx, lastReqIdx, chatInfo.lastDelIdx, lastReqDelIdx
            )
        }
    }

    // ─── 수신 메시지 처리 ────────────────────────────────────────────────

    /** Dispatches incoming MQTT payload to common/moim/chat handlers. */
    private fun dispatchIncoming(
        repository: MqttRepository,
        context: Context,
        topic: String,
        message: MqttMessage
    ) {
        // The payload is parsed into a map. Past the common-topic check, the topic plays no part
        // in routing.
        val payload = String(message.payload)
        Logger.logTrace("MqttRepository", "Incoming message: $payload")

        // Any message on the common topic stops here.
        if (AppPreferences.getInstance().getMqttTopicsCommon(context) == topic) return

        val parsed = RequestManager.parseJsonToMap(payload)
        val data = parsed.toMutableMap()

        // Keys are tested in the order chat, moim, common, so a payload carrying more than one is
        // handled only as the first match. Payloads with none of these keys are ignored.
        if (data.containsKey("chat")) {
            val chatDict = (data["chat"] as Map<String, Any>).toMutableMap()
            // roomidx may be missing from the push. fillRoomIdx tries to find it from sender and
            // roomType among the rooms ChatRepository knows.
            fillRoomIdx(chatDict)

            if (chatDict["roomType"] != null) {
                val text = chatDict["text"]
                // When the text contains "@@@", metaData is replaced with a single entry of os
                // "common". Its bubbleTalk map carries the signed-in user's name as receiver, or
                // null when no user info is loaded.
                if (text != null && text.toString().contains("@@@")) {
                    val userInfo = UserRepository.getInstance().userInfoLive.value
                    val myName = if (userInfo != null) userInfo.getUsername() else null
                    val bubbleMessageInfo = BubbleMessageInfo(null)
                    bubbleMessageInfo.receiverName = myName
                    val metaDataArray: ArrayList<Any> = arrayListOf()
                    val metaMap = HashMap<String, Any>()
                    metaMap.put("os", "common")
                    metaMap.put("bubbleTalk", bubbleMessageInfo.toMap())
                    metaDataArray.add(metaMap)
                    chatDict["metaData"] = metaDataArray
                }
            }
            // The modified copy is put back so handleChatPush reads the filled roomidx and
            // metaData.
            data["chat"] = chatDict

            // With the room still unknown, the default list is fetched first and the lookup is
            // retried in retryWithRoomIdx. If it fails again, handleChatPush drops the message.
            if (chatDict["roomidx"] == null) {
                ChatRepository.getInstance().fetchOpenChatDefaultList { success ->
                    retryWithRoomIdx(chatDict, repository, context, data, success)
                }
            } else {
                handleChatPush(context, data)
            }
        } else if (data.containsKey("moim")) {
            // Moim and common pushes are parsed again from the raw payload into PushMessageInfo,
            // using MoimRepository's Gson, not the map.
            val type = object : TypeToken<PushMessageInfo>() {}.type
            val moimPush: PushMessageInfo? =
                MoimRepository.getInstance().getGson().fromJson(payload, type)
            if (moimPush != null) {
                NotificationHelper.showMoimPushNotification(context, moimPush)
            }
        } else if (data.containsKey("common")) {
            val type = object : TypeToken<PushMessageInfo>() {}.type
            val commonPush: PushMessageInfo? =
                MoimRepository.getInstance().getGson().fromJson(payload, type)
            if (commonPush != null && commonPush.getCommon() != null) {
                handleCommonPush(context, commonPush)
            }
        }
    }

    /**
     * Used by common type 500: the room list broadcast goes out only when the refetch succeeded.
     */
    private fun notifyUpdate(context: Context, success: Boolean) {
        if (success) {
            context.sendBroadcast(Intent(AppUtils.ACTION_UPDATE_ROOM_LIST))
        }
    }

    /**
     * Runs after the default list refetch, whatever its result. It repeats the roomidx lookup and
     * hands the whole payload map to handleChatPush.
     */
    private fun retryWithRoomIdx(
        chatDict: MutableMap<String, Any>,
        repository: MqttRepository,
        context: Context,
        totalDict: MutableMap<String, Any>,
        success: Boolean
    ) {
        fillRoomIdx(chatDict)
        handleChatPush(context, totalDict)
    }

    /**
     * Fills roomidx only when it is missing and both roomType and sender exist; roomType goes
     * through AppUtils.toInt. A failed lookup leaves the map unchanged.
     */
    private fun fillRoomIdx(chatDict: MutableMap<String, Any>) {
        val roomType = chatDict["roomType"]
        val sender = chatDict["sender"]
        if (chatDict["roomidx"] == null && roomType != null && sender != null) {
            val roomIdx = ChatRepository.getInstance().findRoomIdx(
                sender.toString(),
                AppUtils.toInt(roomType)
            )
            if (roomIdx != null) {
                chatDict["roomidx"] = roomIdx
            }
        }
    }

    /**
     * Takes the whole payload map and reads its chat entry. A null context or a missing roomidx
     * drops the push.
     */
    private fun handleChatPush(context: Context?, data: Map<String, Any?>) {
        context ?: return
        val chatDict = data["chat"] as Map<String, Any?>
        if (chatDict["roomidx"] == null) return

        val roomIdx = chatDict["roomidx"].toString()
        // Room index "0" skips every room lookup and goes straight to handleRoomPush.
        if (roomIdx == "0") {
            handleRoomPush(context, chatDict)
            return
        }

        val roomInfo = ChatRoomManager2.getInstance().getRoomInfo(roomIdx)
        if (roomInfo != null) {
            val sender = chatDict["sender"]?.toString()
            val isOpenRoom = roomInfo.isOpenChatRoom
            val hasName = roomInfo.getRoomName() != null
            // In a named open chat room whose user list lacks the sender, the room info is fetched
            // from the server first. processRoomAfterLookup ignores the fetched result and only
            // forwards the push.
            val isNewSender = sender != null && !roomInfo.getUsersidxFromName().contains(sender)
            if (isOpenRoom && hasName && isNewSender) {
                ChatRepository.getInstance().fetchOpenChatRoomInfo(roomIdx) { info, success, code ->
                    processRoomAfterLookup(this, context, chatDict, info, success, code)
                }
            } else {
                handleRoomPush(context, chatDict)
            }
        } else {
            // For an unknown room, its info is fetched, then loadRoomsThenProcess starts a message
            // fetch and calls handleRoomPush. handleRoomPush returns early if ChatRoomManager2
            // still has no such room.
            ChatRepository.getInstance().fetchOpenChatRoomInfo(roomIdx) { info, success, code ->
                loadRoomsThenProcess(this, roomIdx, context, chatDict, info, success, code)
            }
        }
    }

    private fun loadRoomsThenProcess(
        repository: MqttRepository,
        roomIdx: String,
        context: Context,
        chatDict: Map<String, Any?>,
        info: RoomInfo?,
        success: Boolean,
        errorCode: Int
    ) {
        // handleRoomPush is called right after fetchRoomMessages returns, without waiting for its
        // callback.
        fetchRoomMessages(roomIdx, ChatRoomManager2.BubbleCallback { approveList, readList, resultSuccess, endIdx ->
            onRoomMessagesLoaded(roomIdx, context, approveList, readList, resultSuccess, endIdx)
        })
        handleRoomPush(context, chatDict)
    }

    private fun onRoomMessagesLoaded(
        roomIdx: String,
        context: Context,
        approveList: ArrayList<*>?,
        readList: ArrayList<*>?,
        resultSuccess: Boolean,
        endIdx: Long
    ) {
        // On success, the requested index becomes endIdx when positive, else 0: endIdx 350 stores
        // 350 and endIdx -1 stores 0. The last and deletion indexes are kept, and the requested
        // deletion index is set to 0.
        if (!resultSuccess) return
        val roomManager = ChatRoomManager2.getInstance()
        val chatInfo = roomManager.getRoomChatInfo(roomIdx)
        if (chatInfo != null) {
            roomManager.updateLastIndexInfo2(
                context, roomIdx, chatInfo.lastIdx, if (endIdx > 0) endIdx else 0L, chatInfo.lastDelIdx, 0L
            )
        }
        val chatActivity = roomManager.chatRoomActivity
        // The open chat screen is refreshed only when it shows this room.
        if (chatActivity != null && chatActivity.getRoomIdx() != null && chatActivity.getRoomIdx() == roomIdx) {
            roomManager.chatRoomActivity.refreshPungState()
        }
    }

    private fun processRoomAfterLookup(
        repository: MqttRepository,
        context: Context,
        chatDict: Map<String, Any?>,
        info: RoomInfo?,
        success: Boolean,
        errorCode: Int
    ) {
        handleRoomPush(context, chatDict)
    }

    private fun handleRoomPush(context: Context, data: Map<String, Any?>) {
        // Push maps that ChatMessage cannot be built from are dropped silently.
        val push: ChatMessage = try {
            ChatMessage(data)
        } catch (e: Exception) {
            return
        }

        val roomManager = ChatRoomManager2.getInstance()
        // Pushes for rooms unknown to ChatRoomManager2 stop here.
        val roomInfo = roomManager.getRoomInfo(push.roomIdx) ?: return

        // These three types are handled before the notification check and return early, so they
        // never change unread counts or the last talk.
        when (push.type) {
            "pungOpen" -> {
                roomManager.onPungClick(context, push.roomIdx, push.sender, push.idx, -1L)
                roomManager.chatRoomActivity?.refreshPungState()
                return
            }

            "roomInfo" -> {
                // Unread count, badge and notification are reset only when the push idx is
                // positive and not older than the room's last talk. With last talk 40, push idx 42
                // resets and 38 does not; the room broadcast with index 0 goes out either way.
                if (push.idx > 0) {
                    val lastTalk = roomManager.getRoomTalk(push.roomIdx)
                    if (lastTalk == null || lastTalk.idx <= push.idx) {
                        handleRoomInfoUpdate(roomManager, context, roomInfo, push)
                    }
                }
                context.sendRoomBroadcast(push.roomIdx, 0L)
                return
            }

            "outRoom" -> {
                val chatActivity = roomManager.chatRoomActivity
                // With no chat screen open, the room is deleted locally and the chat list is
                // reloaded. With a screen open, only exitRoomAndClose is called on it.
                if (chatActivity == null) {
                    val roomIdxs = arrayListOf(roomInfo.roomIdx)
                    roomManager.deleteRooms(context, roomIdxs)
                    val intent = Intent()
                    intent.setAction(AppUtils.ACTION_CHATTING_LIST_RELOAD)
                    context.sendBroadcast(intent)
                    return
                }
                chatActivity.exitRoomAndClose()
                return
            }
        }

        // When notifications are off for the room, handleRoomMessage is still called first.
        val isNotify = NotificationHelper.isAvailableNotification2(context, push.roomIdx, 1)
        if (!isNotify) {
            context.handleRoomMessage(push.roomIdx, push.sender, push.idx)
            val chatActivity = roomManager.chatRoomActivity
            val chatRoomIdx = chatActivity?.getRoomIdx()
            // 알림이 꺼진 방은 현재 열린 TordaNex 방일 때만 계속 처리
            val keepHandling = chatRoomIdx.equals(push.roomIdx) && roomInfo.isTordaNexRoom
            if (!keepHandling) return
        }
        // Talk from a blocked pair, or hidden by isVisibleTalk, only moves the stored last index
        // to the push idx, with -1 passed for the other indexes.
        if (roomManager.isBlockedPair(roomInfo) || !roomManager.isVisibleTalk(push)) {
            roomManager.updateLastIndexInfo2(context, push.roomIdx, push.idx, -1L, -1L, -1L)
            return
        }

        // Types that return here skip the shared tail below. out, combination, invite, announce,
        // openChatDelegate, openChatRejoin, openChatBanned, liveStart, liveEnd, unlisted types,
        // and openChatStoppedByAdmin for the signed-in user all continue to it.
        when (push.type) {
            "verifyrecv" -> {
                // Reads lastidx from the chat map as a string, converts it with AppUtils.toLong,
                // and records it as the sender's verified index.
                val readMins = AppUtils.toLong(data["lastidx"].toString())
                roomManager.updateLastVerifyIdx(context, push.roomIdx, push.sender, readMins)
                return
            }

            "deleted", "deletechat" -> {
                deleteCommon(context, roomManager, push, roomInfo)
                return
            }

            "redbellchat" -> {
                // Marks the red bell index. The room is rebroadcast only when its last talk is
                // itself a redbellchat.
                roomManager.markRedBelled(context, push.roomIdx, push.redbellidx)
                val lastTalk = roomManager.getRoomTalk(push.roomIdx)
                if (lastTalk != null && lastTalk.type == "redbellchat") {
                    context.sendRoomBroadcast(push.roomIdx, 0L)
                }
                return
            }

            "out" -> {
                // The signed-in user's own leave triggers a room list refresh; anyone else's leave
                // may carry a new room name.
                if (push.sender == UserRepository.getInstance().myUseridx) {
                    context.sendBroadcast(Intent(AppUtils.ACTION_UPDATE_ROOM_LIST))
                } else if (push.getRoomname() != null) {
                    roomInfo.setRoomName(push.getRoomname())
                }
            }

            "combination" -> {
                val metaData = push.getAndroidMetaData()
                val executeUrl = metaData?.executeUrl
                // Only execute URLs whose type parameter equals 1000 are parsed, and the first
                // query pair named PARAM_CALENDAR_IDX refreshes that calendar. URI and parse
                // errors are ignored.
                if (executeUrl != null && executeUrl.contains(MainActivity.PARAM_TYPE + "=1000")) {
                    try {
                        val params = URLEncodedUtils.parse(URI(executeUrl), StandardCharsets.UTF_8)
                        if (params != null) {
                            for (pair in params) {
                                if (MainActivity.PARAM_CALENDAR_IDX == pair.name) {
                                    CalendarEventCache.refreshCalendar(context, AppUtils.toLong(pair.value))
                                    break
                                }
                            }
                        }
                    } catch (e: Exception) {}
                }
            }

            "invite" -> {
                val roomName = push.getRoomname()
                if (roomName != null) {
                    roomInfo.setRoomName(roomName)
                }
            }

            "announce" -> {
                roomManager.setAnnounce(context, roomInfo, push)
                // A new announcement clears the room's stored hide flag and last announce mode,
                // both keyed by room index plus a suffix.
                val pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
                val editor = pref.edit()
                editor.remove(roomInfo.roomIdx + "/hideannounce")
                editor.remove(roomInfo.roomIdx + "_last_announce_mode")
                editor.apply()
            }

            "openChatStoppedByAdmin" -> {
                // Only the first user in the comma list is checked. If it is the signed-in user
                // and their chat screen shows this room, the screen reloads the user and the push
                // continues to the tail. Anyone else is added to the stopped list once, and the
                // push ends.
                val split = push.getUsers()?.split(",")
                if (split == null || split.isEmpty()) return
                val user = split[0]
                if (user == UserRepository.getInstance().myUseridx) {
                    val chatActivity = roomManager.chatRoomActivity
                    val chatRoomIdx = chatActivity?.getRoomIdx()
                    if (chatRoomIdx != null && chatRoomIdx == push.roomIdx) {
                        roomManager.chatRoomActivity?.refreshMyUser()
                    }
                } else {
                    val openChatInfo = roomInfo.getOpenChatInfo()
                    if (openChatInfo != null) {
                        val stoppedList = openChatInfo.getStoppedList()
                        if (stoppedList != null && !stoppedList.contains(user)) {
                            stoppedList.add(user)
                        }
                    }
                    return
                }
            }

            "openChatDelegate" -> {
                val openChatInfo = roomInfo.getOpenChatInfo()
                val managerIdx = push.sender
                // The sender becomes manager and is taken off the sub-manager list; the list is
                // stored back as JSON through a copy.
                if (openChatInfo != null && managerIdx != null) {
                    openChatInfo.setManager(managerIdx)
                    val subManagerList = openChatInfo.getSubManagerList()
                    if (subManagerList != null && subManagerList.contains(managerIdx)) {
                        val copy = ArrayList(subManagerList)
                        copy.remove(managerIdx)
                        openChatInfo.setSubManager(MoimRepository.getInstance().getGson().toJson(copy))
                    }
                }
            }

            "openChatRejoin" -> {
                val openChatInfo = roomInfo.getOpenChatInfo()
                val rejoinedSender = push.sender
                if (openChatInfo != null && rejoinedSender != null) {
                    // Missing lists start empty, so after a rejoin both lists are set and neither
                    // contains the sender.
                    val bannedList = openChatInfo.getBannedList() ?: ArrayList()
                    val banCanceledList = openChatInfo.getBanCanceledList() ?: ArrayList()
                    bannedList.remove(rejoinedSender)
                    openChatInfo.setBannedList(bannedList)
                    banCanceledList.remove(rejoinedSender)
                    openChatInfo.setBanCanceledList(banCanceledList)
                }
            }

            "openChatBanned", "openChatBannedByAdmin" -> {
                val openChatInfo = roomInfo.getOpenChatInfo()
                if (openChatInfo != null) {
                    val usersStr = push.getUsers()
                    if (usersStr != null) {
                        // Each comma-separated name is appended as given, with no duplicate check.
                        val bannedList = openChatInfo.getBannedList() ?: ArrayList()
                        val split = usersStr.split(",")
                        for (user in split) {
                            bannedList.add(user)
                        }
                        openChatInfo.setBannedList(bannedList)
                    }
                }
            }

            "liveStart" -> {
                // Auto-opening a live stream needs a started activity and a readable top task. If
                // getRunningTasks throws, topActivitySuccess stays false and nothing opens; a top
                // activity whose short class name contains one of the three player names also
                // blocks it.
                if (MyApplication.hasStartedActivities()) {
                    var isPlayingLive = false
                    var topActivitySuccess = false
                    try {
                        val manager = MyApplication.getAppContext()
                            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val tasks = manager.getRunningTasks(1)
                        val topActivity = tasks[0].topActivity
                        if (topActivity != null) {
                            val shortName = topActivity.shortClassName
                            isPlayingLive = shortName.contains("PlayReceiveActivity") ||
                                shortName.contains("PlayActivity") ||
                                shortName.contains("BroadcastActivity")
                        }
                        topActivitySuccess = true
                    } catch (e: Throwable) {}
                    if (topActivitySuccess && !isPlayingLive && push.getLiveInfo() != null) {
                        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
                        val intent = Intent(context, PlayReceiveActivity::class.java)
                        intent.putExtra("roomIdx", push.roomIdx)
                        intent.putExtra("liveID", push.getLiveInfo()!!.liveId)
                        intent.putExtra("artistIdx", push.sender)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }

            "liveEnd" -> {
                val liveInfo = push.getLiveInfo()
                if (liveInfo != null) {
                    // The broadcast is limited to this app's package and carries the ended live
                    // id.
                    val intent = Intent()
                    intent.setPackage(context.packageName)
                    intent.putExtra("isEndedLiveID", liveInfo.liveId)
                    intent.setAction(AppUtils.ACTION_LIVECALL_ENDED)
                    context.sendBroadcast(intent)
                }
            }
        }
        // Shared tail: every type that did not return is stored as the room's last talk and as a
        // chat talk.
        roomManager.updateRoomLastTalk(context, push)
        // Unread and badge change only when updateChatTalk returns true. That happens with no chat
        // screen, with a screen on another room, or with the same room open and input enabled,
        // where a banner and an overlay also show. The same room with input disabled adds nothing,
        // and the notification is requested in every true case.
        if (roomManager.updateChatTalk(context, push)) {
            val chatActivity = roomManager.chatRoomActivity
            if (chatActivity == null) {
                roomManager.increaseUnread(context, roomInfo, push)
                roomManager.refreshBadgeCount(context)
            } else if (chatActivity.getRoomIdx() != null) {
                if (chatActivity.getRoomIdx() != push.roomIdx) {
                    roomManager.increaseUnread(context, roomInfo, push)
                    roomManager.refreshBadgeCount(context)
                } else if (!chatActivity.isInputDisabled()) {
                    roomManager.increaseUnread(context, roomInfo, push)
                    roomManager.refreshBadgeCount(context)
                    chatActivity.showNewMessageBanner(push)
                    chatActivity.showOverlayMessage(push)
                }
            }
            NotificationHelper.requestChatNotification(context, roomInfo, push, null, true, 1)
        }
        // The sender's verified index moves to the push idx. While a sync runs, the last index is
        // left to syncAllRooms, and finally the room is broadcast with the push idx.
        roomManager.updateLastVerifyIdx(context, push.roomIdx, push.sender, push.idx)
        if (!syncing) {
            roomManager.updateLastIndexInfo2(context, push.roomIdx, push.idx, -1L, -1L, -1L)
        }
        context.sendRoomBroadcast(push.roomIdx, push.idx)
    }

    /**
     * Clears the room's unread count, refreshes the badge and cancels the room's notifications.
     */
    private fun handleRoomInfoUpdate(
        roomManager: ChatRoomManager2,
        context: Context,
        roomInfo: RoomInfo,
        push: ChatMessage
    ) {
        roomManager.updateRoomUnreadCount(context, roomInfo, 0)
        roomManager.refreshBadgeCount(context)
        NotificationHelper.cancelRoomNotification(context, push.roomIdx)
    }

    /**
     * Marks the talk at delIdx as deleted, updates read indexes with dIdx, and requests the chat
     * notification again. The room is rebroadcast only if the deleted talk is the room's last
     * talk.
     */
    private fun deleteCommon(
        context: Context,
        roomManager: ChatRoomManager2,
        push: ChatMessage,
        roomInfo: RoomInfo
    ) {
        roomManager.markTalkDeleted(context, push.roomIdx, push.delIdx)
        roomManager.updateReadIndexes(context, push.roomIdx, push.dIdx, -1L)
        NotificationHelper.requestChatNotification(context, roomInfo, push, null, true, 1)
        val lastTalk = roomManager.getRoomTalk(push.roomIdx)
        if (lastTalk != null && lastTalk.idx == push.delIdx && lastTalk.type == "deleted") {
            context.sendRoomBroadcast(push.roomIdx, 0L)
        }
    }

    // ─── 공통 push 처리 ──────────────────────────────────────────────────

    /** Handles common(system/global) MQTT push events. */
    private fun handleCommonPush(context: Context, pushMessage: PushMessageInfo) {
        // Common type codes come from the push, and unlisted codes are ignored. Types 200 through
        // 402 need a room index and return without a broadcast when it is missing.
        when (pushMessage.common?.getCommonType()) {
            // Both 100 and 101 broadcast ACTION_NEW_FRIEND_REQUEST; 100 also shows a notification,
            // while 101 reloads the user instead.
            100 -> {
                NotificationHelper.showCommonPushNotification(context, pushMessage)
                context.sendBroadcast(Intent(AppUtils.ACTION_NEW_FRIEND_REQUEST))
            }

            101 -> {
                requestMyUser(context)
                context.sendBroadcast(Intent(AppUtils.ACTION_NEW_FRIEND_REQUEST))
            }

            102 -> {
                UserRepository.getInstance().loadAccountInfo(null)
            }

            200, 301 -> {
                // For a known room, the signed-in user's verified index is set to the room's last
                // index, open chat status becomes 1, unread becomes 0, and the room is saved. The
                // closed broadcast is sent even for unknown rooms.
                val roomIdx = pushMessage.common?.getRoomidx() ?: return
                val roomInfo = ChatRoomManager2.getInstance().getRoomInfo(roomIdx)
                if (roomInfo != null) {
                    val myUseridx = UserRepository.getInstance().myUseridx
                    val chatInfo = ChatRoomManager2.getInstance().getRoomChatInfo(roomIdx)!!
                    ChatRoomManager2.getInstance()
                        .updateLastVerifyIdx(context, roomIdx, myUseridx, chatInfo.lastIdx)
                    roomInfo.getOpenChatInfo()?.status = 1
                    roomInfo.setUnReadCount(0)
                    ChatRoomManager2.getInstance().updateRoomInfo2(context, roomInfo)
                }
                val broadcastIntent = Intent()
                broadcastIntent.action = "com.tordanex.bubble.playm.open_chat_closed"
                broadcastIntent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx)
                broadcastIntent.putExtra("common_push_type", pushMessage.common?.getCommonType())
                context.sendBroadcast(broadcastIntent)
            }

            300, 401 -> {
                val roomIdx = pushMessage.common?.getRoomidx() ?: return
                val roomManager = ChatRoomManager2.getInstance()
                // The room is deleted locally first. An open screen on that room refreshes its
                // pung state, then the deleted broadcast goes out.
                roomManager.deleteRooms(context, arrayListOf(roomIdx))
                val chatActivity = roomManager.chatRoomActivity
                if (chatActivity != null && chatActivity.getRoomIdx() == roomIdx) {
                    chatActivity.refreshPungState()
                }
                val broadcastIntent = Intent()
                broadcastIntent.action = "com.tordanex.bubble.playm.open_chat_deleted"
                broadcastIntent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx)
                broadcastIntent.putExtra("common_push_type", pushMessage.common?.getCommonType())
                context.sendBroadcast(broadcastIntent)
            }

            400 -> {
                val roomIdx = pushMessage.common?.getRoomidx() ?: return
                // A broadcast is sent only when star chat info is present, and the object travels
                // as an extra.
                val starChatInfo = pushMessage.common.getStarChat()
                if (starChatInfo != null) {
                    val broadcastIntent = Intent()
                    broadcastIntent.action = "com.tordanex.bubble.playm.star_chat_info_changed"
                    broadcastIntent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx)
                    broadcastIntent.putExtra("StarChatInfo", starChatInfo)
                    context.sendBroadcast(broadcastIntent)
                }
            }

            402 -> {
                val roomIdx = pushMessage.common?.getRoomidx() ?: return
                val roomManager = ChatRoomManager2.getInstance()
                // Same steps as type 200, but with status 2 and only for rooms marked as star chat
                // rooms. The end broadcast is sent for any room index.
                if (roomManager.getRoomInfo(roomIdx)?.isStarChatRoom == true) {
                    val roomInfo = roomManager.getRoomInfo(roomIdx)!!
                    val myUseridx = UserRepository.getInstance().myUseridx
                    val chatInfo = ChatRoomManager2.getInstance().getRoomChatInfo(roomIdx)!!
                    ChatRoomManager2.getInstance()
                        .updateLastVerifyIdx(context, roomIdx, myUseridx, chatInfo.lastIdx)
                    roomInfo.getOpenChatInfo()?.status = 2
                    roomInfo.setUnReadCount(0)
                    ChatRoomManager2.getInstance().updateRoomInfo2(context, roomInfo)
                }
                val broadcastIntent = Intent()
                broadcastIntent.action = "com.tordanex.bubble.playm.open_chat_end"
                broadcastIntent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx)
                broadcastIntent.putExtra("common_push_type", pushMessage.common?.getCommonType())
                context.sendBroadcast(broadcastIntent)
            }

            500 -> {
                ChatRepository.getInstance().fetchOpenChatDefaultList { success ->
                    notifyUpdate(context, success)
                }
            }
        }
    }

    /**
     * Runs after a successful default list fetch. A room's messages are refetched when any of
     * these holds: a non-zero requested index below the last index; a lastChatIdx below 0 or above
     * the local last index; or, outside flagged rooms, a deletion index above the local one. With
     * local lastIdx 100, lastChatIdx 105 fetches, while lastChatIdx 100 with lastReqIdx 0 does
     * not.
     */
    private fun syncAllRooms(context: Context) {
        val roomManager = ChatRoomManager2.getOrCreate(context)
        val rooms = roomManager.roomList
        for (roomInfo in rooms) {
            val roomIdx = roomInfo.roomIdx
            if (roomIdx == null || roomIdx.isEmpty()) continue
            val chatInfo = roomManager.getRoomChatInfo(roomIdx)
            if (chatInfo == null) continue

            val joinedRoomInfo = roomManager.getRoomInfo(roomIdx)
            val isTordaNexRoom = joinedRoomInfo != null && joinedRoomInfo.isTordaNexRoom
            if (
                (chatInfo.lastReqIdx != 0L && chatInfo.lastReqIdx < chatInfo.lastIdx) ||
                roomInfo.lastChatIdx < 0L || roomInfo.lastChatIdx > chatInfo.lastIdx ||
                (!isTordaNexRoom && roomInfo.lastDelChatIdx > chatInfo.lastDelIdx)
            ) {
                fetchRoomMessages(roomIdx, ChatRoomManager2.BubbleCallback { approveList, readList, success, endIdx ->
                    onSyncRoomLoaded(
                        roomManager, roomIdx, context, approveList, readList, success, endIdx
                    )
                })
            } else {
                // Rooms that are up to date keep their last and deletion indexes, and both
                // requested indexes are reset to 0.
                roomManager.updateLastIndexInfo2(
                    context, roomIdx, chatInfo.lastIdx, 0L, chatInfo.lastDelIdx, 0L
                )
            }
        }
        // One broadcast with a null room index goes out after the loop, without waiting for the
        // fetch callbacks.
        context.sendRoomBroadcast(null, 0L)
    }

    private fun onSyncRoomLoaded(
        roomManager: ChatRoomManager2,
        roomIdx: String,
        context: Context,
        approveList: ArrayList<*>?,
        readList: ArrayList<*>?,
        success: Boolean,
        endIdx: Long
    ) {
        // Uses the same index rule as onRoomMessagesLoaded; in addition, a non-empty approveList
        // triggers a room broadcast.
        if (!success) return
        val chatInfo = roomManager.getRoomChatInfo(roomIdx)
        if (chatInfo != null) {
            roomManager.updateLastIndexInfo2(
                context, roomIdx, chatInfo.lastIdx, if (endIdx > 0) endIdx else 0L, chatInfo.lastDelIdx, 0L
            )
        }
        if (approveList != null && approveList.isNotEmpty()) {
            context.sendRoomBroadcast(roomIdx, 0L)
        }
        val chatActivity = roomManager.chatRoomActivity
        if (chatActivity != null && chatActivity.getRoomIdx() != null && roomManager.chatRoomActivity.getRoomIdx() == roomIdx) {
            roomManager.chatRoomActivity.refreshPungState()
        }
    }

    /**
     * On failure nothing runs and syncing stays true until a later startSync succeeds, so
     * handleRoomPush keeps skipping its last-index update in the meantime.
     */
    private fun onSyncComplete(repository: MqttRepository, context: Context, success: Boolean) {
        if (success) {
            syncAllRooms(context)
            syncing = false
            context.sendBroadcast(Intent(AppUtils.ACTION_UPDATE_ROOM_LIST))
        }
    }

    /**
     * Flagged rooms load through loadBubbleMessages. All others, including rooms not known
     * locally, load through getChatRoomMessages; both get the same request and callback.
     */
    private fun fetchRoomMessages(
        roomIdx: String,
        callback: ChatRoomManager2.BubbleCallback
    ) {
        val request = RequestGetChatRoomsMessages(roomIdx, true, false)
        val roomInfo = ChatRoomManager2.getInstance().getRoomInfo(roomIdx)
        if (roomInfo != null && roomInfo.isTordaNexRoom) {
            ChatRepository.getInstance().loadBubbleMessages(request, callback)
        } else {
            ChatRepository.getInstance().getChatRoomMessages(request, callback)
        }
    }

    // ─── 내부 유틸 ───────────────────────────────────────────────────────

    class MyUserListener(private val context: Context) : IOnRequestListener<ResponseGetMyUser> {
        /**
         * Only success broadcasts ACTION_MY_USER_INFO_UPDATED; failures are silent. Used by
         * onConnectionReady and by common type 101.
         */
        override fun onResult(success: Boolean, responseGetMyUser: ResponseGetMyUser?) {
            if (success) {
                context.sendBroadcast(Intent(AppUtils.ACTION_MY_USER_INFO_UPDATED))
            }
        }
    }

}
