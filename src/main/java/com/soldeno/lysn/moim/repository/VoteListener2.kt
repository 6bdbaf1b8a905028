/*
 * Forwards vote results unchanged, with the same null and -1 fallback as VoteItemRequestListener,
 * so a caller cannot tell a network failure from a null response.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.VoteAPIResponse

class VoteListener2(private val callback: MoimRepository.VoteCallback?) : IOnMoimBaseRequestListener<VoteAPIResponse> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<VoteAPIResponse>?) {
        callback?.onResult(response?.data, response?.errorCode ?: -1)
    }
}
