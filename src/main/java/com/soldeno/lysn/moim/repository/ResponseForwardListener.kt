/*
 * Adapts a moim API request to a MoimResponseCallback without touching the repository. A failure
 * or a null response gives false with no response. Any other response, whatever its error code or
 * data, gives true with the response.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Forwards any received response as a successful result.
 */
class ResponseForwardListener
constructor(
    private val callback: MoimRepository.MoimResponseCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) callback.onResult(false, null)
        else callback.onResult(true, response)
    }
}
