/*
 * Data of the hash response; hashUrl defaults to null when it is absent.
 */
package com.soldeno.lysn.live.replay.model

data class ResponseGetReplayHash(
    val hashUrl: String? = null
)
