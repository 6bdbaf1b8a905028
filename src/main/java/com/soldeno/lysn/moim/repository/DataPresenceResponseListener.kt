/*
 * Reports success only when the reply has a data body. A reply whose data is null is still passed
 * on, with false, and a transport failure gives (false, null).
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class DataPresenceResponseListener(private val callback: MoimRepository.MoimResponseCallback) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        callback.onResult(response?.data != null, response)
    }

}
