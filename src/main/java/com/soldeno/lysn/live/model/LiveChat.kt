/*
 * Holds one chat message; every field defaults to null, allowing partial construction.
 */
package com.soldeno.lysn.live.model

data class LiveChat(
    val starUserIdx: String? = null,
    val ckey: String? = null,
    val sender: String? = null,
    val nickname: String? = null,
    val language: String? = null,
    val text: String? = null,
    val type: String? = null
)
