/*
 * Handles a further page of moim posts. When the reply has data, it updates the moim's member and
 * drop-user info, merges the posts into postManager, and returns them with page info and code 0.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.repository.PostRepository.PostsCallback
import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MoimPostPageListener(
    private val callback: PostsCallback?,
    private val context: Context?,
    private val moimId: Long,
    private val postManager: PostRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback?.onResult(true, null, null, -1)
            return
        }
        val data = response.data
        // A reply without data and a merge that returns null both fall through to the error toast
        // and the server's code. A reply that carries data can therefore still be reported as an
        // error.
        if (data != null) {
            MoimRepository.getInstance().getMoimInfoById(moimId)?.let { moimInfo ->
                moimInfo.addMoimUserInfoList(data.moimUserProfileList)
                data.dropUserInfoList
                    ?.firstOrNull { moimInfo.moimIdx == it.moimIdx }
                    ?.let { dropUserInfo ->
                        moimInfo.addDropUserInfo(dropUserInfo)
                    }
            }

            val list = postManager.mergePosts(data.postInfoList)
            if (list != null) {
                callback?.onResult(true, list, data.pageInfo, 0)
                return
            }
        }

        // A null reply never reaches this point. It reports -1 without a toast.
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        callback?.onResult(true, null, null, response.errorCode)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, null, -1)
    }
}
