/*
 * Runs a group chat's bubble screen: it reads the room's stored bubble info to build a manager and
 * config, then keeps an MQTT connection to a server picked from that config. A repeating timer
 * publishes one cached JSON text every two seconds while the client is connected. Messages on the
 * subscribe topic post arrival events and restart an expiry timer keyed by the message's roomId,
 * while messages on the data topic are parsed into talk items and saved. Uploads run through
 * BubbleUploadTask, and the nested callback classes send list and profile-image results back into
 * uploadBubbles and the loading state; onCleared stops every timer and releases the client.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.BaseActivity
import app.BubbleAlert
import app.BubbleConfig
import app.BubbleInfoLoader
import app.BubbleListTask
import app.BubbleManageViewModel
import app.BubbleManager
import app.BubbleRepository
import app.BubbleSettings
import app.BubbleSettingsStore
import app.BubbleSettingsSync
import app.BubbleStateUseCase
import app.BubbleTalk
import app.BubbleText
import app.BubbleUploadCallback
import app.BubbleUploadTask
import app.GsonProvider
import app.ProfileImageUploadTask
import app.ResponseRestrictAlarm
import app.SocketFactoryProvider
import app.SystemAlarmEvent
import app.TimeProvider
import app.UserContextProvider
import app.isoDateFormat
import com.soldeno.lysn.R
import com.soldeno.lysn.data.model.api.ResponseGetConfirmMoimStarUser
import com.soldeno.lysn.data.model.api.ResponseGetConfirmStarUser
import com.soldeno.lysn.domains.Alert
import com.soldeno.lysn.domains.AlertType
import com.soldeno.lysn.domains.BubbleManageTalkInfo
import com.soldeno.lysn.domains.IOTSettingInfo
import com.soldeno.lysn.userobject.UserInfoManager
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.Timer
import java.util.TimerTask
import javax.net.ssl.SSLSocketFactory

class GroupBubbleManageViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val bubbleRepository: BubbleRepository,
    private val bubbleStateUseCase: BubbleStateUseCase,
    val bubbleSettings: BubbleSettings
) : BubbleManageViewModel(application) {
    /**
     * Falls back to an empty string when the saved state has no entry; every later lookup uses
     * this value as is.
     */
    val roomId: String = savedStateHandle["EXTRAS_DATA_HOLDER_KEY"] ?: ""

    /**
     * Both are assigned only when BubbleInfoLoader.read returns one of the two response types
     * handled below, and the property initializers further down read bubbleConfig, so construction
     * depends on that.
     */
    lateinit var bubbleManager: BubbleManager
    lateinit var bubbleConfig: BubbleConfig

    /**
     * Kotlin runs initializers in source order, so this block must stay above the roomName and
     * topic properties that read bubbleConfig.
     */
    init {
        when (val result = BubbleInfoLoader.read(roomId)) {
            is ResponseGetConfirmStarUser -> {
                bubbleManager = BubbleManager(
                    roomId,
                    result.resetReplyDay,
                    4
                )
                bubbleConfig = BubbleConfig(result)
            }

            is ResponseGetConfirmMoimStarUser -> {
                bubbleManager = BubbleManager(
                    roomId,
                    result.resetReplyDay,
                    result.moimBubble?.moimIdx ?: 0
                )
                bubbleConfig = BubbleConfig(result)
            }
        }
        // Hands the same objects to the base class, so base-class code and this class share one
        // manager and one config.
        manager = bubbleManager
        config = bubbleConfig
    }

    val roomName: LiveData<String?> = bubbleConfig.roomNameLive
    private val roomImage: LiveData<String?> = bubbleConfig.roomImageLive
    val publishTopic: LiveData<String?> = bubbleConfig.publishTopicLive
    val dataTopic: LiveData<String?> = bubbleConfig.dataTopicLive

    /**
     * Has no replay or buffer: emit suspends until every current collector has taken the event,
     * and an event emitted while nothing is collecting is dropped.
     */
    val alarmEvents = MutableSharedFlow<SystemAlarmEvent>()

    val isBubbleEnabled: LiveData<Boolean> = bubbleStateUseCase.isEnabled(roomId).asLiveData()

    var mqttClient: MqttAndroidClient? = null
    /**
     * Index into the server or IoT list. Each failed connect moves it up by one, and connect wraps
     * it to 0 once it reaches the list size; with 3 servers, failures go 0, 1, 2, 0.
     */
    private var currentServerIndex = 0

    /**
     * Holds at most one pending expiry timer for each message roomId.
     */
    private val scheduledTimers = HashMap<String, Timer?>()
    private val pollIntervalMs = 2000L
    /**
     * Built on the first send and reused for every later publish, so its timestamp stays the time
     * of that first send.
     */
    private var pendingMessage = ""
    /**
     * A non-daemon timer whose thread lives until onCleared cancels it.
     */
    private val pollTimer = Timer(false)
    private var uploadTask: BubbleUploadTask? = null
    private var emptyListAlert: BubbleAlert? = null
    private var timeAlert: BubbleAlert? = null

    init {
        // Periodically publishes the pending message while connected.
        pollTimer.schedule(object : TimerTask() {
            // Runs on the timer thread, so the suspend sendMessage is started in viewModelScope;
            // ticks that come before a client exists, or while it is disconnected, do nothing.
            override fun run() {
                mqttClient?.takeIf { it.isConnected }?.run {
                    viewModelScope.launch {
                        sendMessage()
                    }
                }
            }
        }, 0L, pollIntervalMs)
    }

    /**
     * On success it subscribes. On failure it waits 10 ms, moves to the next server index and
     * calls connect again, so failures cycle through the list with no limit on retries.
     */
    private val connectListener = object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            subscribeTopics()
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            viewModelScope.launch {
                delay(10L)
                currentServerIndex++
                connect()
            }
        }
    }

    private val mqttCallback = object : MqttCallbackExtended {
        // The first connection subscribes through connectListener; only automatic reconnects
        // subscribe here, because with the default clean session a reconnect does not keep earlier
        // subscriptions.
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            if (reconnect) {
                subscribeTopics()
            }
        }

        override fun connectionLost(cause: Throwable?) {}

        override fun messageArrived(topic: String?, message: MqttMessage?) {
            if (message == null) return
            // Decodes with the platform default charset, which is UTF-8 on Android.
            val payloadText = String(message.payload)
            if (topic == bubbleConfig.subscribeTopic) {
                val text: BubbleText = GsonProvider.gson.fromJson(
                    payloadText,
                    BubbleText::class.java
                )
                // A timer already running for the same roomId is cancelled and replaced, so each
                // new message restarts the countdown.
                scheduledTimers[text.roomId]?.run {
                    cancel()
                    scheduledTimers.remove(text.roomId)
                }
                val timer = Timer(false)
                // Fires once no new message from the sender has arrived for five poll intervals.
                timer.schedule(object : TimerTask() {
                    // The first run comes after 1000 + 2000 × 5 = 11000 ms. The 1000 ms period
                    // never repeats, because run cancels the timer on its first call.
                    override fun run() {
                        viewModelScope.launch {
                            bubbleConfig.textExpiredEvent.post(text)
                            scheduledTimers.remove(text.roomId)
                        }
                        cancel()
                    }
                }, 1000 + pollIntervalMs * 5, 1000L)
                // The new timer is stored before the arrival event is posted.
                scheduledTimers.put(text.roomId, timer)
                bubbleConfig.textArrivedEvent.post(text)
            } else if (topic == bubbleConfig.dataTopic) {
                try {
                    // Expects a JSON array of objects; if the whole payload fails to parse, the
                    // exception is swallowed and nothing is saved.
                    val items = GsonProvider.gson.fromJson<List<Map<String, Any?>>>(
                        payloadText,
                        object : TypeToken<List<Map<String, Any?>>>() {}.type
                    )
                    val bubbleList = ArrayList<BubbleManageTalkInfo>()
                    // Walks from the last item to the first, so the saved list is in reverse
                    // payload order. An item whose conversion throws is skipped alone, and if
                    // every item fails, saveBubbles receives an empty list.
                    for (i in items.indices.reversed()) {
                        try {
                            val item = items[i]
                            bubbleList.add(BubbleManageTalkInfo(item))
                        } catch (e2: Exception) {
                        }
                    }
                    bubbleManager.saveBubbles(getApplication(), bubbleList)
                } catch (e: Exception) {
                }
            }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {}
    }

    /**
     * Timers are cancelled before the client is released, so no later tick publishes through a
     * closing client; disconnect, unregisterResources and close then free the client and its
     * service binding.
     */
    override fun onCleared() {
        super.onCleared()
        pollTimer.cancel()
        scheduledTimers.values.forEach { it?.cancel() }
        scheduledTimers.clear()
        mqttClient?.run {
            disconnect()
            unregisterResources()
            close()
        }
        mqttClient = null
    }

    /**
     * Cancels any upload still in progress. The new task is stored through also before execute, so
     * the callbacks' uploadTask?.dismissProgress() can reach it.
     */
    fun uploadBubbles(context: BaseActivity, bubbleList: List<BubbleManageTalkInfo>) {
        uploadTask?.cancel(true)
        BubbleUploadTask(
            context,
            bubbleList,
            object : BubbleUploadCallback {
                override fun onSuccess() {
                    uploadTask?.dismissProgress()
                    val application = getApplication<Application>()
                    for (bubble in bubbleList) {
                        // Each bubble is added in list order, then finish is called once for the
                        // whole batch.
                        bubbleManager.addBubble(application, bubble)
                    }
                    bubbleManager.finish(getApplication())
                }

                override fun onFailure(errorCode: Int) {
                    uploadTask?.dismissProgress()
                    // Error code 10007 shows no dialog; every other code posts the
                    // bubble_error_server dialog.
                    if (errorCode != 10007)
                        alertEvent.post(
                            Alert(
                                type = AlertType.DIALOG,
                                text = R.string.bubble_error_server
                            )
                        )
                }
            }).also { uploadTask = it }.execute()
    }

    fun notifyAlarm(response: ResponseRestrictAlarm?) {
        viewModelScope.launch {
            alarmEvents.emit(SystemAlarmEvent.Restricted(response))
        }
    }

    /**
     * Each call of the returned lambda wraps the given info in a new BubbleManageTalkInfo and
     * uploads it by itself.
     */
    fun resendAction(context: BaseActivity): (BubbleManageTalkInfo) -> Unit = { info ->
        uploadBubbles(context, listOf(BubbleManageTalkInfo(info)))
    }

    /**
     * Only the first success item's time is checked. If it is more than 3,600,000 ms (one hour)
     * old the time alert is shown, otherwise hidden: sent at 10:00, it shows at 11:01 and hides at
     * 10:59. A null time leaves the alert as it was.
     */
    fun updateAlerts(success: List<BubbleTalk>, fail: List<BubbleTalk>) {
        success.firstOrNull()?.run {
            time?.run {
                val timeMillis = isoDateFormat().parse(this).time
                if (timeMillis + 60 * 60 * 1000 < TimeProvider.now()) {
                    if (timeAlert == null) {
                        // Each alert is created once and reused, so show and hide always get the
                        // same object.
                        timeAlert = BubbleAlert().apply {
                            type = 5
                            message = getApplication<Application>().getString(R.string.bubble_time_stop)
                        }
                    }
                    timeAlert?.run { showTimeAlert(this) }
                } else {
                    timeAlert?.run { hideTimeAlert(this) }
                }
            }
        }
        // The empty-list alert shows only when both lists are empty.
        if (success.isEmpty() && fail.isEmpty()) {
            if (emptyListAlert == null) {
                emptyListAlert = BubbleAlert().apply {
                    type = 5
                    message = getApplication<Application>().getString(R.string.bubble_manage_no_data)
                }
            }
            emptyListAlert?.run { showEmptyAlert(this) }
        } else {
            emptyListAlert?.run { hideEmptyAlert(this) }
        }
    }

    fun saveProfileImage(path: String?) {
        // Unlike the thumbnail and the room name, this path is stored without triggering
        // BubbleSettingsSync.
        preferences.edit().putString("key_bubble_open_chat_profile_img", path).apply()
    }

    fun saveProfileThumbnail(path: String?) {
        preferences.edit().putString("key_bubble_open_chat_profile_thumb_img", path).apply()
        BubbleSettingsSync.sync(getApplication(), BubbleSettingsSync.BUBBLE_PROFILE)
    }

    fun saveRoomName(name: String?) {
        preferences.edit().putString("key_bubble_room_name", name).apply()
        BubbleSettingsSync.sync(getApplication(), BubbleSettingsSync.BUBBLE_PROFILE)
    }

    /**
     * A null list does nothing. Otherwise every successful talk is converted and the whole set
     * goes to uploadBubbles as one batch.
     */
    class BubbleListCallback(
        private val model: GroupBubbleManageViewModel,
        private val context: BaseActivity
    ) : BubbleListTask.BubbleUploadListener {
        override fun onItems(success: List<BubbleTalk>?) {
            success?.run {
                val bubbleList = ArrayList<BubbleManageTalkInfo>()
                for (successBubble in this) {
                    bubbleList.add(BubbleManageTalkInfo(successBubble))
                }
                model.uploadBubbles(context, bubbleList)
            }
        }

        override fun onResult(isStar: Boolean) {
            if (isStar) {
                model.showLoading()
            } else {
                model.hideLoading()
            }
        }
    }

    fun saveBubbles(bubbles: List<BubbleManageTalkInfo>) {
        // runCatching discards any exception from the save, so a failure is silent.
        runCatching {
            bubbleManager.saveBubbles(getApplication(), bubbles)
        }
    }

    /**
     * Both topics use QoS 0. onRealtimeReady is called only after the data-topic subscription
     * succeeds; a failed subscription or a thrown exception leaves it uncalled.
     */
    private fun subscribeTopics() {
        try {
            mqttClient?.subscribe(bubbleConfig.subscribeTopic, 0)
            mqttClient?.subscribe(bubbleConfig.dataTopic, 0, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    onRealtimeReady()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {}
            })
        } catch (e: Exception) {
        }
    }

    /**
     * When bubbles are disabled it reports ready without connecting. The servers path sets
     * optional credentials and a pinned socket factory; the IoT path, which runs second and
     * overrides the first when both lists exist, builds an ssl URI with no credentials and turns
     * on hostname verification. An empty list, a missing url, or a missing IoT server or port
     * returns without connecting.
     */
    fun connect() {
        if (!bubbleConfig.isEnabled) {
            onRealtimeReady()
            return
        }

        var serverURI = ""
        var sslFactory: SSLSocketFactory? = null
        var user: String? = null
        var password: CharArray? = null
        var verifyHostname = false
        if (bubbleConfig.servers != null) {
            if (bubbleConfig.servers.isEmpty()) return
            if (currentServerIndex >= bubbleConfig.servers.size) currentServerIndex = 0
            val serverInfo = bubbleConfig.servers[currentServerIndex]
            if (serverInfo.url == null) return
            // Credentials are set only when both id and pwd are non-empty.
            if (!serverInfo.id.isNullOrEmpty() && !serverInfo.pwd.isNullOrEmpty()) {
                user = serverInfo.id
                password = serverInfo.pwd.toCharArray()
            }
            serverURI = serverInfo.url
            sslFactory = SocketFactoryProvider.instance(getApplication()).getPinnedSocketFactory(
                "e84cf11ba84b4ceecfea92a4a00c4847e8b72ae71fb7125360a2e4be72390215"
            )
        }
        if (bubbleConfig.iotSettings != null) {
            if (bubbleConfig.iotSettings.isEmpty()) return
            if (currentServerIndex >= bubbleConfig.iotSettings.size) currentServerIndex = 0
            val iotSetting: IOTSettingInfo? =
                BubbleSettingsStore.iotSettings().get(currentServerIndex)
            val iotServer = iotSetting?.getIOT_SERVER()
            val iotPortSetting: IOTSettingInfo? =
                BubbleSettingsStore.iotSettings().get(currentServerIndex)
            val iotPort = iotPortSetting?.getIOT_PORT_SSL()
            if (iotServer.isNullOrEmpty() || iotPort == null) return
            serverURI = "ssl://$iotServer:$iotPort"
            sslFactory = SocketFactoryProvider.instance(UserContextProvider.context()).getSocketFactory("YOUR_KEYSTORE_PASSWORD")
            password = null
            user = null
            verifyHostname = true
        }
        // A client is built for each new serverURI, so a failover retry reaches the next server;
        // the previous client is released first. A retry on the same serverURI reuses it.
        if (mqttClient?.serverURI != serverURI) {
            mqttClient?.run {
                unregisterResources()
                close()
            }
            // The client id joins the stored IoT CID for the current index, "a_", the user index
            // and "_group": CID "c1" with user "42" gives "c1a_42_group". A null lookup turns into
            // the text "null" here.
            mqttClient = MqttAndroidClient(
                getApplication(), serverURI,
                BubbleSettingsStore.iotSettings().get(
                    currentServerIndex
                )?.getIOT_USER_CID() + "a_" + UserInfoManager.inst().myUserIdx + "_group"
            )
            // The callback is attached only to a newly built client.
            mqttClient?.setCallback(mqttCallback)
        }

        // Automatic reconnect is on with a 60 s keep-alive; hostname verification is true only on
        // the IoT path.
        val options = MqttConnectOptions()
        options.isAutomaticReconnect = true
        options.isHttpsHostnameVerificationEnabled = verifyHostname
        options.keepAliveInterval = 60

        if (user != null) {
            options.userName = user
        }
        if (password != null) {
            options.password = password
        }
        if (sslFactory != null) {
            options.socketFactory = sslFactory
        }
        try {
            // Exceptions thrown at once are swallowed; failures reported later go to
            // connectListener, which moves to the next server.
            mqttClient?.connect(options, null, connectListener)
        } catch (e: Exception) {
        }
    }

    /**
     * The payload is JSON of BubbleText with the user index, or "" when it is null, and an ISO
     * time. It is published to publishTopic with MqttMessage's default QoS.
     */
    private suspend fun sendMessage() {
        val message = MqttMessage()
        if (pendingMessage.isEmpty()) {
            val curTime = TimeProvider.now()
            val dateString: String = isoDateFormat().format(curTime)
            val message: String = GsonProvider.gson.toJson(
                BubbleText(UserInfoManager.inst().myUserIdx ?: "", dateString)
            )
            pendingMessage = message
        }
        message.payload = pendingMessage.toByteArray()
        mqttClient?.publish(bubbleConfig.publishTopic, message)
    }

    class ProfileUploadCallback(
        private val model: GroupBubbleManageViewModel,
        private val context: BaseActivity
    ) : ProfileImageUploadTask.Callback {

        /**
         * Wraps the single uploaded talk and sends it through uploadBubbles as a one-item list.
         */
        override fun onItem(bubble: BubbleTalk) {
            val bubbles = mutableListOf<BubbleManageTalkInfo>()
            bubbles.add(BubbleManageTalkInfo(bubble))
            model.uploadBubbles(context, bubbles)
        }

        override fun onResult(isStar: Boolean) {
            if (isStar) {
                model.showLoading()
            } else {
                model.hideLoading()
            }
        }
    }

    companion object {
        /**
         * Does nothing unless isStar is true.
         */
        @JvmStatic
        fun uploadProfileImage(
            context: BaseActivity,
            uri: Uri,
            model: GroupBubbleManageViewModel,
            isStar: Boolean
        ) {
            if (isStar) {
                ProfileImageUploadTask(
                    context,
                    ProfileUploadCallback(model, context)
                ).execute(uri)
            }
        }

        /**
         * loadBubbles and refreshBubbles differ only in the boolean passed to
         * bubbleRepository.read.
         */
        @JvmStatic
        fun loadBubbles(model: GroupBubbleManageViewModel) {
            model.viewModelScope.launch {
                model.bubbleRepository.read(model.roomId, false)
            }
        }

        @JvmStatic
        fun refreshBubbles(model: GroupBubbleManageViewModel) {
            model.viewModelScope.launch {
                model.bubbleRepository.read(model.roomId, true)
            }
        }
    }
}
