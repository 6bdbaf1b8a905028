/*
 * Turns a request outcome into a MoimResponseCallback call: a non-null response reports true with
 * that response, and a null response reports false with null.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class ResponseBoolListener constructor(
    private val callback: MoimRepository.MoimResponseCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(result: MoimBaseResponse<MoimAPIResponseData>?) {
        if (result == null) {
            callback.onResult(false, null)
        } else {
            callback.onResult(true, result)
        }
    }

    /**
     * The Throwable is dropped, so callers see only false with null.
     */
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }
}
