package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * 목적(Objective)
 * - 응답에 포함된 모임 멤버 프로필을 캐시에 반영한다.
 *
 * 역할(Responsibilities)
 * - MoimUserProfile을 MoimInfo 캐시에 추가한다.
 * - 에러 토스트 표시 후 콜백 전달.
 *
 * 입력(Input)
 * - callback: 단일 응답 콜백.
 * - context: 토스트 표시 컨텍스트.
 * - manager: MoimRepository 참조.
 *
 * 출력(Output)
 * - MoimInfo에 멤버 프로필이 반영된다.
 *
 * 주의사항(Notes)
 * - response/data null 가능.
 */
class MoimUserProfileListener3 internal constructor(
    private val callback: MoimRepository.MoimResponseCallback,
    private val context: Context?,
    private val manager: MoimRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // 응답이 없으면 실패 처리한다.
        if (response == null) {
            // A null response reports false here, unlike the other moim-info listeners.
            callback.onResult(false, null)
            return
        }
        val data = response.data
        // Missing data changes no cache entries, yet still reports true below.
        if (data != null) {
            val moimUserProfileList = data.moimUserProfileList
            if (moimUserProfileList != null) {
                for (moimUserProfile in moimUserProfileList) {
                    // Profiles for moims absent from the cache are silently skipped.
                    val cachedInfo = manager.getMoimInfoById(moimUserProfile.moimIdx) ?: continue
                    cachedInfo.addMoimUserInfo(moimUserProfile)
                }
            }
        }
        // The toast is attempted for every non-null response, including ones that carried data.
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        // True whenever a response exists, regardless of errorCode or missing data.
        callback.onResult(true, response)
    }

    override fun onFailure(t: Throwable) {
        callback.onResult(false, null)
    }
}
