/*
 * Fetches live info for liveHash with the configured API key, blocking on execute(); thrown
 * exceptions become null, HTTP error statuses still return a Response.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.moim.repository.AppConfig
import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Response

internal suspend fun PlayRepositoryImpl.getLive(): Response<LiveResponse<PlayerLive>>? = runCatching {
    liveClient.getLive(
        AppConfig.getInstance().xApiKey ?: "",
        liveHash ?: ""
    ).execute()
}.getOrNull()
