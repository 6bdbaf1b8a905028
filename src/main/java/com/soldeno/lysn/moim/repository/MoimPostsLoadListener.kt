/*
 * Handles the reply to a moim post list request. It refreshes the cached moim member data, merges
 * the returned posts into the PostRepository, and passes the merged list with its paging info to a
 * PostsCallback.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class MoimPostsLoadListener(
    private val callback: PostRepository.PostsCallback?,
    private val moimIdx: Long,
    private val postManager: PostRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        val data = response?.data
        // No data means no posts: a null reply reports -1, otherwise the server error code is
        // passed on, and no toast is shown.
        if (data == null) {
            if (response == null) {
                callback?.onResult(true, null, null, -1)
            } else {
                callback?.onResult(true, null, null, response.errorCode)
            }
            return
        }

        // Update moim user profiles and the first matching drop user
        MoimRepository.getInstance().getMoimInfoById(moimIdx)?.let { info ->
            data.moimUserProfileList?.let { info.addMoimUserInfoList(it) }
            // Drop entries are matched against the moimIdx given at construction, not one from the
            // reply, and only the first match is added.
            data.dropUserInfoList?.firstOrNull { drop -> moimIdx == drop.moimIdx }?.let { info.addDropUserInfo(it) }
        }

        val mergedPosts = postManager.mergePosts(data.postInfoList)

        // A reply with data always reports 0, whatever errorCode it carried.
        callback?.onResult(true, mergedPosts, data.pageInfo, 0)
    }
}
