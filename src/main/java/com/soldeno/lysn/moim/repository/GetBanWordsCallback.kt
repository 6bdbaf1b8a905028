/*
 * Passes the result of a ban-word list request to an IOnRequestListener without touching local
 * state; the body's ret flag is the success value.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetBanWords
import com.soldeno.lysn.api.v1.logApiFailure
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetBanWordsCallback(private val listener: IOnRequestListener<ResponseGetBanWords>) :
    Callback<ResponseGetBanWords> {

    /**
     * Failure is logged and reported as false with a null body.
     */
    override fun onFailure(call: Call<ResponseGetBanWords>, t: Throwable) {
        logApiFailure(call, t)
        listener.onResult(false, null)
    }

    override fun onResponse(
        call: Call<ResponseGetBanWords>,
        response: Response<ResponseGetBanWords>
    ) {
        listener.onResult(response.body()?.ret ?: false, response.body())
    }
}
