/*
 * Delivers the reply for one vote, looked up by its index, to the listener. A transport failure is
 * logged and reported as false with no body, and an HTTP reply is reported with its body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetChatRoomsVotesByVoteIdx
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VotesByVoteIdxCallback(
    private val listener: IOnRequestListener<ResponseGetChatRoomsVotesByVoteIdx>
) : Callback<ResponseGetChatRoomsVotesByVoteIdx> {

    override fun onFailure(call: Call<ResponseGetChatRoomsVotesByVoteIdx>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetChatRoomsVotesByVoteIdx>,
        response: Response<ResponseGetChatRoomsVotesByVoteIdx>
    ) {
        // A null body, as for a non-2xx status, or a ret that is not true, makes the flag false.
        listener.onResult(response.body()?.ret == true, response.body())
    }
}
