/*
 * Playback problems reported to the UI; NONE means no current error.
 */
package com.soldeno.lysn.live.player.surface

enum class PlaybackError {
    NONE,
    URL_EXPIRE,
    NOT_FOUND,
    NETWORK,
    ETC,
}
