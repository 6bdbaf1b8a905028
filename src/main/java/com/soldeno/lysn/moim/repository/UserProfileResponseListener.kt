/*
 * Merges the user profiles from a moim response into the cached info for moimIdx, shows any error
 * toast for the response, and reports it as success.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class UserProfileResponseListener(
    private val callback: MoimRepository.MoimResponseCallback,
    private val repository: MoimRepository,
    private val moimIdx: Long,
    private val context: Context
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(false, null)
            return
        }
        // The profile list may be null and is passed as is; when the moim is not cached, the safe
        // call skips the merge.
        repository.getMoimInfoById(moimIdx)?.addMoimUserInfoList(response.data?.moimUserProfileList)
        // A non-null response counts as success even when its errorCode triggers a toast.
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        callback.onResult(true, response)
    }
}
