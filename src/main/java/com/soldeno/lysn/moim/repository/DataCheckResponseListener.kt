/*
 * Turns a moim request outcome into a two-argument MoimResponseCallback result and changes no
 * cached state.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class DataCheckResponseListener(
    private val callback: MoimRepository.MoimResponseCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // The flag is true only when the body has data, but a response with null data is still
        // passed along, flagged false.
        callback.onResult(response?.data != null, response)
    }
}
