/*
 * Handles the reply to a RequestDeleteOpenChatStar call. When ret is true it changes the locally
 * stored rooms through repo.manager before notifying the listener, so the listener sees storage
 * already updated.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.RoomInfo
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestDeleteOpenChatStar
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatStar
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteOpenChatStarCallback(
    private val request: RequestDeleteOpenChatStar,
    private val repo: ChatRepository,
    private val roomIdx: String,
    private val listener: IOnRequestListener<ResponseDeleteOpenChatStar>
) : Callback<ResponseDeleteOpenChatStar> {
    /**
     * Transport failure is logged and reported as false with no body; local room data is left as
     * it is.
     */
    override fun onFailure(call: Call<ResponseDeleteOpenChatStar>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseDeleteOpenChatStar>,
        response: Response<ResponseDeleteOpenChatStar>
    ) {
        // A missing body counts as failure, so nothing local changes.
        val ret = response.body()?.ret ?: false
        if (ret) {
            // closeType 1 removes room roomIdx from local storage; any other value saves the
            // returned roominfo instead, and nothing is saved if the server sent none.
            if (request.closeType == 1) {
                repo.manager.deleteRoom(repo.context, roomIdx)
            } else {
                response.body()?.roominfo?.let {
                    RoomInfo(it).let {
                        repo.manager.saveRoomInfo(repo.context, it)
                    }
                }
            }
        }
        // Called after the local change, with ret and the raw body.
        listener.onResult(ret, response.body())
    }
}
