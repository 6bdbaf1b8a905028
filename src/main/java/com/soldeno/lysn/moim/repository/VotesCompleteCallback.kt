/*
 * Relays the result of completing a vote to the listener in one call. A transport failure is
 * logged and reported as false with no body, and an HTTP reply is reported with its body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesComplete
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VotesCompleteCallback(
    private val listener: IOnRequestListener<ResponsePostChatRoomsVotesComplete>
) : Callback<ResponsePostChatRoomsVotesComplete> {

    override fun onFailure(call: Call<ResponsePostChatRoomsVotesComplete>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostChatRoomsVotesComplete>,
        response: Response<ResponsePostChatRoomsVotesComplete>
    ) {
        // The flag is true only for a present body whose ret is true; a null body or a false ret
        // gives false.
        listener.onResult(response.body()?.ret == true, response.body())
    }
}
