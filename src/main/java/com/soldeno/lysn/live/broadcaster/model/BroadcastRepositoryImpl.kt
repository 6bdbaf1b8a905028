/*
 * Keeps the broadcaster's live session state in a StateFlow and feeds it from two sources: REST
 * calls through liveClient and MQTT pushes on the live's private topic. A successful ready or
 * re-ready call merges the returned live, subscribes to its topic and starts the like helper. From
 * then on, pushed data and later responses merge into the same flow, with traceIdx used to drop
 * stale counters. Once the state reaches status "END", emitLiveInfo ignores all further updates.
 */
package com.soldeno.lysn.live.broadcaster.model

import com.soldeno.lysn.Logger
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.livelike.LikeViewModelHelper
import com.soldeno.lysn.live.tool.HitCountSource
import com.soldeno.lysn.live.model.LiveChat
import com.soldeno.lysn.live.model.LiveHiddenChat
import com.soldeno.lysn.live.model.LiveResponse
import com.soldeno.lysn.live.model.LiveSimpleInfo
import com.soldeno.lysn.service.MqttMessageListener
import com.soldeno.lysn.service.MqttRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BroadcastRepositoryImpl(
    private val likeHelper: LikeViewModelHelper,
    private val likeHitHelper: HitCountSource
) : BroadcastRepository {

    /**
     * Created lazily on first use, so no client is built until a request is made.
     */
    internal val liveClient: BroadcasterApi by lazy { LiveClientFactory() }
    /**
     * Flow emissions triggered from MQTT callbacks are launched here, so they run on the main
     * thread.
     */
    private val mainCoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Starts as status "NONE" with no liveID or topic, so liveID and liveTopic read as empty
     * strings until a ready call stores a live.
     */
    private val liveInfoFlow = MutableStateFlow(BroadcasterLive(status = "NONE"))
    override val liveChatFlow = MutableStateFlow(LiveChat())
    override val liveHiddenChatFlow = MutableStateFlow(LiveHiddenChat())

    /**
     * Set only after a successful chat-enable change. It stays null until then.
     */
    private var lastChatFlagChangedTime: Long? = null

    private val gson by lazy { Gson() }

    internal val liveID: String
        get() = liveInfoFlow.value.liveID ?: ""
    private val liveTopic: String
        get() = liveInfoFlow.value.broadcasterPrivateTopic ?: ""

    override val emitOtherFreeLikeFlow: Flow<Long>
        get() = likeHelper.getEmitOtherFreeLikeFlow()

    override val emitOtherPayLikeFlow: Flow<Long>
        get() = likeHelper.getEmitOtherPayLikeFlow()

    /**
     * Highest traceIdx accepted so far. It starts at -1, so the first response or push with a
     * traceIdx of 0 or more counts as newer.
     */
    private var lastTraceIdx: Long = -1

    override fun getLastChatFlagChangedTime(): Long? = lastChatFlagChangedTime

    private suspend fun emitChat(chat: LiveChat) {
        liveChatFlow.emit(chat)
    }

    /**
     * The ckey is recorded in liveInfo before the chat is emitted, so collectors of the hidden
     * chat already see it in hiddenCkeyList.
     */
    private suspend fun emitHiddenChat(chat: LiveHiddenChat) {
        updateHiddenChatCkey(chat.hiddenCkey)
        liveHiddenChatFlow.emit(chat)
    }

    /**
     * Acts as a terminal guard. After status "END" is stored, later pushes or responses cannot
     * overwrite it.
     */
    private suspend fun emitLiveInfo(live: BroadcasterLive) {
        if (isLiveEnded()) return
        liveInfoFlow.emit(live)
        Logger.logObject("live_qa", "liveInfo : ", live)
    }

    private fun isLiveEnded(): Boolean = liveInfoFlow.value.status == "END"

    /**
     * Reads the topic from the current liveInfo, so it must run after the new live has been
     * emitted. If no topic is stored, it subscribes to an empty topic.
     */
    private fun subscribeLiveTopic() {
        val liveTopic = liveTopic
        Logger.logError("live_broadcaster", "topic is $liveTopic")
        val m = MqttRepository.getInstance()
        m?.subscribe(liveTopic, object : MqttMessageListener {
            override fun onMessage(payload: String) {
                Logger.logError("live_broadcaster", "IoT $payload")
                Logger.logInfo("live_qa", "mqtt : $payload")
                // Empty payloads are skipped. Anything else is parsed with Gson as
                // BroadcastPrivateData.
                if (payload.isEmpty()) return

                val type = object : TypeToken<BroadcastPrivateData>() {}.type
                val privateData: BroadcastPrivateData = gson.fromJson(payload, type)
                updatePrivateData(privateData)
            }

            // After subscribing, the live is fetched once so state changes sent before the
            // subscription took effect are not missed.
            override fun onSubscribed() {
                mainCoroutineScope.launch {
                    updateLive()
                }
            }

        })
    }

    private fun unSubscribeLiveTopic() {
        val liveTopic = liveTopic
        val m = MqttRepository.getInstance()
        m?.unsubscribe(liveTopic)
    }

    /**
     * Appends without checking for duplicates. Reporting the same ckey twice adds it twice.
     */
    private suspend fun updateHiddenChatCkey(hiddenCkey: String?) {
        if (hiddenCkey == null) return
        val list = liveInfoFlow.value.hiddenCkeyList?.toMutableList() ?: mutableListOf()
        list.add(hiddenCkey)
        emitLiveInfo(liveInfoFlow.value.copy(hiddenCkeyList = list))
    }

    /**
     * The hidden chat is handled before the traceIdx check, so it is emitted even from a stale
     * message.
     */
    private fun updatePrivateData(data: BroadcastPrivateData) {
        val hiddenChat = data.hiddenChat
        if (hiddenChat != null) {
            mainCoroutineScope.launch {
                emitHiddenChat(hiddenChat)
            }
        }

        // A message without a traceIdx counts as 0. It is dropped once any higher index has been
        // seen.
        val traceIdx = data.traceIdx ?: 0L
        // Only a strictly older index is dropped. An equal index passes, so several messages with
        // the same index are all applied.
        if (lastTraceIdx > traceIdx) {
            return
        }
        lastTraceIdx = traceIdx

        val info = data.info
        if (info != null) {
            mainCoroutineScope.launch {
                emitLiveInfo(info)
            }
        }
        val chat = data.chat
        if (chat != null) {
            mainCoroutineScope.launch {
                emitChat(chat)
            }
        }
    }

    /**
     * Returns null when the call throws or the body is null.
     */
    override suspend fun getLastLive(): LiveResponse<BroadcasterLive>? = withContext(Dispatchers.IO) {
        runCatching { liveClient.getBroadcaster().execute() }.getOrNull()
    }?.body()

    override suspend fun isRestartable(status: String?): Boolean =
        status == "READY_PENDING" || status == "PLAY" || status == "PENDING"

    /**
     * Both values are null when the request fails or has no data.
     */
    override suspend fun isYouthArtistBroadcastPossible(): Pair<Boolean?, String?> {
        val response = withContext(Dispatchers.IO) {
            runCatching { liveClient.getBroadcasterTeenagerCheck().execute() }.getOrNull()
        }
        val data = response?.body()?.data
        return Pair(data?.passFlag, data?.youthNoPassMsg)
    }

    /**
     * The topic is read from the current liveInfo, so unsubscribing targets the topic of the live
     * still stored.
     */
    override fun onCleared() {
        unSubscribeLiveTopic()
        likeHelper.cancel()
    }

    /**
     * A null ckey is sent as an empty string. The result is the server code, or -1 when the call
     * fails or has no body.
     */
    override suspend fun reportLiveChat(ckey: String?): Int {
        val response = withContext(Dispatchers.IO) {
            runCatching { liveClient.postBroadcasterReportChat(liveID, RequestBroadcasterReportChat(ckey ?: "")).execute() }.getOrNull()
        }
        // Only a confirmed report hides the chat locally, by adding its ckey to hiddenCkeyList.
        if (response?.body()?.code == 0) {
            updateHiddenChatCkey(ckey)
        }

        val code = response?.body()?.code ?: -1

        return code
    }

    override suspend fun requestEnd(): Pair<Int, String> {
        // The local state becomes "END" with endReason 1 before the request is sent. Because of
        // the END guard, it stays ended even if the call fails.
        emitLiveInfo(liveInfoFlow.value.copy(status = "END", endReason = 1))
        val response = withContext(Dispatchers.IO) {
            runCatching { liveClient.postBroadcasterEnd(liveID).execute() }.getOrNull()
        }
        if (response?.body()?.code == 0) {
            AppState.getInstance().bubbleLiveInProgress = 0
        }
        val code = response?.body()?.code ?: -1
        val msg = response?.body()?.msg ?: ""
        return Pair(code, msg)
    }

    override suspend fun requestEndReasonMsg(endReason: Int): String? {
        val response = withContext(Dispatchers.IO) {
            runCatching { liveClient.getBroadcasterEndReasonMsg(endReason).execute() }.getOrNull()
        }
        return response?.body()?.data?.msg
    }

    /**
     * Assigns the value directly, so unlike emitLiveInfo it is not blocked after "END".
     */
    override fun requestInitOption() {
        liveInfoFlow.value = liveInfoFlow.value.copy(status = "SET_OPTION")
    }

    override suspend fun requestPlayerChatEnable(enable: Boolean): Int {
        val response = withContext(Dispatchers.IO) {
            runCatching {
                liveClient.postBroadcasterSettings(liveID, RequestBroadcasterSettings(enable)).execute()
            }.getOrNull()
        }
        // The chat flag and its change time are updated only on code 0. On failure the previous
        // flag stays.
        if (response?.body()?.code == 0) {
            emitLiveInfo(liveInfoFlow.value.copy(chatFlag = enable))
            lastChatFlagChangedTime = System.currentTimeMillis()
        }

        val code = response?.body()?.code ?: -1
        return code
    }

    /**
     * Follows the same sequence as requestReady, but for an existing liveID: merge the live,
     * subscribe, start likes, then seed the like count.
     */
    override suspend fun requestReReady(liveID: String): Pair<Int, String> {
        val response = withContext(Dispatchers.IO) {
            runCatching { liveClient.postBroadcastReready(liveID).execute() }.getOrNull()
        }
        if (response?.body()?.code == 0) {
            AppState.getInstance().bubbleLiveInProgress = 1
            // The order matters. Emitting first stores broadcasterPrivateTopic so
            // subscribeLiveTopic can read it, and likeHelper receives the flow that already holds
            // the new live.
            response.body()?.data?.let { live ->
                getNewLiveInfo(live)?.let { newLive -> emitLiveInfo(newLive) }
                subscribeLiveTopic()
                likeHelper.start(liveInfoFlow)

                likeHitHelper.setCurrentLikes(live.totalLike)
            }
        }

        val code = response?.body()?.code ?: -1
        val msg = response?.body()?.msg ?: ""
        return Pair(code, msg)
    }

    /**
     * On code 0, marks a live as in progress, then merges the returned live, subscribes to its
     * topic and starts like tracking. The result is the code and message, or -1 and an empty
     * message when the call fails.
     */
    override suspend fun requestReady(agreed: Boolean): Pair<Int, String> {
        val response = withContext(Dispatchers.IO) {
            runCatching { liveClient.postBroadcaster(RequestPostBroadcaster(agreed)).execute() }.getOrNull()
        }
        if (response?.body()?.code == 0) {
            AppState.getInstance().bubbleLiveInProgress = 1

            response.body()?.data?.let { live ->
                getNewLiveInfo(live)?.let { dat -> emitLiveInfo(dat) }
                // This depends on the emit above having stored the topic. A stale traceIdx still
                // keeps the new topic, because only counters and the chat flag are preserved in
                // that case.
                subscribeLiveTopic()
                likeHelper.start(liveInfoFlow)

                likeHitHelper.setCurrentLikes(live.totalLike)
            }
        }

        val code = response?.body()?.code ?: -1
        val msg = response?.body()?.msg ?: ""
        return Pair(code, msg)
    }

    override suspend fun requestRestart(): Pair<Int, String> {
        val response = withContext(Dispatchers.IO) { runCatching { liveClient.postBroadcastRestart(liveID).execute() }.getOrNull() }
        val code = response?.body()?.code ?: -1
        // Code 20002 ends the live locally. Any other failure leaves the state unchanged.
        if (code == 20002)
            emitLiveInfo(liveInfoFlow.value.copy(status = "END"))
        val msg = response?.body()?.msg ?: ""
        return Pair(code, msg)
    }

    override suspend fun requestStart(): Pair<Int, String> {
        val response = withContext(Dispatchers.IO) { runCatching { liveClient.postBroadcasterStart(liveID).execute() }.getOrNull() }
        val code = response?.body()?.code ?: -1
        val msg = response?.body()?.msg ?: ""
        // Code 0 merges the returned live, and 20002 marks the live ended. Other codes only return
        // the code and message.
        when (code) {
            0 -> response?.body()?.data?.let { data ->
                getNewLiveInfo(data)?.let { live -> emitLiveInfo(live) }
            }
            20002 -> emitLiveInfo(liveInfoFlow.value.copy(status = "END"))
        }
        return Pair(code, msg)
    }

    /**
     * A null liveID is sent as an empty string. Returns null on any failure.
     */
    override suspend fun requestStats(liveID: String?): BroadcasterStats? =
        (withContext(Dispatchers.IO) { runCatching { liveClient.getBroadcasterState(liveID ?: "").execute() }.getOrNull() })?.body()?.data

    /**
     * Unlike requestEnd, this does not change the local state. It only clears the in-progress
     * marker on success.
     */
    override suspend fun requestTerminate(liveID: String?): Pair<Int, String> {
        val response = withContext(Dispatchers.IO) { runCatching { liveClient.postBroadcasterEnd(liveID ?: "").execute() }.getOrNull() }
        if (response?.body()?.code == 0) {
            AppState.getInstance().bubbleLiveInProgress = 0
        }

        val code = response?.body()?.code ?: -1
        val msg = response?.body()?.msg ?: ""
        return Pair(code, msg)
    }

    /**
     * Responses whose live has no traceIdx are ignored by getNewLiveInfo, so nothing is emitted
     * for them.
     */
    override suspend fun updateLive() {
        val response = withContext(Dispatchers.IO) {
            runCatching { liveClient.getBroadcaster(liveID).execute() }.getOrNull()
        }
        if (response?.body()?.code == 0) {
            response.body()?.data?.let {
                getNewLiveInfo(it)?.let { dat -> emitLiveInfo(dat) }
            }
        }
    }

    /**
     * Exposes the mutable flow itself, not a read-only view.
     */
    override val broadcasterLiveFlow = liveInfoFlow


    private suspend fun emitLiveInfo(simpleInfo: LiveSimpleInfo) {
        if (isLiveEnded()) return
        val newLive = getNewLiveInfo(simpleInfo)
        liveInfoFlow.emit(newLive)
    }

    /**
     * Each non-null field of simpleInfo replaces the current value, and each null field keeps it.
     * For example, countViewer 10 with a null status updates the viewer count and leaves the
     * status as it was.
     */
    private fun getNewLiveInfo(simpleInfo: LiveSimpleInfo): BroadcasterLive {
        val oldLive = liveInfoFlow.value
        return oldLive.copy(
            status = simpleInfo.status ?: oldLive.status,
            liveStartDT = simpleInfo.liveStartDT ?: oldLive.liveStartDT,
            chatFlag = simpleInfo.chatFlag ?: oldLive.chatFlag,
            countLikesFree = simpleInfo.countLikesFree ?: oldLive.countLikesFree,
            countLikesPay = simpleInfo.countLikesPay ?: oldLive.countLikesPay,
            countViewer = simpleInfo.countViewer ?: oldLive.countViewer,
            endReason = simpleInfo.endReason ?: oldLive.endReason
        )
    }

    /**
     * Returns null when there is no live or it has no traceIdx, which callers treat as nothing to
     * emit.
     */
    private fun getNewLiveInfo(newLive: BroadcasterLive?): BroadcasterLive? {
        if (newLive == null || newLive.traceIdx == null) return null
        val traceIdx = newLive.traceIdx.toLong()
        val oldLive = liveInfoFlow.value
        // An older traceIdx keeps the current counters and chat flag
        return if (lastTraceIdx < traceIdx) {
            // Only a strictly newer index advances lastTraceIdx. For example, with lastTraceIdx 5,
            // a response with traceIdx 6 is taken whole, while traceIdx 5 or lower takes the else
            // branch.
            lastTraceIdx = traceIdx
            newLive.copy(
                liveStartDT = newLive.liveStartDT ?: oldLive.liveStartDT,
                endReason = newLive.endReason ?: oldLive.endReason
            )
        } else {
            // Status, topic and other fields still come from the response. Only the counters and
            // chat flag are kept from the current state.
            newLive.copy(
                liveStartDT = newLive.liveStartDT ?: oldLive.liveStartDT,
                chatFlag = oldLive.chatFlag,
                countLikesFree = oldLive.countLikesFree,
                countLikesPay = oldLive.countLikesPay,
                countViewer = oldLive.countViewer,
                endReason = newLive.endReason ?: oldLive.endReason
            )
        }
    }

}
