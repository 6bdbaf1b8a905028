package com.soldeno.lysn.live.broadcaster.surface.common

/**
 * State of the broadcast session as the surface screen sees it.
 */
enum class BroadcastStatus {
    BROADCAST_STARTED,
    BROADCAST_ENDED
}
