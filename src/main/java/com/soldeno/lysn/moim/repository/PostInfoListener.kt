/*
 * Turns a single-post response into PostCallback.onResult(flag, post, code). A transport failure
 * gives (false, null, -1) and a null response gives (true, null, -1). A response without data
 * gives a toast plus (true, null, errorCode).
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * Handles a single-post fetch by merging the result into PostRepository and refreshing member lists
 * of the post's moim.
 */
internal class PostInfoListener(
    private val callback: PostRepository.PostCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?,
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(
        response: MoimBaseResponse<MoimAPIResponseData>?,
    ) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }
        val data = response.data
        if (data == null) {
            if (response.errorCode == 2040008) {
                postManager.removePost(postIdx)
            }
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, null, response.errorCode)
            return
        }
        // The callback receives the post returned by mergePost, not the raw postInfo. That post's
        // moimIdx chooses which cached moim receives the member lists.
        val resultPost = postManager.mergePost(data.postInfo)
        // If mergePost yields null, the member-list update is skipped, but the callback still
        // reports code 0 with a null post.
        if (resultPost != null) {
            MoimRepository.getInstance().getMoimInfoById(resultPost.moimIdx)?.apply {
                data.moimUserProfileList?.let { addMoimUserInfoList(it) }
                data.dropUserInfoList?.let {
                    for (userInfo in it) {
                        // Here moimIdx resolves to the cached moim's own property, because the
                        // listener has no field of that name.
                        if (moimIdx == userInfo.moimIdx) {
                            addDropUserInfo(userInfo)
                            break
                        }
                    }
                }
            }
        }
        callback?.onResult(true, resultPost, 0)
    }
}
