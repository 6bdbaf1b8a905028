/*
 * Synchronously posts a chat report for liveID; any thrown exception yields null.
 */
package com.soldeno.lysn.live.broadcaster.model

internal fun BroadcastRepositoryImpl.reportLiveChatResponse(ckey: String) = runCatching {
    liveClient.postBroadcasterReportChat(liveID, RequestBroadcasterReportChat(ckey)).execute()
}.getOrNull()
