/*
 * Handles a moim setting response. With setting info present, it merges the info into the stored
 * moim, re-caches it, copies two flags to the user's member profile, applies setting alarms for
 * joined moims and returns the info with code 0. Without it, the code and detail go to
 * ErrorCode.onShowErrorToast and the callback gets null with the server code.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.tools.MoimUtils

internal class SettingInfoListener(
    private val callback: MoimRepository.SettingCallback,
    private val context: Context,
    private val repository: MoimRepository,
    private val moimIdx: Long,
    private val userId: String
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(moimResponse: MoimBaseResponse<MoimAPIResponseData>?) {
        if (moimResponse == null) {
            callback.onResult(true, null, -1)
            return
        }
        val settingInfo = moimResponse.data?.settingInfo
        if (settingInfo == null) {
            ErrorCode.onShowErrorToast(context, moimResponse.errorCode, moimResponse.detail)
            callback.onResult(true, null, moimResponse.errorCode)
        } else {
            // If the moim is not in the repository nothing is stored, yet the callback still
            // receives the info with code 0.
            val moimInfo = repository.getMoimInfoById(moimIdx)
            if (moimInfo != null) {
                // putAll overwrites matching keys and keeps any keys the response lacks.
                moimInfo.settingInfo.putAll(settingInfo)
                repository.cacheMoim(moimInfo)
                MoimUtils.getMemberProfile(moimIdx, userId)?.let {
                    it.addFriendFlag = settingInfo.addFriendFlag
                    it.activeOpenFlag = settingInfo.activeOpenFlag
                }
                // Alarms are applied only for joined moims; the stored settings and profile flags
                // update either way.
                if (MoimUtils.isJoined(moimIdx)) {
                    repository.applySettingAlarms(context, moimIdx, settingInfo)
                }
            }
            callback.onResult(true, settingInfo, 0)
        }
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, -1)
    }
}
