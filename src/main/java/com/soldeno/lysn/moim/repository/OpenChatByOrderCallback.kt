/*
 * Forwards the reply for the ordered open-chat list to the listener in a single call. A transport
 * failure is logged and reported as false with a null body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatByOrder
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenChatByOrderCallback(
    private val listener: IOnRequestListener<ResponseGetOpenChatByOrder>
) : Callback<ResponseGetOpenChatByOrder> {
    override fun onFailure(call: Call<ResponseGetOpenChatByOrder>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetOpenChatByOrder>,
        response: Response<ResponseGetOpenChatByOrder>
    ) {
        // ret == true folds a missing body or a null ret into false, while the body, possibly
        // null, is still passed on.
        listener.onResult(response.body()?.ret == true, response.body())
    }
}
