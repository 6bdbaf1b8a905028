/*
 * Makes the same call as getLive: a blocking info request for liveHash, where any thrown exception
 * is swallowed and returned as null.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.moim.repository.AppConfig
import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Response

internal suspend fun PlayRepositoryImpl.getLiveResponse(): Response<LiveResponse<PlayerLive>>? =
    runCatching {
        liveClient.getLive(
            AppConfig.getInstance().xApiKey ?: "", liveHash ?: ""
        ).execute()
    }.getOrNull()
