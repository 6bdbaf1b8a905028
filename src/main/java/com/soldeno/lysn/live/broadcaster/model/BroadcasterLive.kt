/*
 * Holds the broadcaster's view of a live session, with every field nullable. It exposes that data
 * through BaseLive as non-null getters, each of which replaces an absent value with a default.
 * Shared live code can then read it without null checks.
 */
package com.soldeno.lysn.live.broadcaster.model

import com.soldeno.lysn.live.model.BaseLive

data class BroadcasterLive(
    val starUserIdx: String? = null,
    val liveID: String? = null,
    val status: String? = null,
    val liveStartDT: String? = null,
    val maxStreamingTime: Int? = null,
    val streamUrl: String? = null,
    val streamKey: String? = null,
    val chatFlag: Boolean? = null,
    val likesPayMultiplePoint: Int? = null,
    val countLikesFree: Long? = null,
    val countLikesPay: Long? = null,
    val countViewer: Long? = null,
    val likeHitList: List<Long>? = null,
    val broadcasterPrivateTopic: String? = null,
    val hiddenCkeyList: List<String>? = null,
    val endReason: Int? = null,
    val traceIdx: Long? = null
): BaseLive {
    /**
     * A missing multiplier yields 1, the neutral factor, while the like and viewer counters below
     * yield 0.
     */
    override val payMultiplePoint: Int
        get() = likesPayMultiplePoint ?: 1
    override val payLike: Long
        get() = countLikesPay ?: 0L
    override val freeLike: Long
        get() = countLikesFree ?: 0L
    /**
     * An absent hit list becomes an empty list, so callers can iterate it without a null check.
     */
    override val hitList: List<Long>
        get() = likeHitList ?: emptyList()
    override val liveStatus: String
        get() = status ?: ""
    override val startDate: String
        get() = liveStartDT ?: ""
    override val maxStreamingMin: Int
        get() = maxStreamingTime ?: 0
    override val viewer: Long
        get() = countViewer ?: 0L
}
