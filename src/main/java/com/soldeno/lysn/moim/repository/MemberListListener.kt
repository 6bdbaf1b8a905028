/*
 * Extracts the member list and the can't-invite list from a moim response and hands both to a
 * three-argument ListsCallback, without caching anything.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MemberListListener(
    private val callback: MoimRepository.ListsCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(false, null, null)
            return
        }
        // A response without data still reports true, with both lists null.
        val memberList = response.data?.memberList
        val cantInviteList = response.data?.cantInviteList
        callback.onResult(true, memberList, cantInviteList)
    }
}
