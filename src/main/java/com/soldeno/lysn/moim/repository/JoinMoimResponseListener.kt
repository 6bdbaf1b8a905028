/*
 * Handles the response to joining a moim. When a response has no data, it shows feedback chosen by
 * error code and reports that code. On success it optionally broadcasts an update, clears the
 * moim's stored calendar and moim data, caches the moim again with its profiles and matching
 * drop-user record, and may toast the server's message. The first callback argument is false only
 * on transport failure, and any received response reports true even when it carries an error.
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

class JoinMoimResponseListener(private val callback: MoimRepository.MoimInfoCallback,
                               private val repository: MoimRepository,
                               private val moimIdx: Long,
                               private val context: Context?,
                               private val shouldBroadcast: Boolean,
                               private val action: String?
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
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
                    // Unlike MoimInfoResponseListener2, the cached moim is looked up even without
                    // a context; if there is no cached moim or no value, the message shows 180
                    // days.
                    val moimInfo = repository.getMoimInfoById(moimIdx)
                    val rejoinBannedDays = moimInfo?.rejoinBannedDays ?: 180
                    context?.let {
                        val message = String.format(it.getString(R.string.moim_membership_drop_out_rejoin_failed_message), rejoinBannedDays)
                        AppUtils.showToastMessage(it, message, 0)
                    }
                }
                2070098 -> {
                    MoimUtils.showPaidUserBanDialog(context, moimIdx, null)
                }
                else -> {
                    // A non-empty mapped message is toasted; without one, a server detail is shown
                    // in a dialog, and with neither, the generic message for code -1 is toasted.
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
            callback.onResult(true, null, response.errorCode)
            return
        }

        if (shouldBroadcast) {
            RequestManager.broadcastUpdate(context)
        }

        // The moim's stored calendar and moim data are cleared first, and only then is the fresh
        // copy from this response cached below.
        repository.deleteMoimCalendarData(context, moimIdx)
        repository.deleteMoimData(context, moimIdx)

        // cachedInfo stays null when cacheMoim returns null, and then profiles and drop-user data
        // are skipped; a drop-user record is added only if its index equals this listener's
        // moimIdx.
        val cachedInfo = repository.cacheMoim(data.moimInfo)?.also { info ->
            info.addMoimUserInfoList(data.moimUserProfileList)
            data.dropUserInfoList?.firstOrNull { dropUserInfo ->
                moimIdx == dropUserInfo.moimIdx
            }?.let { dropUserInfo -> info.addDropUserInfo(dropUserInfo) }
        }

        data.msg?.let {
            // The server message is toasted only for the "join" action and only when non-empty, so
            // a null action or any other action keeps it silent.
            if (it.isNotEmpty() && "join" == action) {
                AppUtils.showToastMessage(context, it, 0)
            }
        }
        callback.onResult(true, cachedInfo, 0)
    }
}
