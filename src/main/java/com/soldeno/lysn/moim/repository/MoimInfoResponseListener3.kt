/*
 * Turns a moim info response into a MoimInfoCallback result of success flag, cached moim and error
 * code. A failure gives false and -1, and a null response gives true with no moim and -1.
 * Otherwise the moim in the data, if any, is cached through the repository and its index is
 * prepended to the shared moimIdxList.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.MoimInfo

/**
 * Caches the received moim and puts it at the top of the moim index list.
 * The error toast is not shown for the codes in [errorCodes].
 */
class MoimInfoResponseListener3
constructor(
    private val callback: MoimRepository.MoimInfoCallback,
    private val errorCodes: List<Int>,
    private val context: Context,
    private val manager: MoimRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) callback.onResult(true, null, -1)
        else {
            // This stays null when the data has no moim or cacheMoim returns null. The callback
            // still gets true with the response's code.
            var moimInfo: MoimInfo? = null
            response.data?.moimInfo?.also { moim ->
                moimInfo = manager.cacheMoim(moim).also {
                    // The contains check keeps each index in the list only once. A moim already
                    // listed keeps its position rather than moving to the front.
                    if (!manager.moimIdxList.contains(moim.moimIdx)) manager.moimIdxList.add(
                        0,
                        moim.moimIdx
                    )
                }
            }
            // Codes listed in errorCodes skip the toast helper, and every other code is passed to
            // it.
            if (!errorCodes.contains(response.errorCode))
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, moimInfo, response.errorCode)
        }
    }
}
