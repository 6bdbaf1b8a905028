/*
 * Handles a post response for a known moimIdx and reports the full response data through
 * ResponseCallback, rather than only the post. The errorCodes list names codes whose toast should
 * be suppressed; those codes are still reported. On success, the moim's member lists are refreshed
 * before the post info is merged into PostRepository.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class PostListener(
    private val callback: PostRepository.ResponseCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val errorCodes: List<Int>?,
    private val context: Context?,
    private val moimIdx: Long,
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
            // Example: with errorCodes = [2040008], that code removes the post silently and
            // reports (true, null, 2040008). With a null list, every code shows a toast.
            if (errorCodes == null || !errorCodes.contains(response.errorCode)) {
                ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            }
            callback?.onResult(true, null, response.errorCode)
            return
        }
        MoimRepository.getInstance().getMoimInfoById(moimIdx)?.apply {
            data.moimUserProfileList?.let { addMoimUserInfoList(it) }
            data.dropUserInfoList?.let {
                for (userInfo in it) {
                    if (this@PostListener.moimIdx == userInfo.moimIdx) {
                        addDropUserInfo(userInfo)
                        break
                    }
                }
            }
        }
        // The merge result is discarded, so the callback gets response.data whether or not
        // mergePost produced a post.
        postManager.mergePost(data.postInfo)
        callback?.onResult(true, response.data, 0)
    }
}
