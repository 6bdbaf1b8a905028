/*
 * Handles a completed subscription by calling updateLive once.
 */
package com.soldeno.lysn.live.player.model

internal suspend fun PlayRepositoryImpl.onSubscribed() {
    updateLive()
}
