/*
 * Turns the Retrofit reply for chat-room votes into a single listener call. Transport failures are
 * logged and reported as false with no body, and HTTP replies pass their body through.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsVotes
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatRoomsVotesCallback(
    private val listener: IOnRequestListener<ResponseGetChatRoomsVotes>
) : Callback<ResponseGetChatRoomsVotes> {

    override fun onFailure(call: Call<ResponseGetChatRoomsVotes>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetChatRoomsVotes>,
        response: Response<ResponseGetChatRoomsVotes>
    ) {
        // True only when a body exists and its ret is true; a null body, as for a non-2xx status,
        // yields false.
        listener.onResult(response.body()?.ret == true, response.body())
    }
}
