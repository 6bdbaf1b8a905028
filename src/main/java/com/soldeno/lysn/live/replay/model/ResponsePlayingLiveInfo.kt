/*
 * Holds a nullable live ID, star user index and nickname.
 */
package com.soldeno.lysn.live.replay.model

data class ResponsePlayingLiveInfo(val liveID : String? = null, val starUserIdx : String? = null, val nickname : String? = null)
