/*
 * Reports true with the response when the request returned one, and false with null when it
 * returned null or failed. The Throwable is not passed on.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class ResponseValidityListener constructor(
    private val callback: MoimRepository.MoimResponseCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(result: MoimBaseResponse<MoimAPIResponseData>?) {
        callback.onResult(result != null, result)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }
}
