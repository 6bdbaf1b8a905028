/*
 * Applies an open-chat manager reply to local storage. A returned roominfo is saved as a RoomInfo,
 * and its roomIdx is copied into the body before the listener runs.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatManager
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PutOpenChatManagerCallback(
    private val listener: IOnRequestListener<ResponsePutOpenChatManager>,
    private val repo: ChatRepository
) : Callback<ResponsePutOpenChatManager> {

    /**
     * Transport failure is logged and reported as false.
     */
    override fun onFailure(call: Call<ResponsePutOpenChatManager>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePutOpenChatManager>,
        response: Response<ResponsePutOpenChatManager>
    ) {
        // No body or no roominfo means nothing is saved, and the listener receives false.
        response.body()?.roominfo?.let {
            RoomInfo(it).let {
                repo.manager.saveRoomInfo(repo.context, it)
                response.body()?.roomIdx = it.roomIdx
            }
        }
        listener.onResult(response.body()?.roominfo != null, response.body())
    }
}
