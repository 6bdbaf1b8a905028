/*
 * Handles a moim response that lists users by merging its profiles, and at most one drop entry
 * matching moimIdx, into the repository's cached info for that moim. It then shows any error toast
 * and reports success. The callback is nullable, so reports are skipped when none was given.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class JoinedUserResponseListener(
    private val callback: MoimRepository.MoimResponseCallback?,
    private val context: Context,
    private val repository: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(false, null)
            return
        }

        // Nothing is merged when data is null or the moim is not cached, yet the response is still
        // reported as success.
        response.data?.let { data ->
            repository.getMoimInfoById(moimIdx)?.let { moimInfo ->
                moimInfo.addMoimUserInfoList(data.moimUserProfileList)
                // Only the first drop entry belonging to this moim is recorded
                data.dropUserInfoList?.firstOrNull { drop -> moimIdx == drop.moimIdx }?.let { drop ->
                    moimInfo.addDropUserInfo(drop)
                }
            }
        }

        // The toast call runs for every non-null response, including ones that carry data.
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        callback?.onResult(true, response)
    }
}
