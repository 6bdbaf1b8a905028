/*
 * Declares free and paid like counts and their weighted total.
 */
package com.soldeno.lysn.live.model

interface LiveLike {
    val freeLike: Long
    val payLike: Long
    val payMultiplePoint: Int
    /**
     * For example, 10 free, 3 paid and multiplier 5 give 10 + 15 = 25.
     */
    val totalLike: Long
        get() = freeLike + payLike * payMultiplePoint
}
