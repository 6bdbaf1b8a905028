/*
 * Callback that lets the player request preparation and report full-screen mode changes.
 */
package com.soldeno.lysn.live.player

interface LivePlayCallback {
    fun onPrepareRequested()
    fun onScreenModeChanged(isFullScreen: Boolean)
}
