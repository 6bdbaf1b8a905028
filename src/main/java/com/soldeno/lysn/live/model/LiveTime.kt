package com.soldeno.lysn.live.model

/**
 * Start time of the live as the server sends it, and its maximum length in minutes.
 */
interface LiveTime {
    val startDate: String
    val maxStreamingMin: Int
}
