/*
 * Handles a page of posts for one moim. It merges the returned posts into postManager and updates
 * the moim's member and drop-user info. For a first-page request it also stores a new-post marker
 * time. The callback gets the merged list and page info with code 0, or null values with the
 * server code or -1.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.repository.PostRepository.PostsCallback
import android.content.Context
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.Post

class MoimPostListListener(
    private val callback: PostsCallback?,
    private val removeExisting: Boolean,
    private val postManager: PostRepository,
    private val moimId: Long,
    private val idx: Long,
    private val markerIdx: Long,
    private val context: Context?
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, null, -1)
            return
        }
        val data = response.data
        if (data == null) {
            callback?.onResult(true, null, null, response.errorCode)
            return
        }
        // When removeExisting is set, this moim's entry in moimPostIdxs is cleared before the new
        // posts are merged.
        if (removeExisting) {
            postManager.moimPostIdxs.remove(moimId)
        }
        val postList: List<Post>? = postManager.mergePosts(data.postInfoList)
        val pageInfo = data.pageInfo

        MoimRepository.getInstance().getMoimInfoById(moimId)?.let { moimInfo ->
            moimInfo.addMoimUserInfoList(data.moimUserProfileList)
            data.dropUserInfoList
                ?.firstOrNull { moimInfo.moimIdx == it.moimIdx }
                ?.let { dropUserInfo ->
                    moimInfo.addDropUserInfo(dropUserInfo)
                }
        }

        // The marker is saved only for a first-page request (idx is -1) with a positive markerIdx
        // and a non-empty list, and postList[0].created is used as the time. For example, idx -1
        // and markerIdx 3 store list item 0's created value for marker 3.
        if (postList != null && postList.isNotEmpty() && idx == -1L && markerIdx > 0) {
            val latestPostCreatedAt = postList[0].created
            // A null or empty created value leaves the stored marker as it was.
            if (!latestPostCreatedAt.isNullOrEmpty()) {
                AppPreferences.getInstance().setMoimMenuNewMarker(context, moimId, markerIdx, latestPostCreatedAt)
            }
        }

        callback?.onResult(true, postList, pageInfo, 0)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, null, -1)
    }
}
