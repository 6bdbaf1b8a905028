/*
 * Maps the outcome of a delete request onto ResultCallback.onResult(flag, code). Success requires
 * the returned postIdx to be positive and equal to the requested one; only then is code 0
 * reported. Every other response shows a toast and reports its error code with a true flag.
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

/**
 * Handles a post deletion and removes the post from PostRepository on success.
 */
internal class DeleteListener(
    private val callback: PostRepository.ResultCallback?,
    private val postManager: PostRepository,
    private val postIdx: Long,
    private val context: Context?,
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // Unlike the other response listeners here, a null response reports false, exactly as a
        // transport failure does.
        if (response == null) {
            callback?.onResult(false, -1)
            return
        }
        // Example: if 42 is requested and the response postIdx is 42, the post is removed and
        // (true, 0) is reported. A response postIdx of 0 or 41 falls through to the error
        // handling, even if no error code was set.
        if (response.data?.postIdx != null
            && response.data!!.postIdx > 0
            && response.data!!.postIdx == postIdx
        ) {
            postManager.removePost(postIdx)
            callback?.onResult(true, 0)
            return
        }
        if (response.errorCode == 2040008) {
            postManager.removePost(postIdx)
        }
        if (response.errorCode == 2030087
            || response.errorCode == 2070087
            || response.errorCode == 2070089
        ) {
            // The custom toast is skipped entirely when context is null, while the else branch
            // passes the possibly null context on.
            if (context != null) AppUtils.showToastMessage(
                context,
                context.getString(R.string.moim_menu_auth_changed_delete_error),
                Toast.LENGTH_SHORT
            )
        } else ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        callback?.onResult(true, response.errorCode)
    }
}
