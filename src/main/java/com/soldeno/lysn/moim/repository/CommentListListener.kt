/*
 * Turns the response to a comment-list request into a single CommentsCallback.onResult call
 * carrying a success flag, the comment list, page info and a code. A transport failure or a null
 * response reports code -1. A response without data shows an error toast and reports the server's
 * error code. When data is present, the cached moim for moimIdx first receives the member profiles
 * and drop-user info, then the comments are reported with code 0.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class CommentListListener(
    private val callback: PostRepository.CommentsCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?,
    private val moimIdx: Long,
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    /**
     * The first flag is false only here, for a request that never produced a response; every
     * response path passes true, even when it carries an error.
     */
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, null, -1)
            return
        }
        val data = response.data
        if (data == null) {
            // Code 2040008 also evicts postIdx from PostRepository before the toast is shown, so
            // later reads of the cache no longer find the post.
            if (response.errorCode == 2040008) {
                postManager.removePost(postIdx)
            }
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, null, null, response.errorCode)
            return
        }

        MoimRepository.getInstance().getMoimInfoById(moimIdx)?.apply {
            data.moimUserProfileList?.let { addMoimUserInfoList(it) }
            data.dropUserInfoList?.let {
                for (userInfo in it) {
                    // Only the first drop-user entry whose moimIdx matches this listener's moimIdx
                    // is added; the break skips any later matches.
                    if (this@CommentListListener.moimIdx == userInfo.moimIdx) {
                        addDropUserInfo(userInfo)
                        break
                    }
                }
            }
        }
        callback?.onResult(
            true, data.commentInfoList,
            data.pageInfo,
            0
        )
    }
}
