/*
 * Lookup contract: returns the URL with the server's code and message, and any of the three may be
 * null.
 */
package com.soldeno.lysn.live.replay.model

interface ReplayRepository {
    suspend fun getReplayUrl(liveId: String): Triple<String?, Int?, String?> // url, code, msg
}
