/*
 * Processes an open-chat join reply: any roominfo in the body is saved locally through
 * repo.manager before the listener is told the result.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatJoin
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PutOpenChatJoinCallback(
    private val listener: IOnRequestListener<ResponsePutOpenChatJoin>,
    private val repo: ChatRepository
) : Callback<ResponsePutOpenChatJoin> {
    /**
     * Failure logs the call and reports false with no body.
     */
    override fun onFailure(call: Call<ResponsePutOpenChatJoin>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePutOpenChatJoin>,
        response: Response<ResponsePutOpenChatJoin>
    ) {
        response.body()?.roominfo?.let {
            RoomInfo(it).let {
                repo.manager.saveRoomInfo(repo.context, it)
                response.body()?.roomIdx = it.roomIdx
            }
        }
        // Success means roominfo was present, so a body with ret true but no roominfo still
        // reports false.
        listener.onResult(response.body()?.roominfo != null, response.body())
    }
}
