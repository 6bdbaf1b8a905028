/*
 * Synchronously posts a new broadcast request carrying chatFlag; any exception during the call
 * becomes null.
 */
package com.soldeno.lysn.live.broadcaster.model

import com.soldeno.lysn.live.model.LiveResponse
import retrofit2.Response

/**
 * A non-null result can still carry an HTTP error status, so callers must inspect the Response.
 */
internal fun BroadcastRepositoryImpl.requestReadyResponse(chatFlag: Boolean): Response<LiveResponse<BroadcasterLive>>? {
    return runCatching {
        liveClient.postBroadcaster(RequestPostBroadcaster(chatFlag)).execute()
    }.getOrNull()
}
