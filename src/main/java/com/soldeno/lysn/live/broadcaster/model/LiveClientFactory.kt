/*
 * Builds a new BroadcasterApi on each call by creating an ApiClient, building Retrofit for
 * ServerUrls.getLiveApi(), and binding this interface.
 */
package com.soldeno.lysn.live.broadcaster.model

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient

internal object LiveClientFactory : () -> BroadcasterApi {
    override fun invoke(): BroadcasterApi {
        val ds = ApiClient()
        val apiUrl = ServerUrls.getLiveApi()
        return ds.createRetrofit(apiUrl).create(BroadcasterApi::class.java)
    }
}
