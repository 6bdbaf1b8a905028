package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * 목적(Objective)
 * - 모임 API 응답을 콜백 기반으로 전달하는 리스너 구현체다.
 *
 * 역할(Responsibilities)
 * - MoimAPIResponseData 응답 또는 실패를 callback으로 전달한다.
 *
 * 입력(Input)
 * - callback: MoimResponseCallback.
 *
 * 출력(Output)
 * - 성공/실패를 callback으로 전달한다.
 *
 * 주의사항(Notes)
 * - response는 null을 가질 수 있다.
 */
class MoimResponseListener internal constructor(
    private val callback: MoimRepository.MoimResponseCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    /**
     * The success flag depends only on the response being non-null. The errorCode inside it is
     * never checked, so a server error still reports true.
     */
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // 응답이 있으면 결과 콜백에 response를 그대로 전달한다.
        callback.onResult(response != null, response)
    }

    override fun onFailure(t: Throwable) {
        // 요청 실패는 실패로 처리한다.
        callback.onResult(false, null)
    }
}
