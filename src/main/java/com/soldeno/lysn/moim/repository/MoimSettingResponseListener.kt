/*
 * Handles a setting response for moim moimIdx and reports through SettingCallback. When data
 * carries settingInfo, its entries are put into the cached moim's settingInfo map and the moim is
 * cached again. If MoimUtils reports the moim as joined, alarms are applied from the received
 * entries.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.tools.MoimUtils

/**
 * Merges the received setting info into the cached moim and applies its alarms for a joined moim.
 */
class MoimSettingResponseListener
constructor(
    private val callback: MoimRepository.SettingCallback,
    private val context: Context,
    private val manager: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) callback.onResult(true, null, -1)
        else {
            // Inside run, this is the received settingInfo map. A null data or a null settingInfo
            // falls through to the toast branch.
            response.data?.settingInfo?.run {
                manager.getMoimInfoById(moimIdx)?.also { moimInfo ->
                    moimInfo.settingInfo.putAll(this)
                    manager.cacheMoim(moimInfo)
                    if (MoimUtils.isJoined(moimIdx)) manager.applySettingAlarms(
                        context,
                        moimIdx,
                        this
                    )
                }
                // The received map is reported with code 0 even when no moim is cached under
                // moimIdx. In that case nothing is merged or applied.
                callback.onResult(true, this, 0)
            } ?: kotlin.run {
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, null, response.errorCode)
            }
        }
    }
}
