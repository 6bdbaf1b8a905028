/*
 * Handles a moim member response: every returned profile is attached to its moim in the
 * repository, and at most one drop entry for this moimIdx is applied. The code and detail then go
 * to ErrorCode.onShowErrorToast and the response goes to the callback. A null response or a
 * failure reports false.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class MoimUserListener(
    private val callback: MoimRepository.MoimResponseCallback,
    private val context: Context,
    private val repository: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(moimResponse: MoimBaseResponse<MoimAPIResponseData>?) {
        moimResponse?.data?.let { resAPIResponseData ->
            resAPIResponseData.moimUserProfileList?.let { moimUserProfileList ->
                moimUserProfileList.forEach {
                    // Profiles are matched by their own moimIdx, so profiles of other moims in the
                    // response are attached too.
                    repository.getMoimInfoById(it.moimIdx)?.addMoimUserInfo(it)
                }
            }
            resAPIResponseData.dropUserInfoList?.let { dropUserInfoList ->
                // Only the first drop entry belonging to this moim is applied
                for (dropUserInfo in dropUserInfoList) {
                    if (moimIdx == dropUserInfo.moimIdx) {
                        repository.getMoimInfoById(moimIdx)?.addDropUserInfo(dropUserInfo)
                        break
                    }
                }
            }
        }
        // Reached even when data is null; any non-null response counts as success.
        moimResponse?.let {
            ErrorCode.onShowErrorToast(context, it.errorCode, it.detail)
            callback.onResult(true, moimResponse)
            return
        }
        callback.onResult(false, null)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }
}
