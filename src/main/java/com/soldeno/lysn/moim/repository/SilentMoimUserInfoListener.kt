/*
 * Works step for step like MoimUserInfoResponseListener. It caches the reply's moim, or falls back
 * to the one under moimIdx, adds the profiles and the first matching drop entry, and returns the
 * list from addMoimUserInfoList with the page info and code 0. With no data it shows the error
 * toast and returns the server's code. A null reply gives (true, null, null, -1).
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class SilentMoimUserInfoListener(
    private val callback: MoimRepository.StringPageCallback,
    private val context: Context,
    private val repository: MoimRepository,
    private val moimIdx: Long
): IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(true, null, null, -1)
            return
        }

        val data = response.data ?: run {
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, null, null, response.errorCode)
            return
        }
        // This stays null when neither cacheMoim nor getMoimInfoById yields a moim, and the
        // callback still reports success with code 0.
        var newList: ArrayList<String>? = null
        val moimInfo = repository.cacheMoim(data.moimInfo) ?: repository.getMoimInfoById(moimIdx)
        moimInfo?.let { info ->
            newList = info.addMoimUserInfoList(data.moimUserProfileList)
            // only the first drop entry of this moim is applied
            data.dropUserInfoList?.firstOrNull { info.moimIdx == it.moimIdx }?.let {
                info.addDropUserInfo(it)
            }
        }
        callback.onResult(true, newList, data.pageInfo, 0)
    }

}
