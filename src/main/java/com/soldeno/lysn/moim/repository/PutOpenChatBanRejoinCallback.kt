/*
 * Handles the ban-rejoin reply by saving any returned roominfo as a local RoomInfo and telling the
 * listener whether roominfo was present.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatBanRejoin
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PutOpenChatBanRejoinCallback(
    private val listener: IOnRequestListener<ResponsePutOpenChatBanRejoin>,
    private val repo: ChatRepository
) : Callback<ResponsePutOpenChatBanRejoin> {
    override fun onFailure(call: Call<ResponsePutOpenChatBanRejoin>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePutOpenChatBanRejoin>,
        response: Response<ResponsePutOpenChatBanRejoin>
    ) {
        // Writes the parsed RoomInfo's roomIdx back into the body, so the listener can read the
        // index from the response object.
        response.body()?.roominfo?.let {
            RoomInfo(it).let {
                repo.manager.saveRoomInfo(repo.context, it)
                response.body()?.roomIdx = it.roomIdx
            }
        }
        // Success is judged by roominfo alone, not by ret.
        listener.onResult(response.body()?.roominfo != null, response.body())
    }
}
