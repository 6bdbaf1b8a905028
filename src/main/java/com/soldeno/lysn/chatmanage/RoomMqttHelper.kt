/*
 * Runs one chat room's live session over MQTT. It subscribes to the room's topic and parses
 * incoming JSON into chat talks or open-chat signals, then applies them to the room info, local
 * storage and the chat screen reached through the ChatRoomManager2 singleton. Outgoing talks,
 * deletions and read receipts are turned into JSON and published to the room's publish topic, and
 * talks that cannot be published go to uploadTalk instead. onStart subscribes, requeues pending
 * talks, requests the room's messages and starts a ten-second resend loop. onStop unsubscribes,
 * cancels that loop and requeues pending talks. Results reach the screen through four LiveData
 * fields, and room info and chat data are read fresh through the two provider lambdas on each
 * access.
 */
package com.soldeno.lysn.chatmanage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import app.network.RequestManager

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.Logger
import com.soldeno.lysn.MainActivity
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.calendar.CalendarEventAlarmManager
import com.soldeno.lysn.calendar.cache.CalendarEventCache
import com.soldeno.lysn.calendar.domains.CalendarAPIResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetChatRoomsMessages
import com.soldeno.lysn.data.model.api.ResponseGetMyUser
import com.soldeno.lysn.domains.OpenChatInfo
import com.soldeno.lysn.domains.OpenChatSignalInfo
import com.soldeno.lysn.domains.TalkMetaData
import com.soldeno.lysn.moim.repository.ChatRepository
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.service.MqttMessageListener
import com.soldeno.lysn.service.MqttRepository
import com.soldeno.lysn.tools.banword.BanWordFilter
import com.soldeno.lysn.userobject.UserInfoManager

import cz.msebera.android.httpclient.NameValuePair
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage

import java.net.URI

/**
 * The two providers are called on every getRoomInfo and getChatData call, so this helper keeps no
 * copy of room info or chat data. Either may return null, and the code here then returns early or
 * skips the UI step.
 */
