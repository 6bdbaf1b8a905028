/*
 * Passes every non-null reply, with its data and error code, straight to the callback. It then
 * hands the code to ErrorCode.onShowErrorToast unless the code is 2040006. A null reply or a
 * failed call reports -1 and shows no toast.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.repository.PostRepository.ResponseCallback
import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class ErrorToastResponseListener(
    private val callback: ResponseCallback?,
    private val context: Context?
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }
        // The callback runs before the toast, so it gets the result even when the toast is
        // skipped.
        callback?.onResult(true, response.data, response.errorCode)
        if (response.errorCode == 2040006) return
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }
}
