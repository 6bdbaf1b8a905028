/*
 * Holds one nullable authority code, which defaults to null when not supplied.
 */
package com.soldeno.lysn.live.player.model

data class ResponseLiveItemSubtract(
    val authority:Int? = null
)
