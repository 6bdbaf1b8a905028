/*
 * Adapts a vote-deletion response to BooleanIntCallback. The flag comes from
 * AppUtils.isResultSuccess applied to the data map. The code is the response's errorCode, or -1
 * when the response is null or the request failed.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse

internal class DeleteVotesListener(
    private val callback: MoimRepository.BooleanIntCallback?,
) : IOnMoimBaseRequestListener<Map<String, String>> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, -1)
    }

    override fun onResponse(response: MoimBaseResponse<Map<String, String>>?) {
        callback?.onResult(AppUtils.isResultSuccess(response?.data as Map<*, *>?), response?.errorCode ?: -1)
    }
}
