/*
 * Reports the outcome of a ckey check request to the listener. A failure is logged and reported as
 * false with no body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostCheckStarTalkChatCkey
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckStarTalkCkeyCallback(
    private val listener: IOnRequestListener<ResponsePostCheckStarTalkChatCkey>
) : Callback<ResponsePostCheckStarTalkChatCkey> {
    override fun onFailure(call: Call<ResponsePostCheckStarTalkChatCkey>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostCheckStarTalkChatCkey>,
        response: Response<ResponsePostCheckStarTalkChatCkey>
    ) {
        // The flag is true whenever any HTTP reply arrives, whatever its status or ret, so the
        // listener must handle a null body itself.
        listener.onResult(true, response.body())
    }
}
