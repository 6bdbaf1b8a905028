package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.DropUserInfo
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * 목적(Objective)
 * - 모임 API 응답을 처리하고 로컬 캐시를 정리한다.
 *
 * 역할(Responsibilities)
 * - 두 값이 같으면 모임 목록/데이터/메뉴 캐시에서 해당 모임을 정리한다.
 * - 응답의 드롭 유저 정보를 모임 캐시에 반영한다.
 * - 콜백으로 결과를 전달한다.
 *
 * 입력(Input)
 * - moimIdx, expectedValue/actualValue, manager, context.
 *
 * 출력(Output)
 * - 성공/실패 콜백과 MoimInfo 캐시가 갱신된다.
 */
class MoimLeaveListener internal constructor(
    private val callback: MoimRepository.MoimInfoCallback?,
    private val expectedValue: String,
    private val actualValue: String,
    private val manager: MoimRepository,
    private val moimIdx: Long,
    private val context: Context
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // 응답 자체가 없으면 실패로 본다.
        if (response == null) {
            // The success flag is true even here. Failure is signalled only by the -1 code.
            callback?.onResult(true, null, -1)
            return
        }
        val data = response.data
        if (data == null) {
            // Missing data skips all local cleanup and returns the server's errorCode.
            callback?.onResult(true, null, response.errorCode)
            return
        }
        if (expectedValue == actualValue) {
            // 두 값이 같을 때만 로컬 데이터를 정리한다.
            manager.getMoimIdxList().remove(moimIdx)
            // Runs only when expectedValue equals actualValue. Calendar data, moim data and both
            // menu maps are cleared, all keyed by moimIdx.
            manager.deleteMoimCalendarData(context, moimIdx)
            manager.deleteMoimData(context, moimIdx)
            manager.getMenuIdxMap().remove(moimIdx.toString())
            manager.getFavoriteMenuIdxMap().remove(moimIdx.toString())
        }
        // Caching runs after the cleanup above, so a moim just removed can be cached again from
        // the response.
        val moimInfo = manager.cacheMoim(data.moimInfo)
        val dropUserInfoList = data.dropUserInfoList
        if (moimInfo != null && dropUserInfoList != null) {
            var dropUserInfo: DropUserInfo? = null
            for (info in dropUserInfoList) {
                // Matching uses the constructor's moimIdx. Only the first matching drop entry is
                // attached.
                if (moimIdx == info.moimIdx) {
                    dropUserInfo = info
                    break
                }
            }
            if (dropUserInfo != null) {
                moimInfo.addDropUserInfo(dropUserInfo)
            }
        }
        // The callback receives null instead of the cached moimInfo. Code 0 marks success.
        callback?.onResult(true, null, 0)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, -1)
    }
}
