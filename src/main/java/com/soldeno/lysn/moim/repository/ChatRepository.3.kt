package com.soldeno.lysn.moim.repository

import android.os.Handler
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.IdUtils
import com.soldeno.lysn.LastIndexInfo
import com.soldeno.lysn.LastIndexLoader
import com.soldeno.lysn.NotificationHelper
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.v1.logApiFailure
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestGetChatRoomsMessages
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomByRoomIdx
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsMessages
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotes
import com.soldeno.lysn.data.model.api.ResponsePutTeamRoomProfile
import com.soldeno.lysn.service.MqttRepository
import com.soldeno.lysn.tools.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException

class ChatRepository {

    class RoomInfoCallback (private val callback: ChatRoomManager2.RoomLoadCallback,
        private val repository: ChatRepository
    ) : Callback<ResponseGetChatRoomByRoomIdx> {

        override fun onFailure(call: Call<ResponseGetChatRoomByRoomIdx>, t: Throwable) {
            logApiFailure(call, t)
            callback.onRoomLoaded(null, false, -1)
        }

        override fun onResponse(call: Call<ResponseGetChatRoomByRoomIdx>, response: Response<ResponseGetChatRoomByRoomIdx>) {
            val errorCode = response.body()?.errorCode ?: -1
            val roomInfo: RoomInfo
            val body =
                if (response.body()?.roominfo != null)
                    repository.manager.updateRoomInfo2(repository.context2, RoomInfo(response.body()?.roominfo))
                else
                    null

            if (body != null) {
                val subscribeRooms = ArrayList<RoomInfo>()
                subscribeRooms.add(body)
                MqttRepository.getInstance().subscribeTordaNexRooms(subscribeRooms)
                roomInfo = body
                callback.onRoomLoaded(roomInfo, true, errorCode)
            } else {
                callback.onRoomLoaded(null, false, errorCode)
            }
        }
    }

    class PutTeamRoomProfileCallback(
        private val listener: IOnRequestListener<ResponsePutTeamRoomProfile>
    ) : Callback<ResponsePutTeamRoomProfile> {

        override fun onFailure(call: Call<ResponsePutTeamRoomProfile>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<ResponsePutTeamRoomProfile>, response: Response<ResponsePutTeamRoomProfile>) {
            listener.onResult(true, response.body())
        }
    }

