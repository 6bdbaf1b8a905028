/*
 * Turns the reply to a comment write request into a ResponseCallback result and applies its side
 * effects to the shared repositories. A reply without data is an error: the post may be dropped, a
 * toast is chosen by error code, and the code is passed on with null data. A reply with data first
 * merges the returned user profiles and drop-user entry into the cached moim info. It then updates
 * the cached post and hands the data and the server error code to the callback.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import android.widget.Toast
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Listener for comment API responses.
 *
 * Handles updating moim user profiles, the drop user list and the post's comment count
 * as well as showing error toasts.
 */
internal class CommentWriteListener2(
    private val callback: PostRepository.ResponseCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // A null reply still reports true for a completed request, with -1 as the code.
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }
        val data: MoimAPIResponseData? = response.data
        if (data == null) {
            if (response.errorCode == 2040008) {
                postManager.removePost(postIdx)
            }

            // The three listed codes share one permission-change toast and 2070100 has its own.
            // Every other code goes to the generic ErrorCode toast with the server detail.
            when (response.errorCode) {
                2030087, 2070087, 2070089 ->
                    AppUtils.showToastMessage(context, context?.getString(R.string.moim_menu_auth_changed_posting_error), Toast.LENGTH_SHORT)

                2070100 ->
                    AppUtils.showToastMessage(context, context?.getString(R.string.toast_msg_disable_write_comment), Toast.LENGTH_SHORT)

                else ->
                    ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            }

            callback?.onResult(true, null, response.errorCode)
            return
        }

        // The moim is looked up by the reply's moimIdx. If it is not cached, profiles and drop
        // info are skipped, and only the first drop entry with a matching moimIdx is added.
        MoimRepository.getInstance().getMoimInfoById(data.moimIdx)?.let { info ->
            data.moimUserProfileList?.let { info.addMoimUserInfoList(it) }
            data.dropUserInfoList?.firstOrNull { drop -> info.moimIdx == drop.moimIdx }?.let { info.addDropUserInfo(it) }
        }

        // 댓글 수 업데이트
        if (data.commentIdx > 0) {
            postManager.getPost(postIdx)?.let { currentPost ->
                currentPost.commentCount = currentPost.commentCount - 1
            }
        }

        callback?.onResult(true, response.data, response.errorCode)
    }
}
