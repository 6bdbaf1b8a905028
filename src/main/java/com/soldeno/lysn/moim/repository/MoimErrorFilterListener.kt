/*
 * Handles a moim API result for one moim index. It updates the repository from any non-null
 * response and forwards that response as true, while a failure or a null response gives false. The
 * caller can pass error codes that should not produce a toast.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Applies the response data to the given moim and forwards the response.
 * The error toast is not shown for the codes in [errorCodes].
 */
class MoimErrorFilterListener
constructor(
    private val callback: MoimRepository.MoimResponseCallback?,
    private val manager: MoimRepository,
    private val moimIdx: Long,
    private val errorCodes: List<Int>?,
    private val context: Context
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) callback?.onResult(false, null)
        else {
            manager.applyMenuDataFor(moimIdx, response.data)

            // A null errorCodes list filters nothing. With errorCodes = [404], a response carrying
            // code 404 skips the toast but still reports true with the response.
            if(errorCodes == null || !errorCodes.contains(response.errorCode))ErrorCode.onShowErrorToast(
                context,
                response.errorCode,
                response.detail
            )
            callback?.onResult(true, response)
        }
    }
}
