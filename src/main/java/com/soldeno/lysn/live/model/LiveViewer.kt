package com.soldeno.lysn.live.model

/**
 * Current viewer count.
 */
interface LiveViewer {
    val viewer: Long
}
