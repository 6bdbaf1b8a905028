/*
 * Loads the moim list. Each base info entry is cached and its moimIdx collected, then profiles and
 * drop entries are attached to the cached moims they name, and fanclub ids are gathered
 * separately. The caller gets both id lists and a code, which is 0 when data was present.
 */
package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

class MoimListLoadListener(
    private val callback: MoimRepository.MoimIdListCallback,
    private val context: Context,
    private val repository: MoimRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, null, -1)
    }

    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        if (response == null) {
            // A null response is reported as success with no lists and code -1, whereas a
            // transport failure reports false.
            callback.onResult(true, null, null, -1)
            return
        }
        val data = response.data
        if (data == null) {
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback.onResult(true, null, null, response.errorCode)
            return
        }

        val moimIdxList = ArrayList<Long>()
        // Caching runs before the profile and drop loops, which look moims up by id and skip any
        // id the repository returns nothing for.
        data.moimBaseInfoList?.forEach {
            moimIdxList.add(it.moimIdx)
            repository.cacheMoim(it)
        }
        data.moimUserProfileList?.forEach { profile ->
            repository.getMoimInfoById(profile.moimIdx)?.addMoimUserInfo(profile)
        }
        data.dropUserInfoList?.forEach { drop ->
            repository.getMoimInfoById(drop.moimIdx)?.addDropUserInfo(drop)
        }

        val fanclubIdxList = ArrayList<Long>()
        data.fanclubBaseInfoList?.forEach { fanclubIdxList.add(it.moimIdx) }
        callback.onResult(true, moimIdxList, fanclubIdxList, 0)
    }
}
