/*
 * Starts live playback for a live ID, with an optional chat message and banned-word set.
 */
package com.soldeno.lysn.live.player

import com.soldeno.lysn.ChatMessage

interface PlayPrepareHelper {
    fun launchLivePlay(liveID: String, chatMessage: ChatMessage?, bansWordList: Set<String>?)
}
