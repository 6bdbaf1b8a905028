/*
 * Adapts a Retrofit call that returns BaseResponse to an IOnRequestListener, and reports success
 * only when the body's ret is true.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.api.v1.logApiFailure
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 공통 BaseResponse 응답 콜백.
 */
internal class BaseResponseCallback(private val listener: IOnRequestListener<BaseResponse>) : Callback<BaseResponse?> {
    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
        logApiFailure(call,t)
        // A transport failure gives the listener no body.
        listener.onResult(false, null)
    }

    override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
        // A missing body, as happens for non-2xx statuses, reports false with null.
        listener.onResult(
            response.body()?.ret == true,
            response.body()
        )
    }
}
