/*
 * Handles the reply to an album list request by merging any moim info, member profiles and drop
 * entry in it into the repository's cached moim, then passing the album items, page info and error
 * code to the PostCallback. A transport failure and a null reply both give the callback (true,
 * null, null, -1).
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class AlbumListResponseListener(private val callback: MoimRepository.PostCallback, private val repository: MoimRepository, private val moimIdx: Long): IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onFailure(t: Throwable) {
        callback.onResult(true, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(true, null, null, -1)
            return
        }

        response.data?.let {
            val data = it
            // When cacheMoim returns null, the moim already held under moimIdx is used, so the
            // profiles still attach to a known moim.
            val moimInfo =
                repository.cacheMoim(data.moimInfo)
                    ?: repository.getMoimInfoById(
                        moimIdx
                    )
            moimInfo?.addMoimUserInfoList(data.moimUserProfileList)
            moimInfo?.let { info ->
                // only the first drop entry of this moim is applied
                data.dropUserInfoList?.firstOrNull { info.moimIdx == it.moimIdx }?.let {
                    info.addDropUserInfo(it)
                }
            }
        }

        // This also runs when data is null, and the callback then gets null items and page info
        // with the server's error code.
        callback.onResult(true, response.data?.albumItemList?.toList(), response.data?.pageInfo, response.errorCode)
    }
}
