/*
 * Each call to invoke builds a new ApiClient and returns a StarTalkApi proxy from a Retrofit bound
 * to the auth server URL.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.StarTalkApi

internal object AuthApiHolder : () -> StarTalkApi {
    override fun invoke(): StarTalkApi {
        return ApiClient()
            .createRetrofit(ServerUrls.getServerAuth())
            .create(StarTalkApi::class.java)
    }
}
