/*
 * Wraps an optional message text for the reason a live session ended.
 */
package com.soldeno.lysn.live.broadcaster.model

data class LiveEndReasonMsg (
    val msg : String? = null
)
