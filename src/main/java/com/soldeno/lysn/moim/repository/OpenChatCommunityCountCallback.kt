/*
 * Passes the open-chat community count reply to the listener. A transport failure is logged and
 * reported as false with no body, and an HTTP reply is reported with its body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatCommunityCount
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenChatCommunityCountCallback(
    private val listener: IOnRequestListener<ResponseGetOpenChatCommunityCount>
) : Callback<ResponseGetOpenChatCommunityCount> {

    override fun onFailure(call: Call<ResponseGetOpenChatCommunityCount>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetOpenChatCommunityCount>,
        response: Response<ResponseGetOpenChatCommunityCount>
    ) {
        // Success needs both a body and ret set to true; for example, a 500 reply gives false with
        // a null body.
        listener.onResult(response.body()?.ret == true, response.body())
    }
}
