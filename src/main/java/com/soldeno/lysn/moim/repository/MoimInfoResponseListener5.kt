/*
 * Handles a moim info response by caching the returned moim and keeping the repository's moim
 * index list in line with its relation status. For a joined moim it also applies alarm settings
 * and the new-post marker. It then attaches member profiles and the matching drop-user entry,
 * applies menu data, and reports the cached moim and invite info to the callback.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.DropUserInfo
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.tools.MoimUtils

class MoimInfoResponseListener5 internal constructor(
    private val callback: MoimRepository.InviteInfoCallback,
    private val showErrorToast: Boolean,
    private val context: Context?,
    private val manager: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            // A missing response still reports true, with null results and code 0; only onFailure
            // passes false.
            callback.onResult(true, null, null, 0)
            return
        }
        val data = response.data
        if (data == null) {
            if (showErrorToast) {
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            }
            callback.onResult(true, null, null, response.errorCode)
            return
        }
        // The cached moim replaces the raw API object from here on, and is null when the response
        // carries no moimInfo.
        val moimInfo = data.moimInfo?.let { manager.cacheMoim(it) }
        if (moimInfo?.getRelationStatus() != null) {
            // "join" 또는 "leaveRequest" 상태인 모임만 목록에 유지한다.
            if (manager.getMoimIdxList().contains(moimInfo.getMoimIdx())) {
                // The index list holds only "join" or "leaveRequest" moims, so a listed moim with
                // any other status is removed.
                if ("join" != moimInfo.getRelationStatus() &&
                    "leaveRequest" != moimInfo.getRelationStatus()
                ) {
                    manager.getMoimIdxList().remove(moimInfo.getMoimIdx())
                }
            } else {
                if ("join" == moimInfo.relationStatus ||
                    "leaveRequest" == moimInfo.relationStatus
                ) {
                    // A newly joined moim is inserted at position 0, so it leads the list.
                    manager.getMoimIdxList().add(0, moimInfo.getMoimIdx())
                }
            }
        }
        // The joined check uses the constructor's moimIdx, not the cached moim's own index.
        if (moimInfo != null && MoimUtils.isJoined(moimIdx)) {
            val moimInfoAPI = data.moimInfo
            if (moimInfoAPI?.settingInfo !== null) {
                manager.applySettingAlarms(context, moimInfo.getMoimIdx(), moimInfo.getSettingInfo())
            }
            if (moimInfo.getRecentPostd() != null) {
                AppPreferences.getInstance().setMoimNewMarker(context, moimIdx, moimInfo.getRecentPostd())
            }
        }
        moimInfo?.addMoimUserInfoList(data.moimUserProfileList)
        val dropUserInfoList = data.dropUserInfoList
        if (dropUserInfoList != null) {
            var dropUserInfo: DropUserInfo? = null
            // Only the first drop entry whose moimIdx matches the cached moim is attached, and
            // none is attached when moimInfo is null.
            for (info in dropUserInfoList) {
                if (moimInfo != null && moimInfo.getMoimIdx() == info.moimIdx) {
                    dropUserInfo = info
                    break
                }
            }
            if (dropUserInfo != null) {
                moimInfo?.addDropUserInfo(dropUserInfo)
            }
        }
        val inviteInfo = data.inviteInfo
        // Menu data is applied before the callback fires.
        manager.applyMenuDataFor(moimIdx, data)
        callback.onResult(true, moimInfo, inviteInfo, 0)
    }

    /**
     * A transport failure is the one path that passes false and -1.
     */
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, null, -1)
    }
}
