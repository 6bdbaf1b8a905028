/*
 * Handles a post list response. It folds the member profiles and this group's drop record into the
 * cached group info, then merges both post lists into the repository. It reports success with code
 * 0 only after all of that. Failures and empty data skip all caching and report early.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MoimPostListListener2(
    private val callback: PostRepository.ResponseCallback?,
    private val moimIdx: Long,
    private val postManager: PostRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }

        val responseData = response.data ?: run {
            callback?.onResult(true, null, response.errorCode)
            return
        }

        // If the group is not cached, the profile and drop data are discarded, but the posts are
        // still merged.
        val moimInfo = MoimRepository.getInstance().getMoimInfoById(moimIdx)
        if (moimInfo != null) {
            responseData.moimUserProfileList?.let { moimInfo.addMoimUserInfoList(it) }
            // Only the first drop entry whose group id matches moimIdx is recorded.
            responseData.dropUserInfoList?.let { dropUserInfoList ->
                dropUserInfoList.find { it.moimIdx == moimIdx }?.let { moimInfo.addDropUserInfo(it) }
            }
        }

        postManager.mergePosts(responseData.postInfoList)
        postManager.mergePosts(responseData.unNotiInfoList)

        callback?.onResult(true, response.data, 0)
    }

}
