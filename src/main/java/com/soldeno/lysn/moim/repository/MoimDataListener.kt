/*
 * Handles a moim data response: non-null data is applied to the repository for this moimIdx and
 * userId. The code and detail then go to ErrorCode.onShowErrorToast, and the whole response goes
 * to the optional callback.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class MoimDataListener(
    private val callback: MoimRepository.MoimResponseCallback?,
    private val repository: MoimRepository,
    private val moimIdx: Long,
    private val userId: String,
    private val context: Context
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(moimResponse: MoimBaseResponse<MoimAPIResponseData>?) {
        if (moimResponse == null) {
            callback?.onResult(false, null)
            return
        }
        if (moimResponse.data != null) {
            repository.applyMenuDataKeyFor(moimIdx, moimResponse.data, userId)
        }
        // Runs for every non-null response, whether or not data was present or errorCode signals
        // an error.
        ErrorCode.onShowErrorToast(context, moimResponse.errorCode, moimResponse.detail)
        // Success here means only that a response arrived; when callback is null, every result is
        // dropped.
        callback?.onResult(true, moimResponse)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null)
    }
}
