/*
 * Relays the result of casting a vote to the listener in one call. A transport failure is logged
 * and reported as false with no body, and an HTTP reply is reported with its body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesCast
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VotesCastCallback(
    private val listener: IOnRequestListener<ResponsePostChatRoomsVotesCast>
) : Callback<ResponsePostChatRoomsVotesCast> {

    override fun onFailure(call: Call<ResponsePostChatRoomsVotesCast>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostChatRoomsVotesCast>,
        response: Response<ResponsePostChatRoomsVotesCast>
    ) {
        // The flag is true only for a present body whose ret is true; otherwise it is false, with
        // the body passed as is.
        listener.onResult(response.body()?.ret == true, response.body())
    }
}
