/*
 * Playback states a caller can ask the surface view model to apply.
 */
package com.soldeno.lysn.live.player.surface

enum class PlayMode {
    NONE,
    PLAY,
    STOP
}
