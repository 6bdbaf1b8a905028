/*
 * Handles a post's reaction list response. It refreshes the cached member profiles and this
 * group's drop record, then passes the reactions and paging info to the callback. An empty-data
 * reply also shows an error toast before the callback, unlike the pick handler. The callback takes
 * two payload values, so failures pass null for both.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class MoimUserInfoListener(
    private val callback: PostRepository.EmotionsCallback?,
    private val postManager: PostRepository,
    private val postId: Long,
    private val context: Context?,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, null, -1)
            return
        }

        val responseData = response.data
        if (responseData == null) {
            // The post no longer exists on the server
            if (response.errorCode == 2040008) {
                postManager.removePost(postId)
            }
            // The toast is shown for every empty-data reply, including the removed-post case.
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, null, null, response.errorCode)
            return
        }

        val moimInfo = MoimRepository.getInstance().getMoimInfoById(moimIdx)
        if (moimInfo != null) {
            if (responseData.moimUserProfileList != null) {
                moimInfo.addMoimUserInfoList(responseData.moimUserProfileList)
            }
            if (responseData.dropUserInfoList != null) {
                // The loop stops at the first entry for this group, so at most one drop record is
                // added.
                for (userInfo in responseData.dropUserInfoList) {
                    if (userInfo.getMoimIdx() == moimIdx) {
                        moimInfo.addDropUserInfo(userInfo)
                        break
                    }
                }
            }
        }

        callback?.onResult(true, responseData.emotionInfoList, responseData.pageInfo, 0)
    }
}
