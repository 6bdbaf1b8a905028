package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatByOrder
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatSearch
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatSubManager
import com.soldeno.lysn.data.model.api.ResponsePostSaveStarTalk
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkByOrderId
import com.soldeno.lysn.data.model.api.ResponseStarTalk
import com.soldeno.lysn.data.remote.logApiFailure
import com.soldeno.lysn.domains.StarTalkData
import com.soldeno.lysn.service.sendRoomBroadcast
import com.soldeno.lysn.util.AppUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatRepository private constructor() {

    fun reqPostPungMessagesOpen(roomIdx: String, messageIdx: Long, listener: IOnRequestListener<BaseResponse?>) {
        CoroutineScope(Dispatchers.Main).launch {
            var userIdx = 0L
            // The user index is read off the main thread. A stored index is used as is, even when
            // zero or negative, and then fails the check below; the value from UserInfoManager is
            // consulted only when nothing is stored.
            withContext(Dispatchers.IO) {
                userIdx = if (AppUtil.hasStoredUserIdx()) {
                    AppUtil.getStoredUserIdx()
                } else {
                    UserInfoManager.getInstance().getUserIdx()
                }
            }
            // Without a valid user the request is not sent
            if (userIdx <= 0L) {
                listener.onResult(false, null)
                return@launch
            }
            // The request is queued only after the user check passes, so the listener gets exactly
            // one result: either the early false or the callback's.
            chatApi.postPungMessagesOpen(roomIdx, messageIdx).enqueue(BaseResponseCallbackC(listener))
        }
    }

    /**
     * Converts each entry's start and end from starTalkTimeFormat to serverTimeFormat. An entry is
     * dropped when either date is missing, fails to parse or parses to null, so the result can be
     * shorter than the input and its positions need not match. Input order is kept, and an empty
     * input gives an empty list.
     */
    private suspend fun getSubRangeList(starTalkList: List<StarTalkData>): List<SubListTime> {
        val rangeList = ArrayList<SubListTime>()
        // The list is filled only inside this one block and returned after it completes, so it is
        // never touched by two threads at once.
        withContext(Dispatchers.Default) {
            for (data in starTalkList) {
                val startDT = data.startDT ?: continue
                val endDT = data.endDT ?: continue
                try {
                    val startDate = starTalkTimeFormat.parse(startDT) ?: continue
                    val endDate = starTalkTimeFormat.parse(endDT) ?: continue
                    rangeList.add(SubListTime(serverTimeFormat.format(startDate), serverTimeFormat.format(endDate)))
                } catch (e: Exception) {
                    // entries whose dates cannot be parsed are skipped
                }
            }
        }
        return rangeList
    }

    /**
     * Fire-and-forget with no result to the caller. Messages are inserted first so the room query
     * reads them back, and the broadcast goes out last, after the updates are written.
     */
    fun insertPersonalMsgList(roomIdx: String, messageList: ArrayList<ChatMessage>) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                chatManager.insertMessages(context, messageList)
                val roomMessages = chatManager.getMessagesForRoom(context, roomIdx, messageList)
                chatManager.updateMessages(context, roomMessages)
                sendRoomBroadcast(context, roomIdx, 0L)
            }
        }
    }

    /**
     * Every callback here follows the same rule on transport failure: log it, then report false
     * with a null body. Only the success test in onResponse differs.
     */
    private class StarTalkCallback(
        private val listener: IOnRequestListener<ResponseStarTalk?>
    ) : Callback<ResponseStarTalk?> {
        override fun onFailure(call: Call<ResponseStarTalk?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<ResponseStarTalk?>, response: Response<ResponseStarTalk?>) {
            // A non-2xx response has a null body, so it reports false; success needs a body whose
            // ret is true.
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    private class StarTalkByOrderIdCallback(
        private val listener: IOnRequestListener<ResponsePostStarTalkByOrderId?>
    ) : Callback<ResponsePostStarTalkByOrderId?> {
        override fun onFailure(call: Call<ResponsePostStarTalkByOrderId?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostStarTalkByOrderId?>,
            response: Response<ResponsePostStarTalkByOrderId?>
        ) {
            // Success here means only that a body arrived; ret is not checked.
            listener.onResult(response.body() != null, response.body())
        }
    }

    private class OpenChatByOrderAltCallback(
        private val listener: IOnRequestListener<ResponseGetOpenChatByOrder?>
    ) : Callback<ResponseGetOpenChatByOrder?> {
        override fun onFailure(call: Call<ResponseGetOpenChatByOrder?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponseGetOpenChatByOrder?>,
            response: Response<ResponseGetOpenChatByOrder?>
        ) {
            val body = response.body()
            listener.onResult(body?.ret == true, response.body())
        }
    }

    private class OpenChatByOrderCallback(
        private val listener: IOnRequestListener<ResponseGetOpenChatByOrder?>
    ) : Callback<ResponseGetOpenChatByOrder?> {
        override fun onFailure(call: Call<ResponseGetOpenChatByOrder?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponseGetOpenChatByOrder?>,
            response: Response<ResponseGetOpenChatByOrder?>
        ) {
            val body = response.body()
            listener.onResult(body?.ret == true, response.body())
        }
    }

    private class OpenChatSearchCallback(
        private val listener: IOnRequestListener<ResponseGetOpenChatSearch?>
    ) : Callback<ResponseGetOpenChatSearch?> {
        override fun onFailure(call: Call<ResponseGetOpenChatSearch?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponseGetOpenChatSearch?>,
            response: Response<ResponseGetOpenChatSearch?>
        ) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    private class SaveStarTalkCallback(
        private val listener: IOnRequestListener<ResponsePostSaveStarTalk?>
    ) : Callback<ResponsePostSaveStarTalk?> {
        override fun onFailure(call: Call<ResponsePostSaveStarTalk?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostSaveStarTalk?>,
            response: Response<ResponsePostSaveStarTalk?>
        ) {
            listener.onResult(true, response.body())
        }
    }

    private class OpenChatSubManagerCallback(
        private val listener: IOnRequestListener<ResponsePostOpenChatSubManager?>,
        private val repository: ChatRepository
    ) : Callback<ResponsePostOpenChatSubManager?> {
        override fun onFailure(call: Call<ResponsePostOpenChatSubManager?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(
            call: Call<ResponsePostOpenChatSubManager?>,
            response: Response<ResponsePostOpenChatSubManager?>
        ) {
            // Stores the returned room and passes its index back with the response
            val roominfo = response.body()?.roominfo
            // The room is stored and roomIdx is written into the body before the listener runs, so
            // the listener sees the parsed index.
            if (roominfo != null) {
                val parsedRoomInfo = RoomInfo(roominfo)
                repository.chatManager.updateRoomInfo(repository.context, parsedRoomInfo)
                response.body()?.roomIdx = parsedRoomInfo.roomIdx
            }
            // Success depends on roominfo being present, not on ret.
            listener.onResult(response.body()?.roominfo != null, response.body())
        }
    }

    /**
     * BaseResponseCallback and its B, C and D variants behave identically: success needs ret ==
     * true.
     */
    private class BaseResponseCallback(
        private val listener: IOnRequestListener<BaseResponse?>
    ) : Callback<BaseResponse?> {
        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    private class BaseResponseCallbackB(
        private val listener: IOnRequestListener<BaseResponse?>
    ) : Callback<BaseResponse?> {
        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    private class BaseResponseCallbackC(
        private val listener: IOnRequestListener<BaseResponse?>
    ) : Callback<BaseResponse?> {
        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    private class BaseResponseCallbackD(
        private val listener: IOnRequestListener<BaseResponse?>
    ) : Callback<BaseResponse?> {
        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            call.logApiFailure(t)
            listener.onResult(false, null)
        }

        override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
            listener.onResult(response.body()?.ret == true, response.body())
        }
    }

    /**
     * Both fields hold strings already in serverTimeFormat.
     */
    private class SubListTime(
        internal val dateStart: String,
        internal val dateEnd: String
    )

}