    class BaseResponseCallback5(
        private val listener: IOnRequestListener<BaseResponse>
    ) : Callback<BaseResponse> {

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            listener.onResult(response.body()?.ret ?: false, response.body())
        }
    }

    fun reqGetChatRoomsMessages(
        msgRequest: RequestGetChatRoomsMessages,
        callback: ChatRoomManager2.BubbleCallback)
    {
        val call : Call<ResponseGetChatRoomsMessages>  = NetworkAPIs.service.getChatRoomsMessages(
            LYSNUtils.getAppVersionCode(), msgRequest)

        call.enqueue(ChatMessagesCallback(callback, this, msgRequest))
    }

    class ChatMessagesCallback (private val callback: ChatRoomManager2.BubbleCallback,
                                private val repository: ChatRepository,
                                private val request: RequestGetChatRoomsMessages
    ) : Callback<ResponseGetChatRoomsMessages> {

        override fun onFailure(call: Call<ResponseGetChatRoomsMessages>, t: Throwable) {
            logApiFailure(call, t)
            callback.onTalksLoaded(null, null, false, 0L)
        }

        override fun onResponse(
            call: Call<ResponseGetChatRoomsMessages>,
            response: Response<ResponseGetChatRoomsMessages>
        ) {
            if (response.body()?.ret != true) {
                callback.onTalksLoaded(null, null, false, 0L)
                return
            }

            val body = response.body() ?: return

            CoroutineScope(Dispatchers.Main).launch {

                val lastDIdx = body.lastdidx ?: -1L
                val lastIdx = body.lidx ?: -1L
                val nextIdx = body.nextIdx ?: 0L
                var chats: ArrayList<ChatMessage>? = null
                var delChats: ArrayList<ChatMessage>? = null

                withContext(Dispatchers.Default) {
                    //msg생성 로직
                    chats = repository.manager.parseTalksFromJson(repository.context2, body.chats)
                    delChats = repository.manager.parseTalksFromJson(repository.context2, body.delchats)
                }

                val roomInfo: RoomInfo? = repository.manager.getRoomInfo(request.roomidx)

                if (roomInfo == null) {
                    callback.onTalksLoaded(null, null, false, 0L)
                    return@launch
                }

                repository.manager.setRoomVerifies(
                    repository.context2,
                    request.roomidx,
                    body.verifyrecv
                )

                if (body.openPung != null) {
                    for (next in body.openPung.entries) {
                        try {
                            val simpleDateFormat = AppUtils.shortTimestampFormat
                            val startDate =
                                simpleDateFormat.parse(
                                    IdUtils.parseLongId(next.value).toString()
                                )
                            if (startDate != null && roomInfo.openPungCheckTime <= startDate.time) {
                                repository.manager.onPungClick(
                                    repository.context2,
                                    request.roomidx,
                                    UserRepository.getInstance().myUseridx,
                                    IdUtils.parseLongId(next.key),
                                    startDate.time
                                )
                            }
                        } catch (e: ParseException) {
                            //do nothing
                        }
                    }
                    roomInfo.openPungCheckTime = (AppPreferences.getServerTimeMillis())
                    NotificationHelper.saveRoomInfo(repository.context2, roomInfo)
                }


                var filledList: ArrayList<ChatMessage>? = null
                if (chats.isNullOrEmpty()) {
                    val roomChatInfo: LastIndexInfo? = repository.manager.getRoomChatInfo(request.roomidx)
                    if (roomChatInfo != null && roomChatInfo.lastIdx < lastIdx) {
                        repository.manager.updateLastIndexInfo2(
                            repository.context2,
                            request.roomidx,
                            lastIdx, -1, -1, -1
                        )
                    }
                } else {
                    repository.manager.updateLastIndexFromList(repository.context2, chats)
                    filledList =
                        repository.manager.filterVisibleTalks(
                            repository.context2,
                            request.roomidx,
                            chats
                        )

                    repository.manager.updateLastTalkFromList(repository.context2, filledList)

                    var needIncreaseUnReadCount = true
                    if (!filledList.isNullOrEmpty()) {
                        if (request.roomidx == repository.manager.chatActivity?.roomIdx) {
                            repository.manager.chatActivity?.showNewMessageBanner(filledList.toList())

                            if (repository.manager.chatActivity?.isInputDisabled() != false) {
                                needIncreaseUnReadCount = false
                            }
                        }
                        if (needIncreaseUnReadCount) {
                            repository.manager.increaseUnreadCount(
                                repository.context2,
                                roomInfo,
                                filledList
                            )
                        }
                    }

                    //room lastIndex 계산
                    val roomChatInfo =
                        repository.manager.getRoomChatInfo(request.roomidx)
                    if (lastIdx < roomChatInfo.lastIdx) { //update해야함
                        var maxIdx: Long = lastIdx
                        var maxDIdx: Long = lastDIdx
                        chats?.let { chatList ->
                            for (msg in chatList) {
                                if (maxIdx < msg.idx) maxIdx = msg.idx
                                if (maxDIdx < msg.dIdx) maxDIdx = msg.dIdx
                            }
                        }

                        roomChatInfo.lastIdx = maxIdx
                        roomChatInfo.lastDelIdx = maxDIdx

                        if (roomChatInfo.id > -1) LastIndexLoader.update(
                            repository.context2,
                            roomChatInfo
                        )
                        else {
                            repository.manager.mLastIndexInfos[request.roomidx] = roomChatInfo
                            LastIndexLoader.insert(repository.context2, roomChatInfo)
                        }
                    }

                }

                if (delChats.isNullOrEmpty()) {
                    val roomChatInfo: LastIndexInfo? = repository.manager.getRoomChatInfo(request.roomidx)
                    if (roomChatInfo != null && roomChatInfo.lastDelIdx < lastDIdx) {
                        repository.manager.updateReadIndexes(
                            repository.context2,
                            request.roomidx,
                            lastDIdx,
                            -1
                        )
                    }
                    delChats = null
                } else {
                    repository.manager.updateLastDIdx(repository.context2, request.roomidx, delChats)
                    delChats = repository.manager.filterDeletedTalks(repository.context2, delChats)
                }

                //콜백 호출
                callback.onTalksLoaded(filledList, delChats, true, nextIdx)

                //읽은 채팅 수가 모자를 경우
                if (1L <= nextIdx && nextIdx < lastIdx) {
                    Handler().post {
                        //nextIndex가 있으면 더 받아오자. 한번더 요청
                        reloadMessages(repository, request, callback)
                    }
                }
            }
        }


        private fun reloadMessages(
            repository: ChatRepository,
            request: RequestGetChatRoomsMessages,
            callback: ChatRoomManager2.BubbleCallback
        ) {
            repository.reqGetChatRoomsMessages(request, callback)
        }
    }

    class PostVotesCallback(private val listener: IOnRequestListener<ResponsePostChatRoomsVotes>,
    ) : Callback<ResponsePostChatRoomsVotes> {
        override fun onResponse(
            call: Call<ResponsePostChatRoomsVotes>,
            response: Response<ResponsePostChatRoomsVotes>
        ) {
            listener.onResult(response.body()?.ret ?: false, response.body())
        }

        override fun onFailure(call: Call<ResponsePostChatRoomsVotes>, t: Throwable) {
            logApiFailure(call, t)
            listener.onResult(false, null)
        }

    }

}
