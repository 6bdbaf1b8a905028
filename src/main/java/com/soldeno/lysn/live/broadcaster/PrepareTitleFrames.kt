/*
 * Returns four strings in order: the localized preparing title followed by zero, one, two and
 * three dots.
 */
package com.soldeno.lysn.live.broadcaster

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.MyApplication

internal fun prepareTitleFrames(): ArrayList<String> {
    val base =
        MyApplication.getAppContext().getString(R.string.broadcast_prepare_live_title)
    return arrayListOf(
        base,
        "$base.",
        "$base..",
        "$base..."
    )
}
