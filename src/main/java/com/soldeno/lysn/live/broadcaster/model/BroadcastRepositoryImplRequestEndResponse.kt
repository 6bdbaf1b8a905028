/*
 * Synchronously posts the end request for liveID, returning null on exception.
 */
package com.soldeno.lysn.live.broadcaster.model

internal fun BroadcastRepositoryImpl.requestEndResponse() = runCatching {
    liveClient.postBroadcasterEnd(liveID).execute()
}.getOrNull()
