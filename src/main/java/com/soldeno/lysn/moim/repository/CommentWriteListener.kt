/*
 * Handles the server reply to writing a comment on a post. A reply with comment info adds one to
 * the cached post's comment count. Known error codes show their own toast, and other codes go to
 * the generic error toast. Each path ends in one onResult call on the callback, with false as the
 * first argument only when onFailure runs.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.repository.PostRepository.ResponseCallback
import android.content.Context
import android.widget.Toast
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class CommentWriteListener(
    private val callback: ResponseCallback?,
    private val postManager: PostRepository,
    private val postId: Long,
    private val context: Context?
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // A null reply still counts as a completed call, so callers see true, null and -1.
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }
        val data = response.data
        if (data == null || data.commentInfo == null) {
            // For code 2040008 the post is also removed from postManager by postId, before the
            // toast is shown.
            if (response.errorCode == 2040008)
                postManager.removePost(postId)
            when (response.errorCode) {
                2030087, 2070087, 2070089 ->
                    AppUtils.showToastMessage(context, context?.getString(R.string.moim_menu_auth_changed_posting_error), Toast.LENGTH_SHORT)
                2070100 ->
                    AppUtils.showToastMessage(context, context?.getString(R.string.toast_msg_disable_write_comment), Toast.LENGTH_SHORT)
                else -> {
                    ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                }
            }
            callback?.onResult(true, null, response.errorCode)
            return
        }
        // Only a post that postManager holds is updated. If postId is not held, the count stays as
        // it was and the callback still reports success with code 0.
        val post = postManager.getPost(postId)
        if (post != null) {
            post.commentCount = post.commentCount + 1L
        }
        callback?.onResult(true, response.data, 0)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }
}
