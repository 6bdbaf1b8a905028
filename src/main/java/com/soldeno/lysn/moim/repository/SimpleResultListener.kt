/*
 * Forwards the request outcome: a non-null response gives true with that response, while a null
 * response or any failure gives false with null, and the error is discarded.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class SimpleResultListener constructor(
    private val callback: MoimRepository.MoimResponseCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(result: MoimBaseResponse<MoimAPIResponseData>?) {
        callback.onResult(result != null, result)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }
}
