/*
 * Implements ChatRoomManager for one room by turning lifecycle and interface calls into
 * ChatRepository requests: onStart loads messages, setRoomId sends a read receipt, addMessage
 * sends a talk, removeMessage deletes one and setListener fetches room info. Talks, deletes and
 * receipts all pass through sendBubbleRequest as one JSON-encoded parameter map. Results come back
 * through ChatRoomManager2 updates and LiveData holders, several of them exposed under getters
 * whose names differ from their contents. Room and chat data are read afresh from the provider
 * lambdas on each use.
 */
package com.soldeno.lysn.chatmanage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.Logger
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.TalkModel
import com.soldeno.lysn.data.model.api.BubbleError
import com.soldeno.lysn.data.model.api.IOnBubbleRequestListener
import com.soldeno.lysn.data.model.api.RequestGetChatRoomsMessages
import com.soldeno.lysn.data.model.api.RequestPostBubbleRoomMessage
import com.soldeno.lysn.data.model.api.ResponsePostBubbleRoomMessage
import com.soldeno.lysn.moim.repository.ChatRepository
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.userobject.UserInfoManager

/**
 * Per-room ChatRoomManager that sends, deletes and receipt-verifies talks for roomIdx through
 * ChatRepository's bubble message endpoint, and exposes results through MutableLiveData holders.
 */
