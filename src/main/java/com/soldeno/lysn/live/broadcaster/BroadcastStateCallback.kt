/*
 * Reports the live, screen-shared and audio-muted flags together in one call.
 */
package com.soldeno.lysn.live.broadcaster

interface BroadcastStateCallback {
    fun onStateChanged(isLive: Boolean, isScreenShared: Boolean, isAudioMuted: Boolean)
}
