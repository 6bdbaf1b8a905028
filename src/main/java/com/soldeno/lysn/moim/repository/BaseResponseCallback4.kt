/*
 * Turns a Retrofit BaseResponse result into one IOnRequestListener call; on a transport failure it
 * logs the call and reports false with no body.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BaseResponseCallback4(private val listener: IOnRequestListener<BaseResponse>) :
    Callback<BaseResponse> {

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>
    ) {
        // A missing body, as on an HTTP error status, reports false and null; otherwise ret
        // decides success.
        listener.onResult(response.body()?.ret ?: false, response.body())
    }
}
