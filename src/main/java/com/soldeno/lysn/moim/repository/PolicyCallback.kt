/*
 * Adapts a Retrofit callback to ResultCallback. Any HTTP response reports true with its body,
 * including error codes whose body() is null; only a transport failure reports false.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.domain.MoimPolicyResponseData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PolicyCallback constructor(private val callback: MoimRepository.ResultCallback<MoimPolicyResponseData>) : Callback<MoimPolicyResponseData> {
    override fun onFailure(call: Call<MoimPolicyResponseData>, t: Throwable) {
        callback.onResult(false, null)
    }

    override fun onResponse(call: Call<MoimPolicyResponseData>, response: Response<MoimPolicyResponseData>) {
        val result = response.body()
        callback.onResult(true, result)
    }

}
