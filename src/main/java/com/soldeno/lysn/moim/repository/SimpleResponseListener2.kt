/*
 * Reports a moim API result to a MoimResponseCallback without caching anything or showing a toast.
 * A null response, or a response whose data is null, is forwarded with false. A transport failure
 * gives false with no response.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Forwards the response; the result is successful only when it carries data.
 */
class SimpleResponseListener2
constructor(
    private val callback: MoimRepository.MoimResponseCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        callback.onResult(response?.data != null, response)
    }
}
