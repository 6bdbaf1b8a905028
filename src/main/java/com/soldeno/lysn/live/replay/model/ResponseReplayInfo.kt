/*
 * Holds the replay URL, which is null when it is not supplied.
 */
package com.soldeno.lysn.live.replay.model

data class ResponseReplayInfo(val replayUrl: String? = null)
