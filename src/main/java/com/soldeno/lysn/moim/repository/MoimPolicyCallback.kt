/*
 * Adapts a Retrofit callback for the moim policy request to the repository's result callback.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.moim.domain.MoimPolicyResponseData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MoimPolicyCallback(private val callback: MoimRepository.ResultCallback<MoimPolicyResponseData>) : Callback<MoimPolicyResponseData> {
    override fun onResponse(call: Call<MoimPolicyResponseData>, response: Response<MoimPolicyResponseData>) {
        // Any HTTP response counts as success; Retrofit's body() is null for non-2xx responses, so
        // the callback then gets true with null.
        callback.onResult(true, response.body())
    }

    override fun onFailure(call: Call<MoimPolicyResponseData>, t: Throwable) {
        callback.onResult(false, null)
    }
}
