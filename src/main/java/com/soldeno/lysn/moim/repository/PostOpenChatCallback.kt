/*
 * Handles the reply to creating or posting an open chat. When the body holds a room-info map, it
 * is wrapped in a RoomInfo, stored through the repository's manager and context, and its roomIdx
 * written back onto the body. After that, the listener hears the result. Transport failures are
 * logged and reported as false with no body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostOpenChat
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostOpenChatCallback(
    private val listener: IOnRequestListener<ResponsePostOpenChat>,
    private val chatRepository: ChatRepository
) : Callback<ResponsePostOpenChat> {
    override fun onFailure(call: Call<ResponsePostOpenChat>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostOpenChat>,
        response: Response<ResponsePostOpenChat>
    ) {
        response.body()?.roominfo?.let { roomInfoMap ->
            val roomInfo = RoomInfo(roomInfoMap)
            chatRepository.manager.saveRoomInfo(chatRepository.context, roomInfo)
            // Writing roomIdx onto the body lets the listener read the room index without parsing
            // the map again.
            response.body()?.roomIdx = roomInfo.roomIdx
        }
        // Success is judged only by room info being present; ret is not consulted.
        listener.onResult(
            response.body()?.roominfo != null,
            response.body()
        )
    }
}
