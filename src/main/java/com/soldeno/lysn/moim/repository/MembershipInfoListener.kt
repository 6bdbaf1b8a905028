/*
 * Takes the membership info out of a moim response and passes it with the error code to the
 * callback. A missing response or a thrown failure gives null with code 0.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class MembershipInfoListener(private val callback: MoimRepository.MembershipCallback) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(moimResponse: MoimBaseResponse<MoimAPIResponseData>?) {
        if (moimResponse == null) {
            callback.onResult(null, 0)
            return
        }
        // Null data yields null info but keeps the server's code.
        val membershipInfo = moimResponse.data?.membershipInfo
        callback.onResult(membershipInfo, moimResponse.errorCode)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(null, 0)
    }
}
