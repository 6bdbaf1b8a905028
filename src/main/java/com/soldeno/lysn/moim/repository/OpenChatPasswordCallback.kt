/*
 * Forwards the open chat password response to the listener without touching local state; success
 * means the body arrived and its ret is true.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatPassword
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 오픈채팅 비밀번호 조회 응답 콜백.
 */
internal class OpenChatPasswordCallback(
    private val listener: IOnRequestListener<ResponseGetOpenChatPassword>,
) : Callback<ResponseGetOpenChatPassword> {
    override fun onFailure(call: Call<ResponseGetOpenChatPassword>, t: Throwable) {
        logApiFailure(call,t)
        // A transport failure reports false with no body, after it is logged.
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetOpenChatPassword>,
        response: Response<ResponseGetOpenChatPassword>,
    ) {
        // The body is passed on even when ret is false.
        listener.onResult(
            response.body()?.ret == true,
            response.body()
        )

    }
}
