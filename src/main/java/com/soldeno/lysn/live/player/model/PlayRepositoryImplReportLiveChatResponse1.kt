/*
 * Reports the chat entry identified by ckey for the current liveID; the call blocks on execute(),
 * and any thrown exception yields null instead of propagating.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.live.broadcaster.model.RequestBroadcasterReportChat
import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Response

internal suspend fun PlayRepositoryImpl.reportLiveChatResponse(
    ckey: String,
): Response<LiveResponse<Map<Any, Any>>>? = runCatching {
    liveClient.postPlayerReportChat(
        liveID = liveID,
        request = RequestBroadcasterReportChat(
            ckey
        )
    ).execute()
}.getOrNull()
