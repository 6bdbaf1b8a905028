/*
 * Relays a post request's result to a repository callback with the success flag, data and server
 * error code. It then shows an error toast for that code, unless the code is the one exempted
 * below.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MoimPostDataListener(private val callback: PostRepository.ResponseCallback?, private val context: Context?) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            // A null response still counts as delivered, so success is true, the data is null and
            // the code is -1.
            callback?.onResult(true, null, -1)
            return
        }

        // The callback always runs before any toast, including when the code is exempted.
        callback?.onResult(true, response.data, response.errorCode)

        // No error toast is shown for this error code
        if (response.errorCode == 2040007) {
            return
        }
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
    }

}
