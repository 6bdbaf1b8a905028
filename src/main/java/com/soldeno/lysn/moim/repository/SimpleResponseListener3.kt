package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAPIResponseData

/**
 * 목적(Objective)
 * - 단순 응답 콜백을 전달하는 공통 리스너다.
 *
 * 역할(Responsibilities)
 * - MoimAPIResponseData 응답을 콜백으로 전달한다.
 *
 * 입력(Input)
 * - callback: 단일 응답 콜백.
 *
 * 출력(Output)
 * - 성공/실패를 콜백에 전달한다.
 *
 * 주의사항(Notes)
 * - response는 null일 수 있다.
 */
class SimpleResponseListener3 internal constructor(
    private val callback: MoimRepository.MoimResponseCallback
) : IOnMoimBaseRequestListener<MoimAPIResponseData> {
    /**
     * The errorCode is not inspected. Any non-null response counts as success.
     */
    override fun onResponse(response: MoimBaseResponse<MoimAPIResponseData>?) {
        // 응답이 없으면 실패로 처리한다.
        if (response == null) {
            callback.onResult(false, null)
        } else {
            callback.onResult(true, response)
        }
    }

    override fun onFailure(t: Throwable) {
        // A transport failure and a null response produce the same false/null result.
        callback.onResult(false, null)
    }
}
