/*
 * Relays a vote API response to a VoteCallback as its data and errorCode, using null and -1 when
 * the request fails or no response arrives.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.VoteAPIResponse

class VoteRequestListener(
    private val callback: MoimRepository.VoteCallback
) : IOnMoimBaseRequestListener<VoteAPIResponse> {

    override fun onFailure(t: Throwable) {
        callback.onResult(null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<VoteAPIResponse>?) {
        if (response == null) {
            callback.onResult(null, -1)
            return
        }
        // data may be null here, and errorCode is reported as the server sent it.
        callback.onResult(response.data, response.errorCode)
    }
}
