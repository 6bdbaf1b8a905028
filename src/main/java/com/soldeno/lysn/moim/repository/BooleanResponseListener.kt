/*
 * Passes a moim reply to a MoimResponseCallback without looking inside it. Any non-null reply
 * counts as success and is passed whole, while a null reply or a transport failure gives (false,
 * null).
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class BooleanResponseListener(private val callback: MoimRepository.MoimResponseCallback) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        response?.let {
            callback.onResult(true, it)
            return
        } ?: run {
            callback.onResult(false, null)
            return
        }
    }
}
