package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Caches the received moims, keeps the joined moim index list in sync with their relation status
 * and attaches member profiles and dropped users to the cached moims.
 */
class MoimListResponseListener
constructor(
    private val pageCallback: MoimRepository.PageCallback,
    private val context: Context,
    private val manager: MoimRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        pageCallback.onResult(false, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        val data = response?.data
        // A null response reports true with no ids and code -1, so true here does not mean data
        // arrived.
        if (response == null) {
            pageCallback.onResult(true, null, null, -1)
        } else if (data == null) {
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            pageCallback.onResult(true, null, null, response.errorCode)
        } else {
            // Ids are collected in response order for every moim, including those with a null
            // relation status, and handed to the page callback.
            val moimIdList = ArrayList<Long>()
            data.moimBaseInfoList?.forEach { moim ->
                moimIdList.add(moim.moimIdx)
                manager.cacheMoim(moim)

                // Only "join" and "leaveRequest" moims belong to the index list
                moim.relationStatus?.let {
                    // New joined moims go in at index 0, so within one page the order reverses: A
                    // then B gives [B, A, ...]. A null status leaves the index list untouched.
                    if (manager.moimIdxList.contains(moim.moimIdx)) {
                        if ("join" != moim.relationStatus && "leaveRequest" != moim.relationStatus) manager.moimIdxList.remove(
                            moim.moimIdx
                        )
                    } else if ("join" == moim.relationStatus || "leaveRequest" == moim.relationStatus) manager.moimIdxList.add(
                        0,
                        moim.moimIdx
                    )
                }
            }

            // Member profiles are attached to their cached moims
            data.moimUserProfileList?.forEach { profile ->
                manager.getMoimInfoById(profile.moimIdx)?.let {
                    // Profiles whose moim is not in the cache are skipped.
                    it.addMoimUserInfo(profile)
                }
            }

            // Dropped users are attached to their cached moims
            data.dropUserInfoList?.forEach { dropUser ->
                manager.getMoimInfoById(dropUser.moimIdx)?.let {
                    it.addDropUserInfo(dropUser)
                }
            }

            // Code 0 marks a page that carried data.
            pageCallback.onResult(true, moimIdList, data.pageInfo, 0)
        }
    }
}
