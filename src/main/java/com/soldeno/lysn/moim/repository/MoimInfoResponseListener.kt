/*
 * Loads one moim's info from a reply. The moim is cached through the repository, its member
 * profiles and this moim's first drop entry are attached, and the cached object goes to the
 * optional callback with code 0. Without data, an error toast is shown and the server's code is
 * returned. A null reply gives code -1 with success true, so only a transport failure reports
 * false.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.MoimInfo

internal class MoimInfoResponseListener(
    private val callback: MoimRepository.MoimInfoCallback?,
    private val context: Context,
    private val repository: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }

        var newInfo: MoimInfo? = null
        response.data?.let {
            val data = it
            // There is no fallback to getMoimInfoById here, so a null cacheMoim result ends as a
            // null info with code 0.
            val moimInfo = repository.cacheMoim(data.moimInfo)
            moimInfo?.let { info ->
                data.moimUserProfileList?.let {
                    info.addMoimUserInfoList(data.moimUserProfileList)
                }
                // only the first drop entry of this moim is applied
                data.dropUserInfoList?.firstOrNull { moimIdx == it.moimIdx }?.let {
                    info.addDropUserInfo(it)
                }
            }
            newInfo = moimInfo
        } ?: run {
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, null, response.errorCode)
            return
        }

        callback?.onResult(true, newInfo, 0)
    }
}
