/*
 * Turns the response to a request that returns one comment into CommentCallback.onResult with a
 * success flag, the comment and a code. Whenever data is present, member profiles and drop-user
 * info are merged into the cached moim for moimIdx. A comment in the data is reported with code 0.
 * Otherwise the error code decides which toast to show before it is passed on.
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

internal class CommentListener(
    private val callback: PostRepository.CommentCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?,
    private val moimIdx: Long,
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }

        // This merge runs before the commentInfo check, so a response that carries data but no
        // comment still refreshes the moim's member lists.
        response.data?.let { data ->
            MoimRepository.getInstance().getMoimInfoById(moimIdx)?.apply {
                data.moimUserProfileList?.let { addMoimUserInfoList(it) }
                data.dropUserInfoList?.let {
                    for (userInfo in it) {
                        if (this@CommentListener.moimIdx == userInfo.moimIdx) {
                            addDropUserInfo(userInfo)
                            break
                        }
                    }
                }
            }
        }

        if (response.data != null && response.data!!.commentInfo != null) {
            callback?.onResult(
                true,
                response.data!!.commentInfo,
                0
            )
            return
        }

        // For 2040008 the post is evicted, and the toast chain below still runs, ending in
        // ErrorCode.onShowErrorToast.
        if (response.errorCode == 2040008) {
            postManager.removePost(postIdx)
        }

        // These three codes show one fixed string resource instead of the server-driven toast, and
        // 2070100 shows another. Every other code goes to ErrorCode.onShowErrorToast, including a
        // data-bearing response that has no comment.
        if (response.errorCode == 2030087 ||
            response.errorCode == 2070087 ||
            response.errorCode == 2070089
        ) {
            AppUtils.showToastMessage(
                context,
                context?.getString(R.string.moim_menu_auth_changed_posting_error),
                Toast.LENGTH_SHORT
            )
        } else if (response.errorCode == 2070100) {
            AppUtils.showToastMessage(
                context,
                context?.getString(R.string.toast_msg_disable_write_comment),
                Toast.LENGTH_SHORT
            )
        } else ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        // This line is reached both for real errors and for data without commentInfo; in each case
        // the server's errorCode is passed through unchanged.
        callback?.onResult(true, null, response.errorCode)
    }
}
