/*
 * Reports a BaseResponse call's outcome to an IOnRequestListener: ret from the body decides
 * success, and the body is passed along unchanged.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SimpleResponseCallback(private val listener: IOnRequestListener<BaseResponse>) :
    Callback<BaseResponse> {

    /**
     * On transport failure it logs the call, then reports false with no body.
     */
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>
    ) {
        listener.onResult(response.body()?.ret ?: false, response.body())
    }
}
