package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Forwards any non-null response as success without checking its error code; null responses and
 * failures report false.
 */
internal class ResponseCallbackListener(private val callback: MoimRepository.MoimResponseCallback) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onResponse(moimResponse: MoimBaseResponse<MoimAPIResponseData>?) {
        if (moimResponse == null) {
            callback.onResult(false, null)
            return
        }
        callback.onResult(true, moimResponse)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }
}
