/*
 * Handles the reply to a post emotion request and reports it to a ResponseCallback. An error reply
 * without data may drop the post, then shows an emotion-permission toast for three codes or the
 * generic error toast otherwise, and passes on the error code. A reply with data stores its pick
 * info list in the repository's pickInfosMap and merges member profiles and drop info into the
 * cached moim. It then removes the returned emotion from the post and reports 0.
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

/**
 * Listener for post emotion request responses.
 */
internal class PostEmotionListener(
    private val callback: PostRepository.ResponseCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?,
    private val post: Post
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }
        val data: MoimAPIResponseData? = response.data
        if (data == null) {
            if (response.errorCode == 2040008) {
                postManager.removePost(postIdx)
            }
            when (response.errorCode) {
                2030087, 2070087, 2070089 ->
                    AppUtils.showToastMessage(context, context?.getString(R.string.moim_post_emotion_auth_error), Toast.LENGTH_SHORT)
                else ->
                    ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            }
            callback?.onResult(true, null, response.errorCode)
            return
        }
        // The list is stored under the listener's postIdx and replaces any earlier list for that
        // key.
        postManager.pickInfosMap.put(postIdx, data.pickInfoList)
        MoimRepository.getInstance().getMoimInfoById(data.moimIdx)?.let { info ->
            data.moimUserProfileList?.let { info.addMoimUserInfoList(it) }
            data.dropUserInfoList?.firstOrNull { drop -> info.moimIdx == drop.moimIdx }?.let { info.addDropUserInfo(it) }
        }
        val emotionIdx: String? = data.emotionIdx
        // List and count edits go to the Post given at construction, while myEmotionInfo is
        // cleared on the repository's cached post. None of this happens unless getPost finds that
        // cached post. For example, with emotionCount 5 and a matching emotionIdx, one entry is
        // removed and the count becomes 4.
        if (emotionIdx != null) {
            postManager.getPost(postIdx)?.let { currentPost ->
                for (emotionInfo in post.emotionInfoList) {
                    if (emotionIdx == emotionInfo.emotionIdx) {
                        post.emotionInfoList.remove(emotionInfo)
                        post.emotionCount = post.emotionCount - 1
                        // Leaving the loop right after the removal stops it from iterating further
                        // over the changed list.
                        break
                    }
                }
                currentPost.myEmotionInfo = null
            }
        }
        callback?.onResult(true, data, 0)
    }
}
