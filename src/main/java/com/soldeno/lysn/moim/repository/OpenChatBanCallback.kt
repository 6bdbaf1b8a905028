/*
 * Handles the open chat ban response. When the body carries room info, it is wrapped in RoomInfo
 * and saved through the repository's manager, and its roomIdx is copied into the body before the
 * listener is told.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatBan
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 오픈채팅 강퇴 요청 응답 콜백.
 * 받은 방 정보를 저장하고 응답에 방 idx 를 기록한다.
 */
internal class OpenChatBanCallback(
    private val listener: IOnRequestListener<ResponsePostOpenChatBan>,
    private val repo: ChatRepository,
) : Callback<ResponsePostOpenChatBan> {
    override fun onFailure(call: Call<ResponsePostOpenChatBan>, t: Throwable) {
        logApiFailure(call,t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostOpenChatBan>,
        response: Response<ResponsePostOpenChatBan>,
    ) {
        val roomInfo =
            response.body()?.roominfo?.let { RoomInfo(it) }
        // Nothing is saved when the body or its roominfo is absent.
        if (roomInfo != null) {
            repo.manager.saveRoomInfo(
                repo.context,
                roomInfo
            )
            response.body()?.roomIdx = roomInfo.roomIdx // 응답에 방 idx 저장
        }
        // Success follows the presence of roominfo, not the ret flag.
        listener.onResult(
            response.body()?.roominfo != null,
            response.body()
        )
    }
}
