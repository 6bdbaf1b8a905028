package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.moim.domain.MoimAlbum

/**
 * 목적(Objective)
 * - 앨범 API 응답을 콜백 기반으로 전달하는 리스너 구현체다.
 *
 * 역할(Responsibilities)
 * - MoimAlbum 응답을 콜백으로 변환한다.
 * - 네트워크 실패/응답 null 처리 규칙을 구현한다.
 *
 * 입력(Input)
 * - callback: 앨범 콜백.
 *
 * 출력(Output)
 * - onResponse/onFailure 결과를 callback으로 전달한다.
 *
 * 주의사항(Notes)
 * - 응답/본문이 null일 수 있어 콜백의 데이터를 널러블로 처리한다.
 */
class MoimAlbumListener internal constructor(
    private val callback: MoimRepository.AlbumCallback
) : IOnMoimBaseRequestListener<MoimAlbum> {
    override fun onResponse(response: MoimBaseResponse<MoimAlbum>?) {
        // 응답 자체가 없으면 실패로 간주한다.
        if (response == null) {
            callback.onResult(null, -1)
            return
        }
        // The data can be null while the errorCode carries the server's result. Callers must check
        // the code, not just the data.
        callback.onResult(response.data, response.errorCode)
    }

    override fun onFailure(t: Throwable) {
        // Uses the same -1 as a null response, so callers cannot tell the two cases apart.
        callback.onResult(null, -1)
    }
}
