/*
 * Carries summary totals for a live session: viewers, average viewers and view time, and free and
 * paid likes, all nullable and defaulting to null.
 */
package com.soldeno.lysn.live.broadcaster.model

data class BroadcasterStats(
    val liveID: String? = null,
    val liveStartDT: String? = null,
    val streamingTime: String? = null,
    val totalCountViewers: Int? = null,
    val totalAvgViewers: Int? = null,
    val totalAvgViewTime: Int? = null,
    val totalCountLikesFree: Int? = null,
    val totalCountLikesPay: Int? = null,
)
