package com.soldeno.lysn.live.broadcaster.surface.model

/**
 * Frame orientations of the broadcast; ResolutionModel and VideoConfig carry them by id.
 */
enum class Orientation(val id: Int) {
    AUTO(0),
    LANDSCAPE(1),
    PORTRAIT(2),
    SQUARE(3)
}
