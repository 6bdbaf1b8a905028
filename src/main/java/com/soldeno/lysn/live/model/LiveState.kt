package com.soldeno.lysn.live.model

/**
 * The live's status, such as READY, PLAY, PENDING or END.
 */
interface LiveState {
    val liveStatus: String
}
