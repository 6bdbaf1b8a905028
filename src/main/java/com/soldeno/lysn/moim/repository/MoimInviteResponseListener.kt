/*
 * Converts an invite response into an InviteInfoCallback result of success flag, moim, invite info
 * and error code. When data is present and the repository caches its moim, the listener applies
 * alarms for a joined moim, attaches member profiles and one dropped user, and reports code 0. Any
 * other non-null response goes to the toast helper and reports true with no moim and its code.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.tools.MoimUtils

/**
 * Caches the received moim with its members and dropped user and forwards it with the invite info.
 */
class MoimInviteResponseListener
constructor(
    private val callback: MoimRepository.InviteInfoCallback,
    private val context: Context,
    private val manager: MoimRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // A null response still reports true, with no moim and code -1, unlike a transport
        // failure, which reports false.
        if (response == null) {
            callback.onResult(true, null, null, -1)
            return
        }
        val responseData = response.data
        if (responseData != null) {
            val moimInfo = manager.cacheMoim(responseData.moimInfo)
            if (moimInfo != null) {
                // Alarms are applied only when the received moim carries setting info and
                // MoimUtils reports it as joined. The applied map is the cached moim's
                // settingInfo.
                if (responseData.moimInfo.settingInfo != null && MoimUtils.isJoined(moimInfo.moimIdx)) {
                    manager.applySettingAlarms(
                        context,
                        moimInfo.moimIdx,
                        moimInfo.settingInfo
                    )
                }

                responseData.moimUserProfileList?.also { profileList ->
                    moimInfo.addMoimUserInfoList(profileList)
                }

                // Only the first dropped user of this moim is added
                responseData.dropUserInfoList
                    ?.firstOrNull { it.moimIdx == moimInfo.moimIdx }
                    ?.also { moimInfo.addDropUserInfo(it) }

                callback.onResult(true, moimInfo, responseData.inviteInfo, 0)
                return
            }
        }
        // This is reached both when data is null and when cacheMoim returns null for the received
        // moim.
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        callback.onResult(true, null, null, response.errorCode)
    }
}
