/*
 * Holds one viewer's session in a live broadcast and exposes it as flows: live info, chat, like
 * counters, ban flags, nickname and item authority. requestJoinLive must run first. It enters the
 * live and stores the hash and private topic, then loads the live, subscribes to the MQTT topics
 * and the player's timed metadata, and starts the like-posting loop and the like helper. Public
 * updates from MQTT and from timed metadata both go through updatePublicData, which drops updates
 * older than lastTraceIdx. Local likes raise the counters at once and are sent to the server in
 * batches every two seconds. onCleared unsubscribes the topics and stops the loop.
 */
package com.soldeno.lysn.live.player.model

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.live.tool.HitCountSource
import com.soldeno.lysn.livelike.LikeViewModelHelper
import com.soldeno.lysn.livelike.nextIndex
import com.soldeno.lysn.live.broadcaster.model.RequestBroadcasterReportChat
import com.soldeno.lysn.live.broadcaster.model.RequestItemAuthority
import com.soldeno.lysn.live.broadcaster.model.RequestItemSubtract
import com.soldeno.lysn.live.model.LiveChat
import com.soldeno.lysn.live.model.LiveResponse
import com.soldeno.lysn.live.model.LiveSimpleInfo
import com.soldeno.lysn.tools.AppUtils
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.Logger
import com.soldeno.lysn.service.MqttMessageListener
import com.soldeno.lysn.service.MqttRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Created per live through the assisted Factory with liveID; player is the video player whose text
 * metadata is read as public updates.
 */
