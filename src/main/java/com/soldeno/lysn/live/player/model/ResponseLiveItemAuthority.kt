/*
 * Holds an authority code, artist IP and group color, all nullable with null defaults.
 */
package com.soldeno.lysn.live.player.model

data class ResponseLiveItemAuthority(
    val authority:Int? = null,
    val artistIP:String? = null,
    val groupColor:String? = null
)
