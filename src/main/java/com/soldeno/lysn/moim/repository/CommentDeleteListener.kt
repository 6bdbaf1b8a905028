/*
 * Turns the reply to a comment delete request into a success flag and a result code for a
 * PostRepository.ResultCallback. The flag is false only on transport failure. Any reply, even a
 * null one, reports true: -1 for null, 0 when a positive commentIdx comes back, and otherwise the
 * server error code after an error toast.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class CommentDeleteListener(
    private val callback: PostRepository.ResultCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, -1)
            return
        }
        val body = response.data
        if ((body?.commentIdx ?: 0L) > 0L) {
            callback?.onResult(true, 0)
            return
        }

        // Code 2040008 also drops the post from the repository cache before the toast is shown.
        if (response.errorCode == 2040008) {
            postManager.removePost(postIdx)
        }

        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        callback?.onResult(true, response.errorCode)
    }
}
