package com.soldeno.lysn.moim.repository

import android.content.Context
import com.soldeno.lysn.data.model.api.IOnMoimBaseRequestListener
import com.soldeno.lysn.data.model.api.MoimBaseResponse
import com.soldeno.lysn.domains.ErrorCode
import com.soldeno.lysn.moim.domain.MoimAlbum

/**
 * 목적(Objective)
 * - 앨범 응답에 에러 토스트를 포함해 콜백으로 전달한다.
 *
 * 역할(Responsibilities)
 * - 응답 에러코드를 토스트로 표시한다.
 * - callback으로 응답/에러코드를 전달한다.
 *
 * 입력(Input)
 * - callback: 앨범 콜백.
 * - context: 토스트 표시 컨텍스트.
 *
 * 출력(Output)
 * - onResponse/onFailure 결과를 callback으로 전달한다.
 *
 * 주의사항(Notes)
 * - response/data는 널러블로 처리된다.
 */
class MoimAlbumToastListener internal constructor(
    private val callback: MoimRepository.AlbumCallback,
    private val context: Context
) : IOnMoimBaseRequestListener<MoimAlbum> {
    override fun onResponse(response: MoimBaseResponse<MoimAlbum>?) {
        // 응답 자체가 없으면 실패로 간주한다.
        if (response == null) {
            callback.onResult(null, -1)
            return
        }
        // 에러코드 토스트를 먼저 표시한다.
        ErrorCode.onShowErrorToast(context, response.errorCode, response.detail)
        // The toast is attempted for every non-null response, whatever its errorCode. The callback
        // runs only after it.
        callback.onResult(response.data, response.errorCode)
    }

    override fun onFailure(t: Throwable) {
        // No toast on transport failure. The -1 is the same as for a null response.
        callback.onResult(null, -1)
    }
}
