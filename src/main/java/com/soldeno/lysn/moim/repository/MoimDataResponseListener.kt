/*
 * Adapts a moim API request to a MoimResponseCallback for one moim index. A transport failure or a
 * null response reports false with no response. Any other response is handed to the repository and
 * then to the error toast helper, whatever its code, and is forwarded as true.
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
class MoimDataResponseListener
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
        if (response == null) {
            callback?.onResult(false, null)
        } else {
            // This runs before the callback, so a caller reading the repository in onResult sees
            // it already updated. response.data is passed as it is, even when null.
            manager.applyMenuDataFor(moimIdx, response.data)
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, response)
        }
    }
}
