/*
 * Each call to invoke builds a new ApiClient and returns a ChatApi proxy from a Retrofit bound to
 * the main server URL.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.ChatApi

internal object MainApiHolder : () -> ChatApi {
    override fun invoke(): ChatApi {
        return ApiClient()
            .createRetrofit(ServerUrls.getServerMainUrl())
            .create(ChatApi::class.java)
    }
}
