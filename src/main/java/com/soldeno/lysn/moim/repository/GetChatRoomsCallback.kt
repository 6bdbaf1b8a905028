/*
 * Synchronizes the locally kept room list with the rooms map returned by the server. On a
 * successful reply it launches a main-dispatcher coroutine, which works out the rooms to delete
 * and to save on the IO dispatcher. It then applies both lists via repo.manager, subscribes the
 * saved rooms through MqttRepository and reports true. Every other path reports false to
 * resultCallback.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.ResponseGetChatRooms
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.service.MqttRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetChatRoomsCallback(
    private val resultCallback: AppUtils.ResultCallback,
    private val repo: ChatRepository
) : Callback<ResponseGetChatRooms> {
    override fun onFailure(call: Call<ResponseGetChatRooms>, t: Throwable) {
        logApiFailure(call, t)
        resultCallback.onResult(false)
    }

    override fun onResponse(
        call: Call<ResponseGetChatRooms>,
        response: Response<ResponseGetChatRooms>
    ) {
        // Returns null when the body has no rooms map, and the caller turns that into false;
        // otherwise resultCallback fires later, when the returned Job runs.
        fun mergeChatRoomList(body: ResponseGetChatRooms): Job? {
            val rooms = body.rooms ?: return null
            return CoroutineScope(Dispatchers.Main).launch {
                val deleteRoomList: java.util.ArrayList<RoomInfo> = java.util.ArrayList()
                val updateRoomList = java.util.ArrayList<RoomInfo>()
                // Read before the switch to IO, while still on the main dispatcher.
                val tempCurrentRoomIdx = repo.manager.chatRoomActivity?.roomIdx
                withContext(Dispatchers.IO) {
                    // rooms missing from the server list are removed, except the one currently open
                    deleteRoomList.addAll(repo.manager.roomList.filter { roomInfo ->
                        null == rooms[roomInfo.roomIdx] && (tempCurrentRoomIdx.isNullOrEmpty() || tempCurrentRoomIdx != roomInfo.roomIdx)
                    })

                    updateRoomList.addAll(rooms.map {
                        // Each map gets its own key written in as roomidx before RoomInfo is
                        // built; for example, an entry keyed "42" gets roomidx "42".
                        it.value["roomidx"] = it.key
                        RoomInfo(it.value)
                    })
                }
                // Deletes run before saves, both back on the main dispatcher after the IO block
                // returns.
                repo.manager.deleteRooms(repo.context, deleteRoomList.map { it.roomIdx })
                updateRoomList.forEach { repo.manager.saveRoomInfo(repo.context, it) }
                MqttRepository.getInstance()?.subscribeTordaNexRooms(updateRoomList)
                resultCallback.onResult(true)
            }
        }

        response.body()?.let {
            if (it.ret == true) {
                var job: Job? = null
                if (response.body() != null) {
                    job = response.body()?.let {
                        mergeChatRoomList(it)
                    }
                }
                job ?: run {
                    resultCallback.onResult(false)
                }
            } else {
                resultCallback.onResult(false)
            }
        } ?: run {
            resultCallback.onResult(false)
        }

    }
}
