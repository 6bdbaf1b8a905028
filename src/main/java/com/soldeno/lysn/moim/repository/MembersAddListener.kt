/*
 * After members are added, merges the returned user profiles into the repository's cached info for
 * moimIdx and reports the response to the caller.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MembersAddListener(
    private val callback: MoimRepository.MoimResponseCallback,
    private val repository: MoimRepository,
    private val moimIdx: Long
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            callback.onResult(false, null)
            return
        }
        // The merge needs both a profile list and a cached moim; if either is missing it is
        // skipped, but success is still reported.
        response.data?.moimUserProfileList?.let { profiles ->
            repository.getMoimInfoById(moimIdx)?.addMoimUserInfoList(profiles)
        }
        callback.onResult(true, response)
    }
}
