/*
 * Handles the reply for one post's details. It merges the post and any related post list into
 * postManager, updates the moim's member and drop-user info, and hands the merged post to the
 * callback with code 0. On a reply without data it shows an error toast, and for code 2040008 it
 * first removes the post.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.repository.PostRepository.PostCallback
import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class PostDetailListener(
    private val callback: PostCallback?,
    private val postManager: PostRepository,
    private val postId: Long,
    private val context: Context?,
    private val moimId: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }
        val data = response.data
        if (data == null) {
            if (response.errorCode == 2040008)
                postManager.removePost(postId)
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, null, response.errorCode)
            return
        }
        MoimRepository.getInstance().getMoimInfoById(moimId)?.let { moimInfo ->
            data.moimUserProfileList?.also { moimInfo.addMoimUserInfoList(it) }
            data.dropUserInfoList
                ?.firstOrNull { moimId == it.moimIdx }
                ?.also { moimInfo.addDropUserInfo(it) }
        }

        // The callback receives the post merged from postInfo. postInfoList is merged only for its
        // effect on postManager.
        val post = postManager.mergePost(data.postInfo)
        postManager.mergePosts(data.postInfoList)
        callback?.onResult(true, post, 0)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }
}
