/*
 * Each call to invoke builds a new ApiClient and returns a BubbleRoomApi proxy from a Retrofit
 * bound to the message API URL.
 */
package com.soldeno.lysn.moim.repository

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient
import com.soldeno.lysn.api.v1.BubbleRoomApi

internal object MessageApiHolder : () -> BubbleRoomApi {
    override fun invoke(): BubbleRoomApi {
        return ApiClient()
            .createRetrofit(ServerUrls.getMessageApi())
            .create(BubbleRoomApi::class.java)
    }
}
