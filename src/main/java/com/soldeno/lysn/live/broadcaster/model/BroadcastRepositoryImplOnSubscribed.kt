/*
 * Delegates to updateLive on the repository, suspending until that update finishes.
 */
package com.soldeno.lysn.live.broadcaster.model

internal suspend fun BroadcastRepositoryImpl.onSubscribed() {
    updateLive()
}