class ChatRoomManageViewModel(
    private val application: Application,
    private val roomIdx: String,
    private val roomInfoProvider: () -> RoomInfo?,
    private val chatInfoProvider: () -> ChatRoomManager2.ChatRoomData?,
) : ChatRoomManager {

    private var active = true
    private var unreadCount = 0
    private val lastIdxLiveData = MutableLiveData<Long>()
    private val messagesLiveData = MutableLiveData<GetRoomChatResult>()
    private val talkLiveData = MutableLiveData<ChatMessage>()
    /**
     * Result of the last fetchRoomInfo, exposed through hasPending(); it is null until something
     * sets it.
     */
    private var lastStatus: Boolean? = null
    /**
     * Receives string resource ids such as chats_cant_delete or network_error, and is exposed
     * through getUnreadCount.
     */
    private val errorLiveData = MutableLiveData<Int>()
    private var hasPending = false

    init {
        val initial = getRoomInfo()?.getUnReadCount() ?: 0
        setUnreadCount(initial)
    }

    fun setUnreadCount(count: Int) {
        unreadCount = count
    }

    override fun clear() {
    }

    override fun refresh() {
    }

    override fun setMessages(messages: List<ChatMessage>?) {
    }

    override fun getCount(): Int = unreadCount

    override fun setInputEnabled(enabled: Boolean) {
        // Writes the hasPending field, which is separate from the hasPending() override that
        // returns lastStatus.
        hasPending = enabled
    }

    override fun getUnreadCount(): MutableLiveData<Int> = errorLiveData

    override fun hasPending(): Boolean? = lastStatus

    override fun isLoading(): Boolean = active

    fun setLastStatus(status: Boolean?) {
        // Once lastStatus is true it latches: later calls, including with false or null, are
        // ignored.
        if (hasPending() == true) return
        lastStatus = status
    }

    override fun onStart() {
        requestChatRoomMessages()
    }

    override fun onStop() {
        refresh2()
    }

    override fun getChatResult(): MutableLiveData<GetRoomChatResult> = messagesLiveData

    override fun getRoomId(): MutableLiveData<Long> = lastIdxLiveData

    override fun setRoomId(roomId: Long) {
        // The value is passed on as the verifyIdx of a read receipt.
        sendLastVerify(roomId)
    }

    override fun getLastMessage(): MutableLiveData<ChatMessage> = talkLiveData

    override fun addMessage(message: ChatMessage) {
        sendTalkToServer(message)
    }

    override fun removeMessage(message: ChatMessage) {
        requestDeleteTalk(message)
    }

    override fun setListener(listener: AppUtils.ResultCallback) {
        fetchRoomInfo(listener)
    }

    private fun fetchRoomInfo(listener: AppUtils.ResultCallback) {
        val repository = ChatRepository.getInstance()
        repository.fetchOpenChatRoomInfo(roomIdx) { roomInfo, success, statusCode ->
            setLastStatus(success)
            // On success the fetched room info goes to the chat room activity, and on failure only
            // its keyboard tools are refreshed. The listener hears the outcome either way.
            if (success) {
                ChatRoomManager2.getInstance()?.chatRoomActivity?.setChatRoomInfo2(roomInfo)
            } else {
                ChatRoomManager2.getInstance()?.chatRoomActivity?.updateKeyboardTools()
            }
            listener.onResult(success)
        }
    }

    private fun requestChatRoomMessages() {
        val request = RequestGetChatRoomsMessages(roomIdx, false, false)
        val repository = ChatRepository.getInstance()
        repository.loadBubbleMessages(request) { messages, announcements, ok, lastIdx ->
            val result = GetRoomChatResult(ok, messages, announcements)
            // LiveData.setValue must run on the main thread, unlike the postValue calls used
            // elsewhere in this class.
            getChatResult().setValue(result)
        }
        // Runs right after the load is issued rather than inside its callback, so it publishes
        // whatever lastIdx ChatRoomManager2 holds at that moment.
        updateLastIdx()
    }

    private fun updateLastIdx() {
        val lastIdx = ChatRoomManager2.getInstance().getRoomChatInfo(roomIdx).getLastIdx()
        getRoomId().postValue(lastIdx)
    }

    private fun refresh2() {
        updateLastIdx()
    }

    private fun sendBubbleRequest(
        params: Map<String, Any?>,
        callback: IOnBubbleRequestListener<ResponsePostBubbleRoomMessage>,
    ) {
        // Every request in this class is serialized here with ChatRoomManager2's Gson and also
        // logged under the reply_test tag.
        val json = ChatRoomManager2.getGson().toJson(params)
        Logger.logError("reply_test", "publish message\n$json")
        val request = RequestPostBubbleRoomMessage(json)
        val repository = ChatRepository.getInstance()
        repository.postBubbleRoomMessage(request, callback)
    }

    private fun requestDeleteTalk(talk: ChatMessage) {
        val repository = ChatRepository.getInstance()
        val params = repository.buildDeleteChatParams(roomIdx, talk)
        // An empty map from buildDeleteChatParams stops the delete before anything is sent.
        if (params.isEmpty()) return
        val idx = talk.getIdx()
        params["delidx"] = idx

        sendBubbleRequest(
            params,
            object : IOnBubbleRequestListener<ResponsePostBubbleRoomMessage> {
                override fun onResult(
                    code: Int?,
                    data: ResponsePostBubbleRoomMessage?,
                    error: BubbleError?,
                ) {
                    // A null code or anything other than 200 posts the chats_cant_delete string
                    // id. Only a 200 marks the talk deleted locally.
                    if (code == null || code != 200) {
                        getUnreadCount().postValue(R.string.chats_cant_delete)
                    } else {
                        ChatRoomManager2.getInstance().markTalkDeleted(application, talk.getRoomIdx(), idx)
                    }
                }
            }
        )
    }

    private fun sendTalkToServer(talk: ChatMessage) {
        val idx = calcNextIdx(talk)
        // calcNextIdx never returns less than 0, and returns 0 when every source is missing. For
        // example, with no other talks, no pending talk and no room info, maxOf(-1, -1, -1) + 1 =
        // 0. The talk is then marked failed and no request is sent.
        if (idx <= 0L) {
            ChatRoomManager2.getOrCreate(application).setTalkFailed(application, talk, true)
            talk.notifyObservers("notify_update_send_fail")
            return
        }
        // Works on a copy of the talk's failed idx list; a null list starts empty.
        val failedList = talk.getBubbleFailedIdxList()?.toMutableList() ?: mutableListOf()
        if (failedList.contains(idx)) {
            failedList.remove(idx)
            talk.setBubbleFailedIdxList(failedList)
        }
        talk.setIdx(idx)
        val params = talk.chatToMap()
        // An announcement attached to the talk is sent nested under the data key.
        if (talk.getAnnounceTalk() != null) {
            params["data"] = talk.getAnnounceTalk().chatToMap()
        }

        sendBubbleRequest(params, SendResultListener(talk, this))
        // After the request is handed off, idx is put back in the failed list and the talk is
        // saved through TalkModel. The stored talk therefore lists its idx as failed, and
        // SendResultListener does not remove it.
        if (!failedList.contains(idx)) {
            failedList.add(idx)
        }
        talk.setBubbleFailedIdxList(failedList)
        TalkModel.updateItem(application, talk)
    }

    private fun sendLastVerify(verifyIdx: Long) {
        val roomInfo = getRoomInfo()
        val lastVerify = roomInfo?.getLastVerifyIdx(UserInfoManager.inst().getMyUserIdx()) ?: 0L
        // Receipts only move forward. With a last verified idx of 40, a verifyIdx of 40 or less
        // sends nothing and 41 sends. Missing room info counts as 0.
        if (verifyIdx <= lastVerify) return
        val params = ChatRepository.getInstance().buildVerifyRecvParams(roomIdx, verifyIdx)
        if (params.isEmpty()) return
        sendBubbleRequest(
            params,
            object : IOnBubbleRequestListener<ResponsePostBubbleRoomMessage> {
                override fun onResult(
                    code: Int?,
                    data: ResponsePostBubbleRoomMessage?,
                    error: BubbleError?,
                ) {
                    // Only a 200 updates the local read indexes; other results are dropped with no
                    // retry and no error post.
                    if (code != null && code == 200) {
                        ChatRoomManager2.getInstance().updateReadIndexes(
                            application,
                            getRoomIdx(),
                            UserRepository.getInstance().myUseridx,
                            verifyIdx,
                        )
                    }
                }
            }
        )
    }

    // Next idx is one past the highest idx among other talks, pending talks and the room's last chat.
    private fun calcNextIdx(talk: ChatMessage): Long {
        val chatInfo = getChatInfo()
        val messages = chatInfo?.getTalks()
        // Talks with the same ckey as the one being sent are skipped, so a resend does not count
        // its own earlier idx.
        val others = messages?.filter { it.getCkey() != talk.getCkey() }
        val latestIdx = others?.maxOfOrNull { it.getIdx() } ?: -1L
        // Only the last pending talk is used, not the one with the largest idx.
        val pending = getChatInfo()?.getPendingTalks()?.lastOrNull()
        val pendingIdx = pending?.getIdx() ?: -1L
        val roomInfo = getRoomInfo()
        val roomLastIdx = roomInfo?.getLastChatIdx() ?: -1L
        // For example, other talks up to 10, a last pending idx of 12 and a room last chat of 11
        // give 13.
        return maxOf(latestIdx, pendingIdx, roomLastIdx) + 1L
    }

    fun getApplication(): Application = application

    fun getRoomIdx(): String = roomIdx

    fun getRoomInfo(): RoomInfo? = roomInfoProvider()

    fun getChatInfo(): ChatRoomManager2.ChatRoomData? = chatInfoProvider()

    companion object {
        // Handles the send result for one talk and uses the view model to reach its application
        // and LiveData.
        private class SendResultListener(
            private val talk: ChatMessage,
            private val viewModel: ChatRoomManageViewModel,
        ) : IOnBubbleRequestListener<ResponsePostBubbleRoomMessage> {
            override fun onResult(
                code: Int?,
                data: ResponsePostBubbleRoomMessage?,
                error: BubbleError?,
            ) {
                if (code != null && code == 200) {
                    data?.getTime()?.let { time ->
                        talk.setTime(time)
                    }
                    val chatRoomManager = ChatRoomManager2.getInstance()
                    chatRoomManager.publishTalk(viewModel.getApplication(), talk)
                    chatRoomManager.updateRoomWithTalk(viewModel.getApplication(), talk)
                    // This LiveData is posted only after ChatRoomManager2 has published the talk
                    // and updated the room with it.
                    viewModel.getLastMessage().postValue(talk)
                } else {
                    // The network_error string id is posted only when the device is offline. On
                    // every non-200 result the talk is still marked failed and its observers are
                    // notified.
                    if (!AppUtils.isNetworkAvailable(viewModel.getApplication())) {
                        viewModel.getUnreadCount().postValue(R.string.network_error)
                    }
                    ChatRoomManager2.getOrCreate(viewModel.getApplication())
                        .setTalkFailed(viewModel.getApplication(), talk, true)
                    talk.notifyObservers("notify_update_send_fail")
                }
            }
        }
    }
}