class RoomMqttHelper(
    private val application: Application,
    private val roomIdx: String,
    private val viewModelScope: CoroutineScope,
    private val roomInfoProvider: () -> RoomInfo?,
    private val chatInfoProvider: () -> ChatRoomManager2.ChatRoomData?
): ChatRoomManager {

    /**
     * Receives each talk whose MQTT publish reported success, as exposed by getLastMessage.
     */
    private val talkLiveData = MutableLiveData<ChatMessage>()
    /**
     * Receives one GetRoomChatResult per message load, whether or not the load succeeded.
     */
    private val resultLiveData = MutableLiveData<GetRoomChatResult>()
    /**
     * Carries string resource ids for user-facing messages (network error, filtered talks, listed
     * fetch error codes), not a count.
     */
    private val messageLiveData = MutableLiveData<Int>()
    /**
     * Carries the latest talk index, or the stored last index when a load reports no messages.
     */
    private val idxLiveData = MutableLiveData<Long>()
    /**
     * Non-null while the resend loop runs. startCycleFindFailed checks it to avoid starting a
     * second loop, and cancelCycleJob resets it to null.
     */
    private var cycleJob: Job? = null
    /**
     * Null until the first room info fetch answers. Once it holds true it keeps that value,
     * because setPendingResult ignores later values.
     */
    private var pendingResult: Boolean? = null
    /**
     * Seeded from the room info in init and raised by the size of each successfully loaded batch
     * of talks.
     */
    private var unReadCount = 0
    /**
     * Set through setInputEnabled. While true, incoming talks, signals, loaded chats and calendar
     * results are dropped.
     */
    private var stopped: Boolean = false
    /**
     * Wait between two scans of pending talks in the resend loop, in milliseconds.
     */
    private val retryIntervalMillis: Long = 10_000L
    /**
     * Starts true and is set to false once the first load result has been handled. isLoading
     * returns this value.
     */
    private var loaded: Boolean = true

    init {
        // A missing room info starts the count at zero.
        setUnReadCount(getRoomInfo()?.unReadCount ?: 0)
    }

    /**
     * Fetches the open chat room info and reports to the listener whether the room can be used.
     * False is reported only when an active open chat alert is shown or when one of the listed
     * error codes comes back. Any other failure still reports true.
     */
    private fun initMqttChatRoomInfo(listener: AppUtils.ResultCallback) {
        ChatRepository.getInstance().fetchOpenChatRoomInfo(roomIdx, ChatRepository.IOnRequestRoomInfoListener { roomInfo, result, errorCode ->
            viewModelScope.launch {
                // Set before the listener runs, so hasPending already reflects this fetch
                // inside the callback.
                setPendingResult(result)
                val success: Boolean
                if (result) {
                    ChatRoomManager2.getInstance()?.chatActivity?.setChatRoomInfo2(roomInfo)
                    if (getRoomInfo()?.isOpenChatRoom == true && getRoomInfo()?.getOpenChatInfo() != null) {
                        // An active open chat shows the alert, and confirming it is left to the
                        // activity, so this path reports false.
                        if (ChatRoomManager2.isOpenChatActive(getRoomInfo())) {
                            ChatRoomManager2.showOpenChatAlert(ChatRoomManager2.getInstance()?.chatActivity, getRoomInfo(), { _ ->
                                ChatRoomManager2.getInstance()?.chatActivity?.onOpenChatAlertConfirmed()
                            })
                            success = false
                        } else {
                            val myUserIdx = UserInfoManager.inst().getMyUserIdx()
                            if (getRoomInfo()?.isAmIStopped == true) {
                                // 참여제한된 경우
                                val open_chat_info = getRoomInfo()?.getOpenChatInfo()
                                // Only an explicit false shows the suspend dialog. A null result,
                                // when open chat info is missing, or a true result goes on to the
                                // rejoin check.
                                if (open_chat_info?.isStopCanceledUser(myUserIdx) == false) {
                                    AppUtils.showOpenChatSuspendDialog(ChatRoomManager2.getInstance()?.chatActivity, null)
                                } else {
                                    checkCanRejoin()
                                }
                            } else {
                                checkCanRejoin()
                            }
                            success = true
                        }
                    } else {
                        success = true
                    }
                } else {
                    // These three codes share one message, and 5000009 has its own. All four
                    // disable chat input and report false.
                    if (errorCode == 5000007 ||
                        errorCode == 5000008 ||
                        errorCode == 5000011
                    ) {
                        messageLiveData.postValue(R.string.dongwon_error_5000007)
                        ChatRoomManager2.getInstance()?.chatActivity?.setChatDisabled(true)
                        success = false
                    } else if (errorCode == 5000009) {
                        messageLiveData.postValue(R.string.dongwon_error_5000009)
                        ChatRoomManager2.getInstance()?.chatActivity?.setChatDisabled(true)
                        success = false
                    } else {
                        success = true
                    }
                }
                listener.onResult(success)
                // This tests the raw fetch result, not success. A failure that still reported true
                // refreshes the keyboard tools in TordaNex rooms.
                if (!result && getRoomInfo()?.isTordaNexRoom == true) {
                    ChatRoomManager2.getInstance()?.chatActivity?.updateKeyboardTools()
                }
            }
        })
    }

    /**
     * Returns false once the star chat has ended. Otherwise it is true only when the sender is in
     * the star user list, and a null anywhere along the chain gives false.
     */
    private fun isStarUserInRoom(sender: String): Boolean {

        if (getRoomInfo()?.isStarChatEnd() == true) {
            return false
        }
        return getRoomInfo()?.openChatInfo?.starChatInfo?.starUser?.contains(sender) == true
    }

    /**
     * A payload may carry a "chat" object, a "signal" object or both, and they are handled in that
     * order. If building the ChatMessage throws, the method returns, so a signal in the same
     * payload is skipped.
     */
    private fun onIncomingMessage(payload: String) {
        Logger.logTrace("ChatRoomActivity", "Incoming message: " + payload)
        val map = RequestManager.parseJsonToMap(payload)
        val talks = map["chat"] as Map<String, Any>?
        if (talks != null) {
            try {
                onMessage2(ChatMessage(talks))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        val map1 = map["signal"] as Map<String, Any>?

        if (map1 != null) {
            // The signal map is copied into an OpenChatSignalInfo so its typed getters can read
            // the fields.
            val signalInfo = OpenChatSignalInfo()
            signalInfo.putAll(map1)

            handleOpenChatSignal(signalInfo)
        }
    }

    /**
     * Applies one signal action to the room's open chat info, then saves the room info and
     * refreshes the screen. Unknown actions change nothing but still reach the save and refresh
     * steps. Nothing happens while stopped or when the room has no open chat info.
     */
    private fun handleOpenChatSignal(signalInfo : OpenChatSignalInfo?) {
        if (signalInfo == null) {
            return
        }
        if (isStopped()) {
            return
        }
        val open_chat_info: OpenChatInfo? = getRoomInfo()?.openChatInfo
        if (open_chat_info == null) {
            return
        }

        when (signalInfo.getAction()) {
            "banWordsChanged" -> {
                open_chat_info.setOpenChatBanWords(signalInfo.getOpenChatBanWords())
                ChatRoomManager2.getInstance()?.chatActivity?.resetBlockedWords()
            }
            "activeOpenFlagChanged" -> {
                open_chat_info.setActiveOpenedUser(signalInfo.getActiveOpenedUser())
            }
            "profileUpdated" -> {
                open_chat_info.changeOpenChatUserProfile(signalInfo.getSender(), signalInfo.getOpenChatUserInfo())
            }
            "addFriendFlagChanged" -> {
                open_chat_info.setFriendAddableUser(signalInfo.getFriendAddableUser())
            }
            "subManagerChanged" -> {
                open_chat_info.setSubManager(signalInfo.getSubManager())
                ChatRoomManager2.getInstance()?.chatActivity?.updateKeyboardTools()
            }
            "starUserChange" -> {
                // TordaNex rooms keep star users on the bubble talk, and other rooms keep them on the
                // star chat info.
                if (getRoomInfo()?.isTordaNexRoom() == true) {
                    open_chat_info.getBubbleTalk().setStarUser(signalInfo.getStarUser())
                } else {
                    open_chat_info.getStarChatInfo().setStarUser(signalInfo.getStarUser())
                }
            }
            else -> {}
        }
        // 방 정보 갱신
        ChatRoomManager2.getInstance().saveRoomInfo(getApplication(), getRoomInfo())
        // These refreshes run for every signal that passed the guards, not only for the ones that
        // changed user lists.
        ChatRoomManager2.getInstance()?.chatActivity?.sortRoomUsers(getRoomInfo())
        ChatRoomManager2.getInstance()?.chatActivity?.updateMenuUi()
        ChatRoomManager2.getInstance()?.chatActivity?.updateHeaderItems()
        ChatRoomManager2.getInstance()?.chatActivity?.updateFooterItems()
        ChatRoomManager2.getInstance()?.chatActivity?.refreshPungState()

        // Any open fragment is closed after each applied signal, so it cannot keep showing data
        // from before the change.
        ChatRoomManager2.getInstance()?.chatActivity?.closeFragment()
    }

    /**
     * Turns the map into JSON with the shared Gson and publishes it to the room's publish topic. A
     * null map sends nothing. When room info or its topic is missing, the publish call is skipped
     * and the callback is not invoked.
     */
    private fun publishMessage(data: Map<String, Any>?, callback: IMqttActionListener? = null) {
        if (data == null) {
            return
        }
        val payload = ChatRoomManager2.getGson().toJson(data)
        try {
            val message = MqttMessage()
            // Kotlin's toByteArray without arguments encodes the JSON as UTF-8.
            message.payload = payload.toByteArray()
            val publishTopic = getRoomInfo()?.topicInfo?.getPublishTopic()
            if (publishTopic != null) {
                MqttRepository.getInstance()?.publish(publishTopic, message, callback)
            }
            Logger.logTrace("ChatRoomActivity", "Message Published")
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Publishes a delete request for one talk. An empty parameter map from the repository means
     * the talk cannot be deleted, so nothing is sent. Otherwise the talk's ckey is added under
     * "delckey".
     */
    private fun deleteTalk(talk: ChatMessage) {
        val params = ChatRepository.getInstance().buildDeleteChatParams(roomIdx, talk)
        if (params.isEmpty()) {
            return
        }
        params["delckey"] = talk.ckey.toString()
        publishMessage(params)
    }

    /**
     * Filters a batch of outgoing talks and sends the rest. Each talk that passes is shown as
     * sending and handed to uploadTalk one at a time, and then the whole kept list goes to
     * sendMessagesInBackground. For example, three talks where one contains a ban word give a kept
     * list of two, so the two are sent and the alert is posted.
     */
    private fun sendTalks(messages: List<ChatMessage>?) {
        if (messages == null || messages.isEmpty()) {
            return
        }

        // The loop reads the original list and removes from this copy, so removing never disturbs
        // the iteration.
        val sendList = messages.toMutableList()
        val info = getRoomInfo()
        // The 10000 limit applies only when room info is missing or gives no limit.
        val maxLength = info?.maxLengthInput ?: 10000

        for (chatMessage in messages) {
            val message = chatMessage.message
            // A null message counts as length zero, so it is never dropped for length.
            if ((message?.length ?: 0) > maxLength) {
                sendList.remove(chatMessage)
                continue
            }
            if (BanWordFilter.containsOpenChatRoomMessageBanWord(application, roomIdx, chatMessage)) {
                sendList.remove(chatMessage)
                continue
            }

            ChatRoomManager2.getInstance()?.chatActivity?.addSendingTalk2(chatMessage)
            ChatRoomManager2.getInstance().uploadTalk(application, chatMessage)
        }

        if (sendList.isNotEmpty()) {
            ChatRoomManager2.getInstance().sendMessagesInBackground(application, sendList)
        }

        // Any size difference means at least one talk was dropped, for length or for a ban word.
        // One alert covers the whole batch.
        if (sendList.size != messages.size) {
            messageLiveData.postValue(R.string.alert_message_include_ban_word_or_length_exceed)
        }

        ChatRoomManager2.getInstance()?.chatActivity?.refreshPungState()
    }

    /**
     * Offline, the talk goes straight to uploadTalk with a network error message. Online, it is
     * published. Success records it through publishTalk and posts it to talkLiveData, and failure
     * hands it to uploadTalk.
     */
    private fun sendTalk(talk: ChatMessage) {
        if (!AppUtils.isNetworkAvailable(application)) {
            messageLiveData.postValue(R.string.network_error)
            ChatRoomManager2.getInstance().uploadTalk(application, talk)
            return
        }

        val data = talk.chatToMap()
        // An announcement talk carries its announced talk as a nested map under "data".
        if (talk.announceTalk != null) {
            val announceMap = talk.announceTalk.chatToMap()
            data["data"] = announceMap
        }

        publishMessage(data, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken) {
                Logger.logTrace("ChatRoomActivity", "publishMessage(), message publish success")
                ChatRoomManager2.getInstance().publishTalk(application, talk)
                talkLiveData.postValue(talk)

            }

            override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                ChatRoomManager2.getInstance().uploadTalk(application, talk)
            }
        })
    }

    /**
     * The parameter is the index given to setRoomId, and the room comes from this.roomIdx. An
     * empty parameter map means nothing to confirm, so nothing is published.
     */
    private fun publishLastIdx(roomIdx: Long) {
        val data = ChatRepository.getInstance().buildVerifyRecvParams(this.roomIdx, roomIdx)
        if (data.isEmpty()) {
            return
        }
        publishMessage(data)
    }

    /**
     * Removes the sender from the banned, ban-canceled, stopped and stop-canceled lists of the
     * open chat info. Lists that are null are skipped, and each remove drops only the first
     * matching entry.
     */
    private fun removeFromOpenChatLists(sender: String?) {
        if (sender == null || sender.isEmpty()) {
            return
        }
        val info = getRoomInfo()?.openChatInfo ?: return

        info.bannedList?.let { bannedList ->
            if (bannedList.contains(sender)) bannedList.remove(sender)
        }

        info.banCanceledList?.let { canceledList ->
            if (canceledList.contains(sender)) canceledList.remove(sender)
        }

        info.stoppedList?.let { stoppedList ->
            if (stoppedList.contains(sender)) stoppedList.remove(sender)
        }

        info.stopCanceledList?.let { stopCanceledList ->
            if (stopCanceledList.contains(sender)) stopCanceledList.remove(sender)
        }
    }

    /**
     * Handles one message load result. On success, the stored last index info is rewritten with
     * totalCount clamped at zero, and the unread count grows by the number of received talks. For
     * example, a count of 2 and 5 received talks gives 7. The result is posted whether or not the
     * load succeeded.
     */
    private fun onRoomChatsLoaded(receivedTalks: ArrayList<ChatMessage>?, removedIdxList: ArrayList<ChatMessage>?, result: Boolean, totalCount: Long) {
        if (isStopped()) {
            return
        }
        if (result) {
            val roomChatInfo = ChatRoomManager2.getInstance().getRoomChatInfo(getRoomIdx())
            if (roomChatInfo != null) {
                ChatRoomManager2.getInstance().updateLastIndexInfo2(
                    getApplication(), getRoomIdx(), roomChatInfo.lastIdx, totalCount.coerceAtLeast(0), roomChatInfo.lastDelIdx, 0
                )
            }
            if (receivedTalks != null && receivedTalks.size > 0) {
                setUnReadCount(getCount() + receivedTalks.size)
            }
        }
        val chatResult = GetRoomChatResult(result, receivedTalks, removedIdxList)
        getChatResult().postValue(chatResult)
        // With no messages reported, the stored last index is posted instead. This step expects
        // room chat info to exist for this room.
        if (totalCount <= 0) {
            val lastChatInfo = ChatRoomManager2.getInstance().getRoomChatInfo(getRoomIdx())
            getRoomId().postValue(lastChatInfo!!.lastIdx)
        }
        // Clear unread count for this room
        if ((getRoomInfo()?.unReadCount ?: 0) > 0) {
            // The stored unread count is reset only when the room shows unread talks, and the
            // badge is recounted after it.
            ChatRoomManager2.getInstance().setUnReadCount(getApplication(), getRoomInfo(), 0)
            ChatRoomManager2.getInstance().refreshBadgeCount(getApplication())
        }
        // From here on isLoading reports false.
        setLoaded(false)
    }

    /**
     * Queues every talk still being sent (no index yet) whose failed flag is false, then flushes
     * the queue once.
     */
    private fun resendFailedTalks() {
        val data = getChatData()
        if (data != null) {
            for (item in data.pendingTalks) {
                if (!item.failed) {
                    ChatRoomManager2.getInstance().uploadTalk(getApplication(), item)
                }
            }
            // The queue is flushed once after the loop, even when no talk was queued.
            ChatRoomManager2.getInstance().flushUploads(getApplication())
        }
    }

    /**
     * Refreshes the user list, menu, header and pung state. It then removes the given users from
     * the screen, clears the selection, shows the header panel and closes any fragment. The UI
     * refresh is skipped without room info, but the later steps still run.
     */
    private fun  refreshOpenChatViews(removeIdxList: List<String>?) {
        if (getRoomInfo() != null) {
            ChatRoomManager2.getInstance()?.chatActivity?.sortRoomUsers(getRoomInfo())
            ChatRoomManager2.getInstance()?.chatActivity?.updateMenuUi()
            ChatRoomManager2.getInstance()?.chatActivity?.updateHeaderItems()
            ChatRoomManager2.getInstance()?.chatActivity?.refreshPungState()
        }

        removeIdxList?.let {
            ChatRoomManager2.getInstance()?.chatActivity?.removeUsers(ArrayList(it))
        }

        // The selection is cleared only when fewer than three items are selected, and a missing
        // view model counts as zero.
        if ((ChatRoomManager2.getInstance()?.chatActivity?.viewModel?.selectedItems?.size ?: 0) < 3) {
            ChatRoomManager2.getInstance()?.chatActivity?.setSelectedMessages(ArrayList<String>())
        }

        ChatRoomManager2.getInstance()?.chatActivity?.showHeaderPanel()
        ChatRoomManager2.getInstance()?.chatActivity?.closeFragment()
    }

    /**
     * Starts the resend loop unless one is already running. The loop scans first and waits
     * afterwards, so the first scan happens at once. It runs in its own scope on
     * Dispatchers.Default rather than in viewModelScope, so only cancelCycleJob stops it.
     */
    private fun startCycleFindFailed() {
        if (cycleJob != null) {
            return
        }

        cycleJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                resendExpiredTalks()
                delay(retryIntervalMillis)
            }
        }
    }

    /**
     * Subscribes to the topic, requeues pending talks, requests the room's messages and starts the
     * resend loop, in that order.
     */
    private fun startRoomSession() {
        subscribeMqttTopic()
        resendFailedTalks()
        reqGetRoomChat2()
        startCycleFindFailed()
    }

    private fun cancelCycleJob() {
        cycleJob?.cancel()
        // allow the cycle to be started again on the next start
        cycleJob = null
    }

    /**
     * Unsubscribes and stops the resend loop, then hands each pending talk whose failed flag is
     * false to uploadTalk.
     */
    private fun stopRoomSession() {
        unsubscribeMqttTopic()
        cancelCycleJob()
        val data = getChatData()
        if (data != null) {
            val talks = data.pendingTalks
            if (talks != null) {
                for (i in talks.indices) {
                    val talk = talks[i]
                    if (!talk.failed) {
                        ChatRoomManager2.getInstance().uploadTalk(getApplication(), talk)
                    }
                }
            }
        }
    }

    /**
     * When room info or its subscribe topic is missing, an empty topic string is passed to
     * subscribe. Each payload received on the topic goes to onIncomingMessage.
     */
    private fun subscribeMqttTopic() {
        MqttRepository.getInstance()?.subscribe(getRoomInfo()?.topicInfo?.getSubscribeTopic() ?: "", object : MqttMessageListener {
            override fun onSubscribed() {}

            override fun onMessage(payload: String) {
                onIncomingMessage(payload)
            }
        })
    }

    /**
     * Unsubscribes only when a subscribe topic can be found in the room info.
     */
    private fun unsubscribeMqttTopic() {
        getRoomInfo()?.topicInfo?.getSubscribeTopic()?.let { topic ->
            MqttRepository.getInstance()?.unsubscribe(topic)
        }
    }

    /**
     * Sets calendar event alarms for the loaded events. Results are ignored while stopped, and
     * empty or failed results set nothing.
     */
    private fun onCalendarLoaded(result: Boolean, response: CalendarAPIResponse?) {
        if (isStopped()) {
            return
        }
        if (result && response?.calendarInfoList != null && response.calendarInfoList.size > 0) {
            CalendarEventAlarmManager.setEventAlarms(getApplication(), response.calendarInfoList, false)
        }
    }

    /**
     * Fetches room info again for clear(). Error code 50017 finishes the activity and skips the
     * keyboard step. The keyboard tools refresh uses the room type flag of the fetched room info,
     * not the one from the provider.
     */
    private fun updateMqttChatRoomInfo() {
        ChatRepository.getInstance().fetchOpenChatRoomInfo(roomIdx, ChatRepository.IOnRequestRoomInfoListener { roomInfo, result, errorCode ->
            viewModelScope.launch {
                setPendingResult(result)
                if (errorCode == 50017) {
                    ChatRoomManager2.getInstance()?.chatActivity?.finish()
                    return@launch
                } else if (result) {
                    ChatRoomManager2.getInstance()?.chatActivity?.setChatRoomInfo2(roomInfo)
                }
                if (roomInfo?.isTordaNexRoom == true) {
                    ChatRoomManager2.getInstance()?.chatActivity?.updateKeyboardTools()
                }
            }
        })
    }

    /**
     * Offers the rejoin dialog to a user whose ban or stop was canceled. Non-open-chat rooms and
     * rooms without open chat info return early. A user with status 4 who is stop-canceled has
     * their own user reloaded first, and the content view is shown during the reload and hidden
     * after it. Any other status checks the lists directly.
     */
    private fun checkCanRejoin() {
        if (getRoomInfo()?.isOpenChatRoom == false) {
            return
        }
        val info = getRoomInfo()?.openChatInfo ?: return
        if (UserInfoManager.inst().getMyUserInfo().getStatus() == 4) {

            val myUserIdx = UserInfoManager.inst().getMyUserIdx()
            if (!info.isStopCanceledUser(myUserIdx)) {
                return
            }

            viewModelScope.launch {
                ChatRoomManager2.getInstance()?.chatActivity?.roomViews?.getContentView()?.visibility = View.VISIBLE
                UserRepository.getInstance().loadMyUser(IOnRequestListener<ResponseGetMyUser> { result, data ->
                    viewModelScope.launch {
                        ChatRoomManager2.getInstance()?.chatActivity?.roomViews?.getContentView()?.visibility = View.GONE
                        if (result) {
                            if (info.isBanCanceledUser(myUserIdx) || info.isStopCanceledUser(myUserIdx)) {
                                ChatRoomManager2.getInstance()?.chatActivity?.showRejoinDialog()
                            }
                        } else {
                            // A failed user reload shows the generic error with code -1 instead of
                            // the dialog.
                            ChatRoomManager2.getInstance()?.chatActivity?.showErrorMessage(-1, false)
                        }
                    }
                })
            }
        } else {
            val myUserIdx = UserInfoManager.inst().getMyUserIdx()
            if (info.isBanCanceledUser(myUserIdx) || info.isStopCanceledUser(myUserIdx)) {
                ChatRoomManager2.getInstance()?.chatActivity?.showRejoinDialog()
            }
        }
    }

    /**
     * Called by the resend loop. Hands to uploadTalk each pending talk that has a positive
     * sendTime, is not marked failed and has waited longer than PostMessageHandler.TIMEOUT_MILLIS.
     * A talk sent exactly at the timeout is not resent until the next scan.
     */
    private fun resendExpiredTalks() {
        val data = getChatData() ?: return
        val talks = data.pendingTalks ?: return

        val now = System.currentTimeMillis()
        for (message in talks) {
            if (message.sendTime <= 0 || message.failed) {
                continue
            }
            if (now - message.sendTime <= PostMessageHandler.TIMEOUT_MILLIS) {
                continue
            }

            ChatRoomManager2.getInstance().uploadTalk(application, message)
        }
    }

    /**
     * Reloads the room's messages through reqGetRoomChat2, with the same network and room guards.
     */
    override fun refresh() {
        reqGetRoomChat2()
    }

    /**
     * Refetches room info rather than clearing any local data.
     */
    override fun clear() {
        updateMqttChatRoomInfo()
    }

    override fun getChatResult(): MutableLiveData<GetRoomChatResult> {
        return resultLiveData
    }

    /**
     * Returns null until the first room info fetch answers, and true for good once any fetch has
     * succeeded.
     */
    override fun hasPending(): Boolean? {
        return pendingResult
    }

    override fun getLastMessage(): MutableLiveData<ChatMessage> {
        return talkLiveData
    }

    /**
     * Returns the live data of message resource ids. The number of unread talks comes from
     * getCount.
     */
    override fun getUnreadCount(): MutableLiveData<Int> {
        return messageLiveData
    }

    override fun getCount(): Int {
        return unReadCount
    }

    /**
     * Reports the flag set through setInputEnabled.
     */
    fun isStopped(): Boolean {
        return stopped
    }

    override fun isLoading(): Boolean {
        return loaded
    }

    override fun getRoomId(): MutableLiveData<Long> {
        return idxLiveData
    }

    /**
     * Starts the room info fetch, and the listener is called once with its outcome.
     */
    override fun setListener(listener: AppUtils.ResultCallback) {
        initMqttChatRoomInfo(listener)
    }

    override fun setMessages(messages: List<ChatMessage>?) {
        sendTalks(messages)
    }

    override fun addMessage(message: ChatMessage) {
        sendTalk(message)
    }

    override fun removeMessage(message: ChatMessage) {
        deleteTalk(message)
    }

    /**
     * The argument becomes the stopped flag, so true makes the handlers drop incoming work.
     */
    override fun setInputEnabled(stopped: Boolean) {
        this.stopped = stopped
    }

    /**
     * The id is sent as the last received index in a read receipt.
     */
    override fun setRoomId(roomId: Long) {
        publishLastIdx(roomId)
    }

    override fun onStart() {
        startRoomSession()
    }

    override fun onStop() {
        stopRoomSession()
    }

    /**
     * Applies one incoming talk. A talk that is not visible, or a non-invite talk in a room where
     * chat is not allowed, only advances the stored last index. Other talks are handled by type.
     * Types that return early skip the shared tail at the end. Every other type, including unknown
     * ones, is saved, updates the room and read indexes and advances the last index.
     */
    fun onMessage2(talk: ChatMessage) {
        if (isStopped()) {
            return
        }
        if (ChatRoomManager2.getInstance()?.chatActivity?.isInputDisabled() == false) {
            return
        }

        val roomInfo = getRoomInfo() ?: return
        val context: Application = getApplication()
        Logger.logTrace("ChatRoomActivity", "onMessage(), start ##########################")
        val myId = UserInfoManager.inst().getMyUserInfo().useridx()
        if (!ChatRoomManager2.getInstance().isVisibleTalk(talk)) {
            ChatRoomManager2.getInstance().updateLastIndexInfo2(context, talk.roomIdx, talk.idx, -1L, -1L, -1L)
            return
        } else if (!ChatRoomManager2.getInstance().canChatInRoom(context, roomInfo, false) &&
            talk.type != "invite") {
            ChatRoomManager2.getInstance().updateLastIndexInfo2(context, talk.roomIdx, talk.idx, -1L, -1L, -1L)
            return
        }

        when (talk.type) {
            "invite" -> {
                if (talk.roomname != null) {
                    roomInfo.setRoomName(talk.roomname)
                    val users = talk.users
                    if (!users.isNullOrEmpty()) {
                        val arrivedUsers = ArrayList<String>()
                        val starUser = roomInfo.isStarUser(myId)
                        // Users arrive as a comma-separated list. The star user callback fires
                        // once for each invited star user, and only when the current user is not a
                        // star user.
                        for (userIdx in users.split(",").toTypedArray()) {
                            arrivedUsers.add(userIdx)
                            if (!starUser && isStarUserInRoom(userIdx)) {
                                ChatRoomManager2.getInstance()?.chatActivity?.onStarUserInvited()
                            }
                        }
                        if (arrivedUsers.isNotEmpty()) {
                            ChatRoomManager2.getInstance()?.chatActivity?.requestUserProfiles(arrivedUsers)
                        }
                    }
                    ChatRoomManager2.getInstance()?.chatActivity?.setChatRoomInfo2(roomInfo)
                    ChatRoomManager2.getInstance()?.chatActivity?.refreshPungState()
                }
                ChatRoomManager2.getInstance()?.chatActivity?.closeFragment()
            }
            "outRoom" -> {
                if (ChatRoomManager2.getInstance().chatActivity != null) {
                    ChatRoomManager2.getInstance()?.chatActivity?.exitRoomAndClose()
                }
                return
            }
            "verifyrecv" -> {
                val sender = talk.sender
                // Read receipts from the current user are ignored, so only other members' read
                // positions are updated.
                if (sender != null && sender != myId) {
                    ChatRoomManager2.getInstance().updateReadIndexes(context, talk.roomIdx, sender, talk.lastIdx)
                    ChatRoomManager2.getInstance()?.chatActivity?.bindChatList()
                }
                return
            }
            "announce" -> {
                // Removes this room's hide flag and last announce mode, so the new announcement is
                // not kept hidden.
                var pref : SharedPreferences? = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE)
                var prefEditor : SharedPreferences.Editor? = pref?.edit()
                var key = String.format("%s/hideannounce", roomIdx)
                prefEditor?.remove(key)
                prefEditor?.apply()
                key = String.format("%s_last_announce_mode", roomIdx)
                // The same editor is reused, so this second apply writes only the removal of the
                // mode key.
                prefEditor?.remove(key)?.apply()

                ChatRoomManager2.getInstance().setAnnounce(context, roomInfo, talk)
                ChatRoomManager2.getInstance()?.chatActivity?.announceHidden = false

                ChatRoomManager2.getInstance()?.chatActivity?.refreshRoomView()
            }
            "combination" -> {
                val metaData: TalkMetaData? = talk.androidMetaData
                if (metaData != null) {
                    val url = metaData.executeUrl
                    // Only links whose text contains the combination key set to 1000 are read. The
                    // first room index parameter found is handed to onRoomIdxParam, and a
                    // malformed URI or a non-numeric value is caught.
                    if (url != null && url.contains(MainActivity.COMBINATION_URL_KEY + "=1000")) {
                        try {
                            val params: MutableList<NameValuePair>? = URLEncodedUtils.parse(URI(url), "UTF-8")
                            if (params != null) {
                                for (nv in params) {
                                    if (MainActivity.ROOM_IDX_KEY == nv.getName()) {
                                        onRoomIdxParam(nv.getValue().toLong())
                                        break
                                    }
                                }
                            }
                        } catch (e : Exception) {
                            // malformed links are ignored
                        }
                    }
                }
            }
            "redbellchat" -> {
                ChatRoomManager2.getInstance().markRedBelled(context, talk.roomIdx, talk.redbellidx)
                ChatRoomManager2.getInstance().updateReadIndexes(context, talk.roomIdx, talk.sender, talk.idx)
                ChatRoomManager2.getInstance().updateLastIndexInfo2(context, talk.roomIdx, talk.idx, -1L, -1L, -1L)
                return
            }
            "out" -> {
                // The current user's own leave event is not applied to the room view.
                if (talk.sender == UserInfoManager.inst().getMyUserInfo().useridx()) {
                    return
                }

                roomInfo.setRoomName(talk.roomname)

                // The leaving sender is passed as the single user to remove from the screen.
                val removeIdxList: MutableList<String> = arrayListOf(talk.sender)
                refreshOpenChatViews(removeIdxList)
            }
            "openChatDelegate" -> {
                // 운영자 위임
                val openChatInfo = roomInfo.openChatInfo
                if (openChatInfo != null) {
                    if (!talk.sender.isNullOrEmpty()) {
                        openChatInfo.setManager(talk.sender)
                        if (openChatInfo.subManagerList != null && openChatInfo.subManagerList.contains(talk.sender)) {
                            // The new manager is taken out of a copy of the sub manager list, and
                            // the copy is stored back as a JSON array string.
                            val empty: MutableList<String?> = ArrayList<String?>(openChatInfo.subManagerList)
                            empty.remove(talk.sender)
                            openChatInfo.setSubManager(ChatRoomManager2.getGson().toJson(empty))
                        }
                        ChatRoomManager2.getInstance()?.chatActivity?.updateMenuUi()
                        ChatRoomManager2.getInstance()?.chatActivity?.updateHeaderItems()
                        ChatRoomManager2.getInstance()?.chatActivity?.refreshPungState()
                    }
                }
                ChatRoomManager2.getInstance()?.chatActivity?.closeFragment()
            }
            "openChatStoppedByAdmin" -> {
                // Only the first user in the comma-separated list is stopped. For example, "12,34"
                // stops only "12".
                val users = talk.users ?: return
                val userList = users.split(",").toTypedArray()
                if (userList.isEmpty()) {
                    return
                }
                val stopUser = userList[0]
                if (stopUser.isNotEmpty()) {
                    val openChatInfo = roomInfo.openChatInfo
                    var stoppedList: ArrayList<String>? = openChatInfo.stoppedList
                    if (stoppedList == null) {
                        stoppedList = ArrayList()
                    }
                    if (!stoppedList.contains(stopUser)) {
                        stoppedList.add(stopUser)
                    }
                    // The whole stopped list, not just the new user, is then passed as users to
                    // remove from the screen.
                    openChatInfo.setStoppedList(stoppedList)
                    if (stopUser == UserInfoManager.inst().getMyUserIdx()) {
                        ChatRoomManager2.getInstance()?.chatActivity?.refreshMyUser()
                    }
                    refreshOpenChatViews(stoppedList)
                }
            }
            "deleted" -> {
                // A deleted talk is saved as a text talk whose message is "deleted".
                talk.setType("text")
                talk.setMessage("deleted")
            }
            "openChatRejoin" -> {
                val sender = talk.sender
                if (!sender.isNullOrEmpty()) {
                    removeFromOpenChatLists(sender)
                    ChatRoomManager2.getInstance()?.chatActivity?.sortRoomUsers(roomInfo)
                    ChatRoomManager2.getInstance()?.chatActivity?.updateMenuUi()
                    ChatRoomManager2.getInstance()?.chatActivity?.updateHeaderItems()
                    ChatRoomManager2.getInstance()?.chatActivity?.refreshPungState()
                }
                ChatRoomManager2.getInstance()?.chatActivity?.closeFragment()
            }
            "pungOpen" -> {
                return
            }
            "deletechat" -> {
                // The failed flag decides between marking the talk deleted in storage and showing
                // a toast that it cannot be deleted.
                if (!talk.failed) {
                    ChatRoomManager2.getInstance().markTalkDeleted(context, talk.roomIdx, talk.delIdx)
                    ChatRoomManager2.getInstance().updateRoomLastTalk(context, talk.roomIdx, talk.dIdx, -1L)
                } else {
                    AppUtils.showToast(context, context.getString(R.string.chats_cant_delete), Toast.LENGTH_SHORT)
                }
                return
            }
            "openChatBannedByAdmin", "openChatBanned" -> {
                val users = talk.users
                if (roomInfo.openChatInfo != null) {
                    if (!users.isNullOrEmpty()) {
                        var bannedList: ArrayList<String>? = roomInfo.openChatInfo?.bannedList
                        if (bannedList == null) {
                            bannedList = ArrayList()
                        }
                        // Users are added without duplicates. For example, a list of [a] with
                        // users "a,b" becomes [a, b].
                        for (userIdx in users.split(",").toTypedArray()) {
                            if (!bannedList.contains(userIdx)) {
                                bannedList.add(userIdx)
                            }
                        }
                        roomInfo.openChatInfo.setBannedList(bannedList)
                        refreshOpenChatViews(bannedList)
                    }
                }
            }
        }
        // Shared tail for types that did not return: save the talk, update the room and read
        // indexes, and advance the stored last index.
        ChatRoomManager2.getInstance().saveTalk(context, talk)
        ChatRoomManager2.getInstance().updateRoomWithTalk(context, talk)
        ChatRoomManager2.getInstance().updateReadIndexes(context, talk.roomIdx, talk.sender, talk.idx)
        ChatRoomManager2.getInstance().updateLastIndexInfo2(context, talk.roomIdx, talk.idx, -1L, -1L, -1L)
        // Star chat rooms do not post the talk index.
        if (!roomInfo.isStarChatRoom) {
            getRoomId().postValue(talk.idx)
        }
        ChatRoomManager2.getInstance()?.chatActivity?.onMessageSelected(talk)
        Logger.logTrace("ChatRoomActivity", "onMessage(), end ##########################")
    }

    /**
     * Requests calendar data for a single room and passes the result to onCalendarLoaded. Negative
     * indexes are ignored.
     */
    fun onRoomIdxParam(roomIdx: Long) {
        if (roomIdx < 0) {
            return
        }
        val roomIdxList = ArrayList<Long>()
        roomIdxList.add(roomIdx)
        CalendarEventCache.getInstance().requestCalendars(application, roomIdxList, {
            result, response -> onCalendarLoaded(result, response)
        })
    }

    fun getRoomIdx(): String {
        return roomIdx
    }

    /**
     * Calls the provider on every use, so callers always see its current value.
     */
    fun getRoomInfo(): RoomInfo? {
        return roomInfoProvider()
    }

    fun getViewModelScope(): CoroutineScope {
        return viewModelScope
    }

    fun getApplication(): Application {
        return application
    }

    /**
     * Calls the provider on every use. The result holds the pending talks that the resend paths
     * read.
     */
    fun getChatData(): ChatRoomManager2.ChatRoomData? {
        return chatInfoProvider()
    }

    /**
     * Requests the room's messages. It does nothing when offline, when the room index is empty or
     * "0", or when no room chat info is stored for the room. The result is passed to
     * onRoomChatsLoaded.
     */
    fun reqGetRoomChat2() {

        Logger.logInfo("ChatRoomActivity", "reqGetRoomChat() ##########################")
        if (!AppUtils.isNetworkAvailable(application))
            return

        if (roomIdx.isEmpty() || roomIdx == "0") {
            return
        }

        if (ChatRoomManager2.getInstance().getRoomChatInfo(roomIdx) == null) {
            return
        }

        val sRequestGetChatRoomsMessages =
            RequestGetChatRoomsMessages(
                roomIdx,
                         false,
                         false
            )

        ChatRepository.getInstance().getChatRoomMessages(sRequestGetChatRoomsMessages, ChatRepository.IOnRequestChatMessageListener { r_talks, r_rtalks, r_chatResult, r_totalCount ->
            onRoomChatsLoaded(r_talks, r_rtalks, r_chatResult, r_totalCount)
        })
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    /**
     * A stored true is never replaced. For example, true followed by false stays true, while false
     * followed by true becomes true.
     */
    fun setPendingResult(pendingResult: Boolean?) {
        if (hasPending() == true) {
            return
        }
        this.pendingResult = pendingResult
    }

    fun setUnReadCount(count: Int) {
        unReadCount = count
    }
}