class PlayRepositoryImpl @AssistedInject constructor(
    @Assisted val liveID: String,
    private val likeHelper: LikeViewModelHelper,
    private val likeHitHelper: HitCountSource,
    private val player: Player
) : PlayRepository {
    companion object {
        const val OTHER_LIKE_EMIT_DELAY = 3000L

        const val OTHER_LIKE_EMIT_PERIOD_1 = 3000L
        const val OTHER_LIKE_EMIT_PERIOD_2 = 1500L
        const val OTHER_LIKE_EMIT_PERIOD_3 = 500L
    }

    @Suppress("PrivatePropertyName")
    private val gson: Gson by lazy { Gson() }

    @Suppress("PrivatePropertyName")
    internal val liveClient: PlayerApi by lazy {
        createLiveClient()
    }

    /**
     * Compared against each incoming chat's sender, so messages this user sent are not shown
     * twice.
     */
    private val myUserIdx: String by lazy {
        createMyUserIdx()
    }

    /**
     * The IO scope runs the blocking execute() calls. The Main scope emits into flows from MQTT
     * and player callbacks.
     */
    private val ioCoroutineScope: CoroutineScope = CoroutineScope(IO)
    private val mainCoroutineScope: CoroutineScope = CoroutineScope(Main)

    private var myNickName: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Starts as "NONE". requestJoinLive sets it to "CONNECT" and then replaces it with the fetched
     * live. Once status is "END", emitLiveInfo ignores every later update.
     */
    private val liveInfoFlow: MutableStateFlow<PlayerLive> = MutableStateFlow(PlayerLive(status = "NONE"))

    /**
     * Filled from the enter or hash response. While it is null, the private topic is the empty
     * string and its subscription is skipped.
     */
    private var playerPrivateTopic: String? = null

    var liveHash: String? = null

    private var postLikeJob: Job? = null

    /**
     * Pending likes the server has not yet confirmed: emitLike adds 1 and the post loop subtracts
     * what was sent. Example: 5 taps, a post of 5 starts, 2 more taps arrive meanwhile, then
     * success leaves 7 - 5 = 2 for the next round.
     */
    var reqMyFreeLike = 0L
    var reqMyPayLike = 0L

    /**
     * -1 is the idle value, restored by stopEmitLike. Other values come from nextIndex in
     * emitLike.
     */
    override val emitMyFreeLikeFlow: MutableStateFlow<Int> = MutableStateFlow(-1)
    override val emitMyPayLikeFlow: MutableStateFlow<Int> = MutableStateFlow(-1)

    private val liveBanFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val chatBanFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    override val liveChatFlow: MutableStateFlow<LiveChat> = MutableStateFlow(LiveChat())
    override val liveItemAuthority: MutableStateFlow<ResponseLiveItemAuthority> =
        MutableStateFlow(ResponseLiveItemAuthority())

    /**
     * Shared by updatePublicData and getNewLiveInfo(PlayerLive?) to order updates. -1 lets the
     * first update with index 0 or higher through.
     */
    private var lastTraceIdx = -1L
    private var lastEmitMyPayLikeType = -1
    private var lastEmitMyFreeLike = -1


    /**
     * Keeps at most one subtract request in flight. It is reset after the request whether or not
     * it succeeded.
     */
    private var isRequestLiveItemSubtract = false


    private fun cancelPostLikeJob() {
        postLikeJob?.cancel()
    }

    /**
     * A chat arrives from both MQTT and timed metadata, so the same ckey is dropped when it
     * matches the previous one. Messages with no ckey are dropped too.
     */
    private suspend fun emitChat(chat: LiveChat) {
        if (chat.sender == myUserIdx) return
        if (chat.ckey.isNullOrEmpty() || lastCkey == chat.ckey) return
        lastCkey = chat.ckey!!
        liveChatFlow.emit(chat)
    }

    /**
     * Only the latest key is kept, so a repeat that arrives after some other message passes again.
     */
    var lastCkey: String = ""

    /**
     * Emits the given live as it is, without merging with the previous value.
     */
    private suspend fun emitLiveInfo(live: PlayerLive) {
        if (isLiveEnded()) return
        liveInfoFlow.emit(live)
        Logger.logObject("live_qa", "liveInfo : ", live)
    }

    /**
     * A hash must exist before the live can be fetched, so one is requested first when none is
     * stored.
     */
    private suspend fun getLive(): LiveResponse<PlayerLive>? {
        if (liveHash.isNullOrEmpty()) {
            updateLiveHash()
        }
        val firstResponse = withContext(IO) { getLiveResponse() }
        // 20005: the live hash is no longer valid, so fetch a new one and retry once
        return if (firstResponse?.body()?.code == 20005) {
            updateLiveHash()
            withContext(IO) { getLiveResponse() }?.body()
        } else {
            firstResponse?.body()
        }
    }

    /**
     * Merges field by field: a null field keeps the previous value, and like counts keep the
     * larger value. Example: before pay 10, server says 8, result stays 10, so a server count that
     * lags the local increments does not pull the count back.
     */
    private fun getNewLiveInfo(new: LiveSimpleInfo): PlayerLive {
        val before = liveInfoFlow.value
        val likePay = (before.countLikesPay ?: 0L).run {
            val l = new.countLikesPay ?: return@run this
            maxOf(this, l.toLong())
        }
        val likeFree = (before.countLikesFree ?: 0L).run {
            val l = new.countLikesFree ?: return@run this
            maxOf(this, l.toLong())
        }
        return before.copy(
            status = new.status ?: before.status,
            liveStartDT = new.liveStartDT ?: before.liveStartDT,
            chatFlag = new.chatFlag ?: before.chatFlag,
            countLikesFree = likeFree,
            countLikesPay = likePay,
            countViewer = new.countViewer ?: before.countViewer,
        )
    }

    private fun getPrivateTopic(): String {
        return playerPrivateTopic ?: ""
    }

    private fun getPublicTopic(): String {
        return liveInfoFlow.value.playerCommonTopic ?: ""
    }

    private fun isLiveEnded(): Boolean {
        return liveInfoFlow.value.status == "END"
    }

    /**
     * Depends on starUserIdx, which is read from liveInfoFlow, so it is only useful after live
     * info has been emitted.
     */
    private suspend fun loadMyNickName() {
        val nickName = AppState.getInstance().findNickname(starUserIdx, liveID)
        myNickName.emit(nickName)
    }

    /**
     * On success only the authority field of liveItemAuthority is replaced. A failed or empty
     * response leaves it unchanged.
     */
    private fun requestLiveItemSubtract() {
        if (isRequestLiveItemSubtract) return
        isRequestLiveItemSubtract = true
        ioCoroutineScope.launch {
            val body = RequestItemSubtract(starUserIdx)
            runCatching {
                liveClient.postLiveItemSubtract(liveID, body).execute()
            }.getOrNull()?.body()?.run {
                val data = data as? ResponseLiveItemSubtract
                data?.authority?.let {
                    val value = liveItemAuthority.value
                    val newValue = value.copy(authority = it.toInt())
                    liveItemAuthority.emit(newValue)
                }
            }
            isRequestLiveItemSubtract = false
        }
    }

    /**
     * Only one loop is ever started, since the stored job blocks a second start.
     */
    private fun startPostLike() {
        if (postLikeJob != null) {
            return
        }
        // Each round posts free likes (type 0), then pay likes (type 1), then waits 2 s. A failed
        // post leaves the count for the next round.
        postLikeJob = ioCoroutineScope.launch {
            delay(100)
            while (postLikeJob?.isCancelled == false) {
                if (reqMyFreeLike > 0) {
                    val body = RequestPostLike(reqMyFreeLike)
                    runCatching {
                        liveClient.postLike(liveID, 0, body).execute()
                    }.getOrNull()?.body()?.code?.let { code ->
                        if (code == 0) {
                            // Subtracts only the count that was sent, not zero, so taps added
                            // during the request survive. The decrement runs on Main.
                            withContext(Main) { reqMyFreeLike -= body.likeCnt }
                        }
                    }
                }
                if (reqMyPayLike > 0) {
                    val body = RequestPostLike(reqMyPayLike)
                    runCatching {
                        liveClient.postLike(liveID, 1, body).execute()
                    }.getOrNull()?.body()?.code?.let { code ->
                        if (code == 0) {
                            withContext(Main) { reqMyPayLike -= body.likeCnt }
                        }
                    }
                }
                delay(2000)
            }
        }
    }

    private fun subscribeLiveTopic() {
        subscribePublicTopic()
        subscribePrivateTopic()
    }

    /**
     * Private messages carry ban flags. Once subscribed, the nickname is reloaded.
     */
    private fun subscribePrivateTopic() {
        val topic = getPrivateTopic()
        Logger.logError("live_player", "private topic is $topic")
        if (topic.isEmpty()) {
            return
        }
        MqttRepository.getInstance()?.subscribe(topic, object : MqttMessageListener {
            override fun onMessage(message: String) {
                Logger.logError("live_player", "private IoT \t $message")
                Logger.logInfo("live_qa", "mqtt : $message")
                if (message.isEmpty()) {
                    return
                }
                // Each message is parsed with Gson into PlayerPrivateData and passed to
                // updatePrivateData.
                val type = object : TypeToken<PlayerPrivateData>() {}.type
                val data: PlayerPrivateData = gson.fromJson(message, type)
                updatePrivateData(data)
            }

            override fun onSubscribed() {
                mainCoroutineScope.launch {
                    loadMyNickName()
                }
            }
        })
    }

    /**
     * Public messages carry live info and chat and go through the same path as timed metadata.
     */
    private fun subscribePublicTopic() {
        val topic = getPublicTopic()
        Logger.logError("live_player", "public topic is $topic")
        if (topic.isEmpty()) {
            return
        }
        MqttRepository.getInstance()?.subscribe(topic, object : MqttMessageListener {
            override fun onMessage(message: String) {
                Logger.logError("live_player", "public IoT \t $message")
                Logger.logInfo("live_qa", "mqtt : $message")
                if (message.isEmpty()) {
                    return
                }
                val type = object : TypeToken<PlayerPublicData>() {}.type
                val data: PlayerPublicData = gson.fromJson(message, type)
                updatePublicData(data)
            }

            override fun onSubscribed() {
            }
        })
    }

    /**
     * Of all the listener callbacks, only onMetadata does anything.
     */
    private fun subscribeTimedMeta() {
        player.addListener(object : Player.Listener() {
            override fun onAnalyticsEvent(key: String, value: String) {

            }

            override fun onCue(cue: Cue) {

            }

            override fun onDurationChanged(duration: Long) {

            }

            override fun onError(exception: PlayerException) {

            }

            override fun onMetadata(type: String, data: ByteBuffer) {
                // Only "text/plain" payloads are read. They are decoded as UTF-8 JSON into
                // PlayerPublicData. runCatching discards any decode or parse error.
                runCatching {
                    if ("text/plain" == type) {
                        val metaData = StandardCharsets.UTF_8.decode(data).toString()
                        Logger.logError("live_player", "timed meta \t $metaData")
                        Logger.logInfo("live_qa", "timedMeta : $metaData")
                        val type1 = object : TypeToken<PlayerPublicData>() {}.type
                        val publicData: PlayerPublicData = gson.fromJson(metaData, type1)
                        updatePublicData(publicData)
                    }
                }
            }

            override fun onQualityChanged(quality: Quality) {

            }

            override fun onRebuffering() {

            }

            override fun onSeekCompleted(position: Long) {

            }

            override fun onStateChanged(state: Player.State) {

            }

            override fun onVideoSizeChanged(width: Int, height: Int) {

            }
        })
    }

    /**
     * Unsubscribes both topics by their current names, even when a name is empty.
     */
    private fun unSubscribeLiveTopic() {
        val topic = getPublicTopic()
        MqttRepository.getInstance()?.run {
            unsubscribe(topic)
            unsubscribe(getPrivateTopic())
        }
    }

    /**
     * Fields missing from the response, or a failed request, leave the stored hash and topic as
     * they were.
     */
    private suspend fun updateLiveHash() {
        val response = withContext(IO) {
            runCatching {
                liveClient.getHash(liveID).execute()
            }.getOrNull()
        }
        response?.body()?.data?.hashUrl?.let {
            liveHash = it
        }
        response?.body()?.data?.playerPrivateTopic?.let {
            playerPrivateTopic = it
        }
    }

    /**
     * Each ban flag that is present is emitted separately on Main. An absent flag leaves its flow
     * unchanged.
     */
    private fun updatePrivateData(data: PlayerPrivateData) {
        data.liveBan?.toInt()?.run {
            mainCoroutineScope.launch {
                liveBanFlow.emit(this@run)
            }
        }
        data.chatBan?.toInt()?.run {
            mainCoroutineScope.launch {
                chatBanFlow.emit(this@run)
            }
        }
    }

    /**
     * A missing traceIdx counts as 0, and an equal index is accepted. Example: last 12, incoming
     * 11 is dropped, incoming 12 passes. The check and the update run on the calling callback
     * thread, before the emits are posted to Main.
     */
    private fun updatePublicData(data: PlayerPublicData) {
        val traceIdx = data.traceIdx ?: 0L
        if (lastTraceIdx > traceIdx) {
            return
        }
        lastTraceIdx = traceIdx
        data.info?.let {
            mainCoroutineScope.launch {
                emitLiveInfo(it)
            }
        }
        data.chat?.let {
            mainCoroutineScope.launch {
                emitChat(it)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // PlayRepository Implements
    ///////////////////////////////////////////////////////////////////////////////////
    override suspend fun emitLike(type: Boolean) {
        // Authority 1 also starts a subtract request. Authority 1 or 2 counts the tap as a pay
        // like, and any other value counts it as a free like.
        val value = liveItemAuthority.value
        when (value.authority) {
            1 -> {
                requestLiveItemSubtract()
            }
        }
        when (value.authority) {
            1, 2 -> {
                reqMyPayLike += 1
                lastEmitMyPayLikeType = lastEmitMyPayLikeType.nextIndex(type)
                emitMyPayLikeFlow.emit(lastEmitMyPayLikeType)
                // Raises the displayed count by one before the server confirms it, then hands the
                // updated live to likeHelper.
                liveInfoFlow.value.run {
                    val updated = this.copy(countLikesPay = (this.countLikesPay ?: 0L) + 1)
                    emitLiveInfo(updated)
                    likeHelper.init(updated)
                }
            }
            else -> {
                reqMyFreeLike += 1
                lastEmitMyFreeLike = lastEmitMyFreeLike.nextIndex(type)
                emitMyFreeLikeFlow.emit(lastEmitMyFreeLike)
                liveInfoFlow.value.run {
                    val updated = this.copy(countLikesFree = (this.countLikesFree ?: 0L) + 1)
                    emitLiveInfo(updated)
                    likeHelper.init(updated)
                }
            }
        }
    }

    /**
     * Other viewers' likes come from likeHelper, which start() ties to liveInfoFlow.
     */
    override val emitOtherFreeLikeFlow: Flow<Long> get() {
        return likeHelper.getEmitOtherFreeLikeFlow()
    }

    override val emitOtherPayLikeFlow: Flow<Long> get() {
        return likeHelper.getEmitOtherPayLikeFlow()
    }

    /**
     * Empty until live info with a star user has been emitted.
     */
    override val starUserIdx: String get() {
        return liveInfoFlow.value.starUserIdx ?: ""
    }

    /**
     * Stops the topics, the post loop and likeHelper. Unsent pending likes are not posted.
     */
    override fun onCleared() {
        unSubscribeLiveTopic()
        cancelPostLikeJob()
        likeHelper.cancel()
    }

    /**
     * Returns the server code, or -1 when the request throws or has no body.
     */
    override suspend fun reportLiveChat(ckey: String): Int {
        return withContext(IO) {
            runCatching {
                liveClient.postPlayerReportChat(liveID, RequestBroadcasterReportChat(ckey)).execute()
            }.getOrNull()
        }?.body()?.code ?: -1
    }

    override suspend fun requestForceTerminate(): Int {
        return withContext(IO) {
            runCatching {
                liveClient.postBroadcasterEnd(liveID).execute()
            }.getOrNull()
        }?.body()?.code ?: -1
    }

    /**
     * Returns -1 when the response is missing, or the server's own code when it is not 0. Only
     * when both the enter request and the live fetch succeed does it start the subscriptions and
     * loops.
     */
    override suspend fun requestJoinLive(): Int {
        // Marks the session as connecting before any network call. A later failure leaves the
        // status at "CONNECT".
        emitLiveInfo(liveInfoFlow.value.copy(status = "CONNECT"))
        AppState.getInstance().lastAgreedBubbleLive = liveID
        val response = withContext(IO) {
            runCatching {
                liveClient.postPlayerEnter(liveID, RequestPutLive()).execute()
            }.getOrNull()
        }
        val body = response?.body() ?: return -1
        body.run {
            if (code == 0) {
                data?.hashUrl?.let {
                    liveHash = it
                }
                data?.playerPrivateTopic?.let {
                    playerPrivateTopic = it
                }
            } else {
                return code ?: -1
            }
        }

        // Fetched after entering, because the enter response may have just set the hash that
        // getLive uses.
        val liveResponse = getLive()
        if (liveResponse?.code == 0 && liveResponse.data != null) {
            liveResponse.data?.run {
                emitLiveInfo(this)
            } ?: return body.code ?: -1
        } else {
            return liveResponse?.code ?: -1
        }

        // This order relies on the live info emitted above. starUserIdx is needed for the nickname
        // and authority calls, and playerCommonTopic is needed for the public subscription.
        loadMyNickName()
        subscribeLiveTopic()
        subscribeTimedMeta()
        updateLiveItemAuthority()
        startPostLike()
        likeHelper.start(liveInfoFlow)
        // A missing totalLike starts the hit counter at 0.
        likeHitHelper.setCurrentLikes(liveResponse.data?.totalLike ?: 0L)
        return body.code ?: -1
    }

    /**
     * Fire-and-forget: the result and any error are ignored.
     */
    override fun requestLeaveLive() {
        ioCoroutineScope.launch {
            runCatching {
                liveClient.postPlayerLeave(liveID).execute()
            }
        }
    }

    override suspend fun sendMessage(text: String) {
        // Built with a fresh ckey and this user as sender, so the copy echoed back by the server
        // is dropped in emitChat.
        val chat = LiveChat(
            starUserIdx = starUserIdx,
            ckey = ChatRoomManager2.createCkey(),
            sender = myUserIdx,
            nickname = myNickName.value ?: "",
            language = AppUtils.getLanguageCode() ?: "",
            text = text,
            type = "text"
        )
        // Shown locally before it is sent, so the message appears even if sending is slow.
        liveChatFlow.emit(chat)
        withContext(IO) {
            sendMessage(chat)
        }
    }

    /**
     * Resets both like animation flows to the idle -1.
     */
    override suspend fun stopEmitLike() {
        emitMyPayLikeFlow.emit(-1)
        emitMyFreeLikeFlow.emit(-1)
    }

    /**
     * getNewLiveInfo returns null when there is no data or no traceIdx, and then nothing is
     * emitted.
     */
    override suspend fun updateLive() {
        val response = getLive()
        val live = getNewLiveInfo(response?.data)
        live?.run {
            emitLiveInfo(this)
        }
    }

    /**
     * Replaces the whole authority value on success. A failure or a mismatched data type keeps the
     * previous one.
     */
    override suspend fun updateLiveItemAuthority() {
        val response = withContext(IO) {
            runCatching {
                val body = RequestItemAuthority(starUserIdx).toMap()
                liveClient.getLiveItemAuthority(liveID, body).execute()
            }.getOrNull()
        }
        val data = response?.body()?.data as? ResponseLiveItemAuthority
        data?.run {
            liveItemAuthority.emit(this)
        }
    }

    /**
     * Updates the flow and also stores the nickname per star user and live, which loadMyNickName
     * later reads back.
     */
    override suspend fun updatePlayerNickName(nickName: String) {
        myNickName.emit(nickName)
        AppState.getInstance().saveBubbleLiveNickname(nickName, starUserIdx, liveID)
    }

    override val liveBan: MutableStateFlow<Int> get() {
        return liveBanFlow
    }



    override val chatBan: MutableStateFlow<Int> get() {
        return chatBanFlow
    }



    override val playerNickName: MutableStateFlow<String> get() {
        return myNickName
    }

    override val playerLiveFlow: MutableStateFlow<PlayerLive> get() {
        return liveInfoFlow
    }

    /**
     * Merges the info on Main unless the live has ended.
     */
    private suspend fun emitLiveInfo(info: LiveSimpleInfo) {
        if (isLiveEnded()) return
        mainCoroutineScope.launch {
            liveInfoFlow.emit(getNewLiveInfo(info))
        }
    }

    /**
     * A newer traceIdx takes the new live and keeps the larger like counts. An older or equal one
     * keeps chatFlag, like counts and viewer count from before. Example: last 20, incoming 18
     * keeps the old counts. Unlike updatePublicData, an equal index takes the stale branch.
     */
    private fun getNewLiveInfo(newInfo: PlayerLive?): PlayerLive? {
        val newTraceIdx = newInfo?.traceIdx ?: return null
        val beforeInfo = liveInfoFlow.value
        return if (lastTraceIdx < newTraceIdx) {
            lastTraceIdx = newTraceIdx

            var likePay = beforeInfo.countLikesPay ?: 0L
            newInfo.countLikesPay?.toLong()?.let { l ->
                likePay = maxOf(likePay, l)
            }

            var likeFree = beforeInfo.countLikesFree ?: 0L
            newInfo.countLikesFree?.toLong()?.let { l ->
                likeFree = maxOf(likeFree, l)
            }

            return newInfo.copy(
                liveStartDT = newInfo.liveStartDT ?: beforeInfo.liveStartDT,
                countLikesFree = likeFree,
                countLikesPay = likePay
            )
        } else {
            newInfo.copy(
                liveStartDT = newInfo.liveStartDT ?: beforeInfo.liveStartDT,
                chatFlag = beforeInfo.chatFlag,
                countLikesFree = beforeInfo.countLikesFree,
                countLikesPay = beforeInfo.countLikesPay,
                countViewer = beforeInfo.countViewer,
            )
        }
    }

    /**
     * Lets Dagger build one repository per liveID while the other dependencies are injected.
     */
    @AssistedFactory
    interface Factory : PlayRepository.Factory {
        override fun create(liveID: String): PlayRepositoryImpl
    }
}
