/*
 * Reports the outcome of a post redbell request to a ResultCallback as a success flag and a code.
 * It gives false with -1 on transport failure, true with -1 for a null reply, and true with 0 when
 * a postRedbellIdx comes back.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Handles the response of a post redbell request.
 */
internal class RedbellResponseListener(
    private val callback: PostRepository.ResultCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, -1)
            return
        }
        val data = response.data
        // Without a postRedbellIdx the reply is treated as an error. Code 2040008 also drops the
        // post from the cache, then the error toast is shown and the server code is passed on.
        if (data?.postRedbellIdx == null) {
            if (response.errorCode == 2040008) {
                postManager.removePost(postIdx)
            }

            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, response.errorCode)
            return
        }

        // The success path reports 0 whatever errorCode the reply carried, and leaves the cache as
        // it is.
        callback?.onResult(true, 0)
    }
}
