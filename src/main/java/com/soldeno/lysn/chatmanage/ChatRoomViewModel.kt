/*
 * Holds one chat room's state for the UI and forwards nearly every room action to a controller
 * chosen once in init. When the repository's room-type check is true for roomIdx, that controller
 * is a ChatRoomManageViewModel; otherwise it is a RoomMqttHelper tied to viewModelScope. Both
 * receive lambdas rather than values, so they read roomInfo and repository at call time and see
 * later reassignments of roomInfo. lastIdxLiveData and unreadCountLiveData each merge a local
 * MutableLiveData with a controller stream.
 */
package com.soldeno.lysn.chatmanage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.Logger
import com.soldeno.lysn.moim.repository.ChatRepository
import java.io.File

/**
 * Per-room view model. The controller type depends on whether the room is a TordaNex chat room, and
 * every room call goes through that controller.
 */
class ChatRoomViewModel(application: Application, val roomIdx:String) : AndroidViewModel(application) {
    var initialized = false
    /**
     * Nullable and reassignable; every use here goes through ?. or let, so a missing room behaves
     * as not banned and skips the room-info setup.
     */
    var roomInfo = ChatRoomManager2.getOrCreate(getApplication()).getRoomInfo(roomIdx)
    val repository:ChatRoomManager2.ChatRoomData
    var selectedItems: ArrayList<String>? = ArrayList()
    val controller:ChatRoomManager
    val talkLiveData:LiveData<ChatMessage>
    val stateLiveData:LiveData<GetRoomChatResult>

    /**
     * Only updateLastIdx posts to this. It is one of the two sources merged into lastIdxLiveData.
     */
    private val lastIdx = MutableLiveData<Long>()

    fun getItemCount() = controller.getCount()
    fun isLoadingMore() = controller.isLoading()
    fun getPendingTalk() = controller.hasPending()

    fun reload() {
        controller.clear()
    }

    val lastIdxLiveData:LiveData<Long>
    private val unreadCount = MutableLiveData<Int>()
    val unreadCountLiveData:LiveData<Int>

    init {
        // Set before the controller is built, so the provider lambda already has a value if the
        // controller's constructor calls it.
        repository = ChatRoomManager2.getOrCreate(getApplication()).getRoomChats(roomIdx)
        controller = if (ChatRepository.getInstance().isTordaNexChatRoom(roomIdx)) {
            ChatRoomManageViewModel(
                getApplication(), roomIdx, { roomInfo }, { repository }
            )
        } else {
            RoomMqttHelper(
                getApplication(), roomIdx, viewModelScope, { roomInfo }, { repository }
            )
        }
        talkLiveData = controller.getLastMessage()
        stateLiveData = controller.getChatResult()

        // MediatorLiveData takes whichever source changed last. For example, if the controller
        // emits 10 and updateLastIdx then posts 12, observers get 12. Sources are only observed
        // while lastIdxLiveData itself has an active observer.
        val lastIdxTemp = MediatorLiveData<Long>().apply {
            addSource(lastIdx) {
                value = it
            }
            addSource(controller.getRoomId()) {
                value = it
            }
        }
        lastIdxLiveData = lastIdxTemp

        val unreadCountTemp = MediatorLiveData<Int>().apply {
            addSource(unreadCount) {
                value = it
            }
            addSource(controller.getUnreadCount()) {
                value = it
            }
        }
        unreadCountLiveData = unreadCountTemp
    }

    fun syncLastIdx() = updateLastIdx()
    fun reloadLastIdx() = updateLastIdx()

    fun checkBanAndLoad() {
        // A banned user only gets the keyboard tools refreshed on the chat activity; nothing is
        // loaded.
        if (roomInfo?.isAmIBanned == true) {
            ChatRoomManager2.getInstance()?.chatActivity?.updateKeyboardTools()
            return
        }
        // An empty room index never reaches controller.refresh().
        if (roomIdx.isEmpty()) return
        controller.refresh()
    }

    fun addTalks(talks:List<ChatMessage>?) {
        controller.setMessages(talks)
    }

    /**
     * Deletes the old local copies and clears both paths, then stamps a new send time before
     * handing the same message back to the controller. File.delete() returns false for a missing
     * file, and that result is ignored.
     */
    fun resendTalk(talk:ChatMessage) {
        talk.localPath?.let { localPath ->
            val before = File(localPath)
            before.delete()
            talk.localPath = null
        }

        talk.thumbLocalPath?.let { localPath ->
            val before = File(localPath)
            before.delete()
            talk.thumbLocalPath = null
        }

        talk.sendTime = System.currentTimeMillis()

        controller.addMessage(talk)
    }

    fun removeTalk(index: Long) {
        // A blocked pair returns without forwarding index to the controller.
        if (ChatRoomManager2.getInstance().isBlockedPair(roomInfo)) {
            return
        }
        controller.setRoomId(index)
    }

    private fun updateLastIdx() {
        // TordaNex rooms never post lastIdx here, so lastIdxLiveData follows only the controller for
        // them.
        if (ChatRepository.getInstance().isTordaNexChatRoom(roomIdx)) return
        // postValue allows this to run off the main thread; observers receive the value later on
        // the main thread.
        ChatRoomManager2.getInstance().getRoomChatInfo(roomIdx).lastIdx.let {
            lastIdx.postValue(it)
        }
    }

    fun sendTalk(talk:ChatMessage) {
        controller.removeMessage(talk)
    }

    fun stop() {
        controller.onStop()
    }

    fun initWithRoomInfo2() {
        if (roomIdx.isEmpty())
            return
        roomInfo?.let {
            Logger.logInfo("ChatRoomActivity", "initWithRoomInfo() room index is $roomIdx")
            ChatRoomManager2.getInstance()?.chatActivity?.setChatRoomInfo2(it)
        }
        // onStart runs each time the listener reports true while initialized is false. This class
        // never sets initialized, so it only changes if a caller writes it.
        controller.setListener {
            if (it && !initialized)
                controller.onStart()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Input is switched back on for the controller when the view model is destroyed.
        controller.setInputEnabled(true)
    }
}
