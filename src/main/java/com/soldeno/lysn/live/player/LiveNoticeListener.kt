/*
 * Callback that receives one notice message string from the live player.
 */
package com.soldeno.lysn.live.player

interface LiveNoticeListener {
    fun onNotice(message: String)
}
