/*
 * Handles an alarm list response by caching each returned moim and attaching member profiles and
 * drop entries to moims the repository can find. It then passes the alarms and page info to the
 * callback, along with a success flag and an error code.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

internal class AlarmListListener(private val callback: MoimRepository.AlarmCallback, private val repository: MoimRepository) : IOnMoimBaseRequestListener<MoimAPIResponseData> {

    override fun onResponse(moimResponse: MoimBaseResponse<MoimAPIResponseData>?) {
        if (moimResponse == null) {
            callback.onResult(true, null, null, -1)
            return
        }
        val resAPIResponseData = moimResponse.data
        if (resAPIResponseData == null) {
            // A response without data reports failure with the server's error code and leaves the
            // repository untouched.
            callback.onResult(false, null, null, moimResponse.errorCode)
            return
        }

        // Member profiles and drop entries are only applied when a moim list came along
        resAPIResponseData.moimInfoList?.let { moimInfoList ->
            moimInfoList.forEach {
                repository.cacheMoim(it)
            }
            resAPIResponseData.moimUserProfileList?.let { moimUserProfileList ->
                moimUserProfileList.forEach {
                    // Profiles whose moim the repository cannot find are skipped silently; drop
                    // entries below work the same way.
                    repository.getMoimInfoById(it.moimIdx)?.addMoimUserInfo(it)
                }
            }
            resAPIResponseData.dropUserInfoList?.let { dropUserInfoList ->
                dropUserInfoList.forEach {
                    repository.getMoimInfoById(it.moimIdx)?.addDropUserInfo(it)
                }
            }
        }
        // The alarm list is copied with toList, and the code passed is always 0 whatever the
        // response's errorCode was.
        callback.onResult(true, resAPIResponseData.alarmInfoList?.toList(), resAPIResponseData.pageInfo, 0)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null, null, -1)
    }
}
