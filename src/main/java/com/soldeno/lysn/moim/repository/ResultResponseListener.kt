/*
 * Reduces a moim response to a success flag for the callback, where success means the response
 * carries data. The full response is passed along so callers can read error details.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class ResultResponseListener(private val callback: MoimRepository.MoimResponseCallback) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // A null response and a response with null data both yield false.
        val result = response?.data != null
        callback.onResult(result, response)
    }
}
