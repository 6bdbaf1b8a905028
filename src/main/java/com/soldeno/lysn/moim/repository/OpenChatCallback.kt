/*
 * Adapts the open-chat fetch reply to the listener: logged failures report false with no body, and
 * replies report the body with its ret flag.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetOpenChat
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenChatCallback(
    private val listener: IOnRequestListener<ResponseGetOpenChat>
) : Callback<ResponseGetOpenChat> {

    override fun onFailure(call: Call<ResponseGetOpenChat>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetOpenChat>,
        response: Response<ResponseGetOpenChat>
    ) {
        // A non-2xx status leaves body null, so the flag becomes false rather than throwing.
        listener.onResult(response.body()?.ret == true, response.body())
    }
}
