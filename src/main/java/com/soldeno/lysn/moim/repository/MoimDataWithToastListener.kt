/*
 * Turns a moim API result into a MoimResponseCallback call for the moim at moimIdx. A failure or a
 * null response gives false with no response. Every other response updates the repository, goes to
 * the error toast helper with its code and detail, and comes back as true.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Applies the response data to the given moim, shows the error toast and forwards the response.
 */
class MoimDataWithToastListener
constructor(
    private val callback: MoimRepository.MoimResponseCallback?,
    private val manager: MoimRepository,
    private val moimIdx: Long,
    private val context: Context
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) callback?.onResult(false, null)
        else {
            // The repository is updated before the callback fires, so callers that read it from
            // onResult see the new data.
            manager.applyMenuDataFor(moimIdx, response.data)
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, response)
        }
    }
}
