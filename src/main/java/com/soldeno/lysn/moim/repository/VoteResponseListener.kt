/*
 * Passes a vote reply's data and error code to the callback, using -1 when the reply is null or
 * the call fails.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.VoteAPIResponse

class VoteResponseListener(
    private val callback: MoimRepository.VoteCallback?
) : IOnMoimBaseRequestListener<VoteAPIResponse> {

    override fun onResponse(response: MoimBaseResponse<VoteAPIResponse>?) {
        callback?.onResult(response?.data, response?.errorCode ?: -1)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(null, -1)
    }
}
