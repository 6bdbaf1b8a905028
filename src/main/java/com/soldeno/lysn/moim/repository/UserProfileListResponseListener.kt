/*
 * Reports success only when the response holds a user profile list, and forwards the raw response
 * either way; a failure passes false with no response.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class UserProfileListResponseListener(private val callback: MoimRepository.MoimResponseCallback) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        val list = response?.data?.moimUserProfileList
        // An empty list still counts as success, since only null is checked.
        callback.onResult(list != null, response)
    }
}
