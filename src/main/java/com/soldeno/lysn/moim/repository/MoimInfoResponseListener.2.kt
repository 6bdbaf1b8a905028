/*
 * Merges a moim-info response into the repository's cached moim, adding the member profiles and
 * the drop entry for that moim, then forwards the response. A null response or a failure reports
 * false with null.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MoimInfoResponseListener constructor(
    private val callback: MoimRepository.MoimResponseCallback,
    private val repository: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(result: MoimBaseResponse<MoimAPIResponseData>?) {
        if (result != null) {
            val info = result.data
            if (info != null) {
                // Falls back to the moim already held for moimIdx when cacheMoim returns null; if
                // both are null, nothing is merged.
                val moimInfo = repository.cacheMoim(info.moimInfo) ?: repository.getMoimInfoById(moimIdx)
                if (moimInfo != null) {
                    moimInfo.addMoimUserInfoList(info.moimUserProfileList)
                    val dropInfo = info.dropUserInfoList

                    if (dropInfo != null) {
                        // Only the first drop entry whose moimIdx matches is added.
                        val find = dropInfo.firstOrNull { moimInfo.moimIdx == it.moimIdx }
                        if (find != null) {
                            moimInfo.addDropUserInfo(find)
                        }
                    }
                }
            }
            // Reports true for any non-null response, even one that carries no data.
            callback.onResult(true, result)
        } else {
            callback.onResult(false, null)
        }
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }
}
