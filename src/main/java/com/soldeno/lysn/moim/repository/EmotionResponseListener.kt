/*
 * Handles the reply to adding an emotion to a post. On success it stores the reply's pick info
 * under postId and merges member profiles and the matching drop-user entry into the moim's info.
 * It then records the new emotion on the cached post. On a reply without data it may remove the
 * post and shows a toast. The callback gets true, the data and 0 on success; true, null and the
 * server code on error; and false with -1 when the call fails.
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

class EmotionResponseListener(
    private val callback: ResponseCallback?,
    private val postManager: PostRepository,
    private val postId: Long,
    private val context: Context?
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
            when (response.errorCode) {
                2030087, 2070087, 2070089 ->
                    AppUtils.showToastMessage(context, context?.getString(R.string.moim_post_emotion_auth_error), Toast.LENGTH_SHORT)
                else -> {
                    ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
                }
            }
            callback?.onResult(true, null, response.errorCode)
            return
        }
        val pickInfosMap = postManager.pickInfosMap
        // Any earlier entry for this postId in pickInfosMap is replaced.
        pickInfosMap.put(postId, data.pickInfoList)
        MoimRepository.getInstance().getMoimInfoById(data.moimIdx)?.let { moimInfo ->
            data.moimUserProfileList?.also { moimInfo.addMoimUserInfoList(it) }
            // Only the first drop-user entry whose moimIdx equals the moim's own moimIdx is added.
            // Any later matches are ignored.
            data.dropUserInfoList
                ?.firstOrNull { moimInfo.moimIdx == it.moimIdx }
                ?.let { moimInfo.addDropUserInfo(it) }
        }
        data.emotionInfo?.also { newEmotion ->
            postManager.getPost(postId)?.let { post ->
                post.myEmotionInfo = newEmotion
                // The emotion is appended and the count raised together, and nothing is removed. A
                // post not held by postManager is left unchanged.
                post.emotionInfoList.add(newEmotion)
                post.emotionCount += 1
            }
        }
        callback?.onResult(true, data, 0)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }
}
