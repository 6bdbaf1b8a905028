/*
 * Passes a vote response straight to the callback. A missing response and a failure both yield
 * null data and -1, and no caching or toast happens.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.VoteAPIResponse

class VoteItemRequestListener(private val callback: MoimRepository.VoteCallback?) : IOnMoimBaseRequestListener<VoteAPIResponse> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<VoteAPIResponse>?) {
        callback?.onResult(response?.data, response?.errorCode ?: -1)
    }
}
