/*
 * Handles the response to a request that sets an emotion on a post, keeping PostRepository's
 * cached post in step with the server. With data present, it stores the pick info list for postIdx
 * and merges member lists into the moim named by data.moimIdx. It then updates the matching
 * emotion entry and myEmotionInfo, and reports the data with code 0. Without data, it removes the
 * post on 2040008, shows a toast and reports the error code.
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
import com.soldeno.lysn.moim.domain.Post

internal class EmotionListener(
    private val callback: PostRepository.ResponseCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?,
    private val post: Post,
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }
        val data = response.data
        if (data == null) {
            if (response.errorCode == 2040008) {
                postManager.removePost(postIdx)
            }
            if (response.errorCode == 2030087
                || response.errorCode == 2070087
                || response.errorCode == 2070089
            ) {
                AppUtils.showToastMessage(
                    context,
                    context?.getString(R.string.moim_post_emotion_auth_error),
                    Toast.LENGTH_SHORT
                )
            } else ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, null, response.errorCode)
            return
        }
        // This assignment overwrites any earlier pick info stored for postIdx.
        postManager.pickInfosMap[postIdx] = data.pickInfoList

        // The moim is looked up by the id in the response, not a constructor argument. Inside
        // apply, moimIdx refers to the cached moim's own property, because this listener has no
        // field of that name.
        MoimRepository.getInstance().getMoimInfoById(data.moimIdx)?.apply {
            data.moimUserProfileList?.let { addMoimUserInfoList(it) }
            data.dropUserInfoList?.let {
                for (userInfo in it) {
                    if (moimIdx == userInfo.moimIdx) {
                        addDropUserInfo(userInfo)
                        break
                    }
                }
            }
        }

        // Only the first entry with the same emotionIdx receives putAll. myEmotionInfo is replaced
        // even if no entry matched, and nothing changes if the post is not cached.
        data.emotionInfo?.let {
            postManager.getPost(postIdx)?.apply {
                for (emotionInfo in this.emotionInfoList) {
                    if (it.emotionIdx == emotionInfo.emotionIdx) {
                        emotionInfo.putAll(it)
                        break
                    }
                }
                myEmotionInfo = it
            }
        }
        callback?.onResult(true, data, 0)
    }
}
