/*
 * Handles the open chat block response: room info in the body is wrapped in RoomInfo and saved
 * through the repository's manager, and the listener gets the raw body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatBlock
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 오픈채팅 차단 요청 응답 콜백.
 * 받은 방 정보를 저장한다.
 */
internal class OpenChatBlockCallback(
    private val listener: IOnRequestListener<ResponsePostOpenChatBlock>,
    private val repo: ChatRepository,
) : Callback<ResponsePostOpenChatBlock> {
    override fun onFailure(call: Call<ResponsePostOpenChatBlock>, t: Throwable) {
        logApiFailure(call,t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostOpenChatBlock>,
        response: Response<ResponsePostOpenChatBlock>,
    ) {
        val roomInfo =
            response.body()?.roominfo?.let { RoomInfo(it) }
        // This is skipped when either the body or roominfo is null; unlike the ban callback, no
        // room idx is written back here.
        if (roomInfo != null) {
            repo.manager.saveRoomInfo(
                repo.context,
                roomInfo
            )
        }
        // Success means roominfo was present; ret is ignored.
        listener.onResult(
            response.body()?.roominfo != null,
            response.body()
        )
    }
}
