/*
 * After a moim removal request, drops moimIdx from the repository's info map and id list and
 * reports code 0, or the response's errorCode when it has no data.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class RemoveMoimListener(
    private val callback: MoimRepository.MoimInfoCallback,
    private val repository: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            // A null response is reported as success with code -1, while a transport failure
            // reports false.
            callback.onResult(true, null, -1)
            return
        }
        if (response.data == null) {
            callback.onResult(true, null, response.errorCode)
            return
        }
        // Both collections are changed only when data is present, so a response without data
        // leaves the cache as it was.
        repository.getMoimInfoMap().remove(moimIdx)
        repository.getMoimIdxList().remove(moimIdx)
        callback.onResult(true, null, 0)
    }
}
