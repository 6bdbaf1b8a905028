/*
 * Handles a single-post response for one group. It updates the cached members, merges the post
 * into the repository, stores its pick list keyed by postId and returns the merged post. All of
 * these cache updates finish before the callback fires.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MoimPostPickListener(
    private val callback: PostRepository.PostCallback?,
    private val postManager: PostRepository,
    private val postId: Long,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, -1)
            return
        }

        val responseData = response.data
        if (responseData == null) {
            // The post no longer exists on the server
            if (response.errorCode == 2040008) {
                postManager.removePost(postId)
            }
            // The server code is passed through, so the caller can tell a removed post from other
            // empty replies.
            callback?.onResult(true, null, response.errorCode)
            return
        }

        val moimInfo = MoimRepository.getInstance().getMoimInfoById(moimIdx)
        if (moimInfo != null) {

            responseData.moimUserProfileList?.run {
                moimInfo.addMoimUserInfoList(this)
            }

            responseData.dropUserInfoList?.let { droppedUserInfoList ->
                droppedUserInfoList.find { it.moimIdx == moimIdx }?.let { moimInfo.addDropUserInfo(it) }
            }
        }

        // If mergePost returns null, the join-check flag is not set and the callback receives a
        // null post with code 0.
        val post = postManager.mergePost(responseData.postInfo)
        post?.isFinishJoinCheck = responseData.finishJoinCheck

        val pickInfoList = responseData.pickInfoList
        // An absent or empty pick list removes the entry, so this path never stores an empty list
        // for a post id.
        if (pickInfoList == null || pickInfoList.isEmpty()) {
            postManager.pickInfosMap.remove(postId)
        } else {
            postManager.pickInfosMap.put(postId, pickInfoList)
        }

        callback?.onResult(true, post, 0)
    }

}
