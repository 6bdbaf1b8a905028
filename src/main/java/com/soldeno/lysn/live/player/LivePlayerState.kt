/*
 * Player-side state: a title stream, a nullable play mode stream and a setter for reporting
 * playback errors.
 */
package com.soldeno.lysn.live.player

import androidx.lifecycle.LiveData
import com.soldeno.lysn.live.player.surface.PlaybackError
import com.soldeno.lysn.live.player.surface.PlayMode

interface LivePlayerState {
    val playerTitle: LiveData<String>
    fun setPlaybackError(playbackError: PlaybackError)
    val playMode: LiveData<PlayMode?>
}
