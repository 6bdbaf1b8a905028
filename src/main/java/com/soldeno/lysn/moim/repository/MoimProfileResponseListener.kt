/*
 * Applies a profile reply to moims the repository already holds. Each profile is added to the moim
 * named by its own moimIdx, and the first drop entry matching the constructor's moimIdx is added
 * to that moim. The error toast helper then runs with the reply's code and detail, and the whole
 * reply goes to the callback as success. A null reply or a failure gives (false, null).
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class MoimProfileResponseListener(
    private val callback: MoimRepository.MoimResponseCallback,
    private val context: Context,
    private val repository: MoimRepository,
    private val moimIdx: Long
): IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(false, null)
            return
        }

        response.data?.let { data ->
            data.moimUserProfileList?.forEach { it0 ->
                repository.getMoimInfoById(it0.moimIdx)?.let {
                    it.addMoimUserInfo(it0)
                    return@forEach
                }
            }
            // only the first drop entry of this moim is applied
            data.dropUserInfoList?.firstOrNull { moimIdx == it.moimIdx }?.let {
                repository.getMoimInfoById(moimIdx)?.addDropUserInfo(it)
            }
        }
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        callback.onResult(true, response)

    }
}
