/*
 * Handles a post response for moim moimIdx. It caches the received moim, updates it, merges the
 * received post into PostRepository and reports through MoimInfoCallback. A failure gives false
 * and -1, and a null response gives true with no moim and -1. A response without data goes to the
 * error toast helper and reports true with no moim and its code.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.tools.MoimUtils

/**
 * Caches the received moim with its members and dropped user, merges the received post
 * and forwards the moim.
 */
class MoimPostResponseListener
constructor(
    private val callback: MoimRepository.MoimInfoCallback,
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
            response.data?.also {
                // When cacheMoim returns null, this falls back to the moim already cached under
                // moimIdx, so the result can still carry a moim.
                val cachedInfo = manager.cacheMoim(it.moimInfo) ?: manager.getMoimInfoById(moimIdx)
                cachedInfo?.also { moimInfo ->

                    if (MoimUtils.isJoined(moimInfo.moimIdx))
                        // No check for received setting info is made here. The cached moim's
                        // settingInfo is applied whenever the moim is joined.
                        manager.applySettingAlarms(context, moimInfo.moimIdx, moimInfo.settingInfo)

                    moimInfo.addMoimUserInfoList(it.moimUserProfileList)

                    // Only the first dropped user of this moim is added
                    for (dropUserInfo in it.dropUserInfoList ?: listOf()) {
                        if(moimInfo.moimIdx == dropUserInfo.moimIdx) {
                            moimInfo.addDropUserInfo(dropUserInfo)
                            break
                        }
                    }

                }

                // The post is merged even when no moim was found. The result is then true with a
                // null moim and code 0.
                PostRepository.getInstance().mergePost(it.postInfo)
                callback.onResult(
                    true,
                    cachedInfo,
                    0
                )
            } ?: kotlin.run {
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                callback.onResult(true, null, response.errorCode)
            }
        }
    }
}
