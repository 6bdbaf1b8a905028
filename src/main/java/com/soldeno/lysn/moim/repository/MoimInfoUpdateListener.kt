/*
 * Turns a moim API result into a MoimResponseCallback call. A failure or a null response gives
 * false. Every other response gives true with the response itself: with data, its moimInfo is
 * cached first, and without data the error toast helper gets the code and detail instead.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Caches the received moim and forwards the response; shows the error toast when there is no data.
 */
class MoimInfoUpdateListener
constructor(
    private val callback: MoimRepository.MoimResponseCallback,
    private val context: Context,
    private val manager: MoimRepository
) :
    IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) callback.onResult(false, null)
        else {
            response.data?.also {
                manager.cacheMoim(it.moimInfo)
                callback.onResult(true, response)
            } ?: run {
                // This is reached only when response.data is null. The result is still true, so
                // callers tell this case apart by the missing data.
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, response)
            }
        }
    }
}
