/*
 * Hands the reply to an anonymous open-chat profile request to the listener once. If the body
 * carries a room-info map, it is first wrapped in a RoomInfo, saved through the repository's
 * manager and context, and its roomIdx copied onto the body. Network failures are logged and
 * reported as false with no body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatAnonymousProfile
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnonymousProfileCallback(
    private val listener: IOnRequestListener<ResponsePostOpenChatAnonymousProfile>,
    private val chatRepository: ChatRepository
) : Callback<ResponsePostOpenChatAnonymousProfile> {

    override fun onFailure(call: Call<ResponsePostOpenChatAnonymousProfile>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostOpenChatAnonymousProfile>,
        response: Response<ResponsePostOpenChatAnonymousProfile>
    ) {
        // Saving and copying roomIdx run before the listener call, so the listener receives a body
        // whose room is already stored.
        response.body()?.roominfo?.let { roomInfoMap ->
            val roomInfo = RoomInfo(roomInfoMap)
            chatRepository.manager.saveRoomInfo(chatRepository.context, roomInfo)
            response.body()?.roomIdx = roomInfo.roomIdx
        }
        // Success means only that room info was present; a non-2xx reply has a null body, giving
        // false and null.
        listener.onResult(response.body()?.roominfo != null, response.body())
    }
}
