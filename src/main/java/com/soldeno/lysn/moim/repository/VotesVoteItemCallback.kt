/*
 * Relays the result of a vote-item request to the listener in one call. A transport failure is
 * logged and reported as false with no body, and an HTTP reply is reported with its body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesVoteItem
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VotesVoteItemCallback(
    private val listener: IOnRequestListener<ResponsePostChatRoomsVotesVoteItem>
) : Callback<ResponsePostChatRoomsVotesVoteItem> {

    override fun onFailure(call: Call<ResponsePostChatRoomsVotesVoteItem>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponsePostChatRoomsVotesVoteItem>,
        response: Response<ResponsePostChatRoomsVotesVoteItem>
    ) {
        // The flag is true only for a present body whose ret is true; a non-2xx reply gives false
        // with a null body.
        listener.onResult(response.body()?.ret == true, response.body())
    }
}
