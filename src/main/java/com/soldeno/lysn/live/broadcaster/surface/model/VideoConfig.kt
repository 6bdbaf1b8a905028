package com.soldeno.lysn.live.broadcaster.surface.model

/**
 * Frame size in pixels and the Orientation id of the broadcast video.
 */
data class VideoConfig(
    val width: Float,
    val height: Float,
    val orientationId: Int = Orientation.AUTO.id
)
