/*
 * Passes a vote response straight to VoteCallback, with no caching and no toasts. It sends the
 * data (null if absent) and the errorCode, falling back to -1 for a null response. A transport
 * failure reports (null, -1).
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.VoteAPIResponse

internal class VoteListener(
    private val callback: MoimRepository.VoteCallback?,
) : IOnMoimBaseRequestListener<VoteAPIResponse> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(null, -1)
    }

    override fun onResponse(
        response: MoimBaseResponse<VoteAPIResponse>?,
    ) {
        callback?.onResult(response?.data, response?.errorCode ?: -1)
    }
}
