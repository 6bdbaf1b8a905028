/*
 * Passes a vote request's reply straight to a MoimRepository.VoteCallback, with no toasts or cache
 * changes.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.VoteAPIResponse

internal class PostVoteResponseListener(private val voteCallback: MoimRepository.VoteCallback?) : IOnMoimBaseRequestListener<VoteAPIResponse> {

    override fun onFailure(t: Throwable) {
        voteCallback?.onResult(null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<VoteAPIResponse>?) {
        // A transport failure and a null reply both give null data with -1.
        if (response == null) {
            voteCallback?.onResult(null, -1)
            return
        }
        // Data and code pass through unchanged, so the data can be null alongside a server error
        // code.
        voteCallback?.onResult(response.data, response.errorCode)
    }
}
