/*
 * Formats a count with grouping separators. From 100,000,000 up, it divides by 1000 with integer
 * division and appends "k", e.g. 123,456,789 becomes "123,456k".
 */
package com.soldeno.lysn.live.tool

import java.text.DecimalFormat

class LikeCountFormatter {
    fun formatLikeCount(likeCount: Long): String {
        val show10k = likeCount >= 100000000L
        val likeCountByLocale = if (show10k) likeCount / 1000L else likeCount
        return DecimalFormat("#,###").let {
            val string = it.format(likeCountByLocale)
            if (show10k) "${string}k" else string
        }
    }

    companion object
}
