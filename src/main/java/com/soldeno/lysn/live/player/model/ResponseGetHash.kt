/*
 * Holds a hash URL and a player private topic; both default to null.
 */
package com.soldeno.lysn.live.player.model

data class ResponseGetHash(
    val hashUrl: String? = null,
    val playerPrivateTopic: String? = null
)
