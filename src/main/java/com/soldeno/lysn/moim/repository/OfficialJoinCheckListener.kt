package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.OfficialJoinCheckAPIResponse

/**
 * 목적(Objective)
 * - 공식 모임 가입 여부 응답을 콜백으로 전달한다.
 *
 * 역할(Responsibilities)
 * - OfficialJoinCheckAPIResponse를 callback으로 전달한다.
 *
 * 입력(Input)
 * - callback: OfficialJoin 콜백.
 *
 * 출력(Output)
 * - 성공/실패 및 응답을 callback으로 전달한다.
 *
 * 주의사항(Notes)
 * - response는 null일 수 있다.
 */
class OfficialJoinCheckListener internal constructor(
    private val callback: MoimRepository.OfficialJoinCallback
) : IOnMoimBaseRequestListener<OfficialJoinCheckAPIResponse> {
    override fun onResponse(response: MoimBaseResponse<OfficialJoinCheckAPIResponse>?) {
        // Success means only that a response arrived. Its error code is left for the callback to
        // inspect.
        callback.onResult(response != null, response)
    }

    override fun onFailure(t: Throwable) {
        // A transport failure gives false with no response, the same result as a null response.
        callback.onResult(false, null)
    }
}
