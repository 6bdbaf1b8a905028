/*
 * Handles a moim info response for one moim index. When data is missing, it shows a toast or
 * dialog chosen by error code and reports that code. Otherwise it optionally broadcasts an update,
 * caches the moim with its profiles and matching drop-user record, and returns the cached info.
 * The first callback argument is false only on transport failure, and any received response
 * reports true, even an error. Unlike JoinMoimResponseListener, it does not delete stored moim or
 * calendar data before caching.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import app.network.RequestManager
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.dialog.CustomAlertDialog
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.tools.MoimUtils

class MoimInfoResponseListener2(private val callback: MoimRepository.MoimInfoCallback,
                                private val context: Context?,
                                private val moimIdx: Long,
                                private val shouldBroadcast: Boolean,
                                private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(true, null, -1)
            return
        }

        val data = response.data
        if(data == null) {
            when(response.errorCode) {
                // rejoin is banned for a number of days
                2070093 -> {
                    // The repository lookup runs only when a context exists; if there is no cached
                    // moim or no value, the message shows 180 days.
                    context?.let {
                        val moimInfo = repository.getMoimInfoById(moimIdx)
                        val rejoinBannedDays = moimInfo?.rejoinBannedDays ?: 180
                        val message = String.format(it.getString(R.string.moim_membership_drop_out_rejoin_failed_message), rejoinBannedDays)
                        AppUtils.showToastMessage(it, message, 0)
                    }
                }
                2070098 -> {
                    MoimUtils.showPaidUserBanDialog(context, moimIdx, null)
                }
                else -> {
                    // Message choice: a mapped message for the code is toasted; without one, the
                    // server detail goes into a dialog; with neither, the generic message for -1
                    // is toasted.
                    val errorMessage = ErrorCode.getErrorMessage(context, response.errorCode, null, false)
                    if (errorMessage.isNullOrEmpty()) {
                        if (response.detail.isNullOrEmpty()) {
                            val toastMessage = ErrorCode.getErrorMessage(context, -1, null)
                            AppUtils.showToastMessage(context, toastMessage, 0)
                        } else {
                            val dialog = CustomAlertDialog(context)
                            dialog.setTitleMessageButtons(response.detail, null, null)
                            dialog.show()
                        }
                    } else {
                        AppUtils.showToastMessage(context, errorMessage, 0)
                    }
                }
            }
            // The error code reaches the callback only after the feedback has been shown, together
            // with null info.
            callback.onResult(true, null, response.errorCode)
            return
        }

        if (shouldBroadcast) {
            RequestManager.broadcastUpdate(context)
        }

        // Profiles are added only when the list is non-null, and nothing is added if cacheMoim
        // returns null.
        val cachedInfo = repository.cacheMoim(data.moimInfo)?.also { info ->
            data.moimUserProfileList?.let(info::addMoimUserInfoList)
            data.dropUserInfoList?.firstOrNull { dropUserInfo ->
                moimIdx == dropUserInfo.moimIdx
            }?.let { dropUserInfo -> info.addDropUserInfo(dropUserInfo) }
        }

        callback.onResult(true, cachedInfo, 0)
    }
}
