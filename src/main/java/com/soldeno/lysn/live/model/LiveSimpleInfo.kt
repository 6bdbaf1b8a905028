/*
 * A snapshot of a live's like counts, viewer count, chat flag, status, end reason and start time;
 * all fields are nullable.
 */
package com.soldeno.lysn.live.model

data class LiveSimpleInfo(
    val countLikesPay: Long? = null,
    val countLikesFree: Long? = null,
    val countViewer: Long? = null,
    val chatFlag: Boolean? = null,
    val status: String? = null,
    val endReason: Int? = null,
    val liveStartDT: String? = null
)
