/*
 * Applies the reply to an attachment delete request to the cached post and reports postIdx,
 * attachKey and a code to an AttachmentCallback. Success needs data with a positive postIdx and a
 * non-null attachKey. Anything else is handled as an error, with a toast and the server error
 * code.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData
import com.soldeno.lysn.moim.domain.PostItem

internal class PostAttachDeleteListener(
    private val callback: PostRepository.AttachmentCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, -1, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, -1, null, -1)
            return
        }
        val data = response.data
        // On success, the item whose attachKey matches is dropped from the cached post found by
        // the reply's postIdx. For example, three items with one match leave two, and the post is
        // merged back. A single matching item leaves an empty list, and removePost is called with
        // the listener's postIdx. If the post or its item list is not cached, nothing changes but
        // success is still reported.
        if (data != null && data.postIdx > 0 && data.attachKey != null) {
            postManager.getPost(data.postIdx)?.let { post ->
                post.postItemList?.let { itemList ->
                    var target: PostItem? = null
                    for (item in post.postItemList) {
                        if (item != null && item.attachKey != null && item.attachKey == data.attachKey) {
                            target = item
                            break
                        }
                    }
                    // Removal waits until the loop has ended, so the list is not changed while it
                    // is being iterated.
                    if (target != null) {
                        itemList.remove(target)
                    }
                    if (itemList.isNotEmpty()) {
                        post.postItemList = itemList
                        postManager.mergePost(post)
                    } else {
                        postManager.removePost(postIdx)
                    }
                }
            }
            callback?.onResult(true, data.postIdx, data.attachKey, 0)
            return
        }

        if (response.errorCode == 2040008) {
            postManager.removePost(postIdx)
        }

        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        callback?.onResult(true, -1, null, response.errorCode)
    }
}
