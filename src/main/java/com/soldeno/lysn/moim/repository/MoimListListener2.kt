package com.soldeno.lysn.moim.repository

import android.content.Context
import android.content.Intent
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.fcm.AnalyticsEvents.logFanclub
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * 목적(Objective)
 * - 내 모임 목록 API 응답을 처리하고 로컬 캐시를 갱신한다.
 *
 * 역할(Responsibilities)
 * - 모임 리스트 캐시를 갱신하고 저장한다.
 * - 탈퇴 요청 목록/프로필/드롭 정보/초대 모임 정보 반영.
 * - 콜백과 인텐트를 전파.
 *
 * 입력(Input)
 * - callback: MoimInfoListCallback.
 * - context: 토스트/저장/브로드캐스트용 컨텍스트.
 * - manager: MoimRepository 참조.
 *
 * 출력(Output)
 * - MoimRepository 캐시가 갱신.
 * - callback으로 결과 전달.
 *
 * 외부 연동(Integration)
 * - 내 모임 목록 브로드캐스트 인텐트.
 *
 * 주의사항(Notes)
 * - 실패 시에도 callback을 호출한다.
 */
class MoimListListener2 internal constructor(
    private val callback: MoimRepository.MoimInfoListCallback?,
    private val context: Context?,
    private val manager: MoimRepository
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // 응답 자체가 없으면 목록 갱신 실패로 간주한다.
        if (response == null) {
            // The flag is true with code -1. Only onFailure reports false.
            callback?.onResult(true, null, null, null, -1)
            return
        }
        val data = response.data
        if (data == null) {
            // 에러 토스트를 표시하고 콜백으로 전달한다.
            ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
            callback?.onResult(true, null, null, null, response.errorCode)
            return
        }
        var isFanClub = false
        val moimIdxList: MutableList<Long> = ArrayList()
        val moimBaseInfoList = data.moimBaseInfoList
        // When the list is absent, the manager's index list and saved infos stay as they were.
        if (moimBaseInfoList != null) {
            // 최신 모임 목록을 기반으로 매니저 캐시/순서를 재구성한다.
            manager.getMoimIdxList().clear()

            for (moimBaseInfo in moimBaseInfoList) {
                val moimIdx = moimBaseInfo.moimIdx
                moimIdxList.add(moimIdx)
                manager.cacheMoim(moimBaseInfo)
                // The contains check drops duplicate indices from the manager list. The
                // moimIdxList returned to the callback keeps them, so [3, 3, 5] becomes [3, 5] in
                // the manager.
                if (!manager.getMoimIdxList().contains(moimIdx)) {
                    manager.getMoimIdxList().add(moimIdx)
                }
                // True if any moim in the list is a fan club.
                if (moimBaseInfo.isFanClub) {
                    isFanClub = true
                }
            }
            // 받은 모임 목록을 저장한다.
            manager.saveMoimInfos(context, moimBaseInfoList)
        }
        val leaveRequestMoimIdxList = data.leaveRequestMoimIdxList
        if (leaveRequestMoimIdxList != null) {
            // 탈퇴 요청 목록은 별도 캐시에 저장한다.
            manager.getCachedIdxList().clear()
            manager.getCachedIdxList().addAll(leaveRequestMoimIdxList)
        }
        val moimUserProfileList = data.moimUserProfileList
        if (moimUserProfileList != null) {
            // 모임별 멤버 프로필을 각 캐시 객체에 연결한다.
            for (moimUserProfile in moimUserProfileList) {
                // Profiles for moims not yet cached are skipped. Base infos are therefore cached
                // first.
                val cachedInfo = manager.getMoimInfoById(moimUserProfile.moimIdx) ?: continue
                cachedInfo.addMoimUserInfo(moimUserProfile)
            }
        }
        val dropUserInfoList = data.dropUserInfoList
        if (dropUserInfoList != null) {
            // 드롭 유저 정보는 해당 모임 캐시에 부착한다.
            for (dropUserInfo in dropUserInfoList) {
                val cachedInfo = manager.getMoimInfoById(dropUserInfo.moimIdx) ?: continue
                cachedInfo.addDropUserInfo(dropUserInfo)
            }
        }
        // The invite moim is cached after the profile and drop loops, so its entries there attach
        // only if it was already cached.
        val moimInfo = data.inviteMoimBaseInfo?.let { manager.cacheMoim(it) }
        // The analytics event fires only on the first response that reaches this point. If that
        // response had no base list, it logs false.
        if (!manager.ready) {
            // 최초 한 번만 준비 상태로 전환하고 팬클럽 가입 여부를 기록한다.
            manager.ready = true
            logFanclub(isFanClub)
        }
        // 목록 갱신 완료를 브로드캐스트한다.
        context?.sendBroadcast(Intent("com.tordanex.bubble.playm.moim.manager.action.my.list"))
        callback?.onResult(true, moimIdxList, moimInfo, data.inviteMoimIdxList, 0)
    }

    override fun onFailure(t: Throwable) {
        callback?.onResult(false, null, null, null, -1)
    }
}
