/*
 * Builds a PlayerApi client on Retrofit for the live server URL; its leading-slash paths resolve
 * from that host's root.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.ServerUrls
import com.soldeno.lysn.api.v1.ApiClient

internal fun PlayRepositoryImpl.createLiveClient(): PlayerApi =
    ApiClient()
        .createRetrofit(
            ServerUrls.getLiveApi()
        )
        .create(PlayerApi::class.java)
