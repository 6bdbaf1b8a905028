/*
 * Forwards a moim response unchanged to the callback, or false with no response when the request
 * fails.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class BaseResponseListener(private val callback: MoimRepository.MoimResponseCallback) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(moimResponse: MoimBaseResponse<MoimAPIResponseData>?) {
        // Success reflects only that a response object arrived; errorCode and data are left for
        // the callback to check.
        callback.onResult(moimResponse != null, moimResponse)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }
}
