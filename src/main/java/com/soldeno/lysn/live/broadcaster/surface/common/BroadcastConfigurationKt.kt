/*
 * Renders a BroadcastConfiguration's video settings and mixer slot count as a text block with one
 * labelled value per line.
 */
package com.soldeno.lysn.live.broadcaster.surface.common

import com.amazonaws.ivs.broadcast.BroadcastConfiguration

fun BroadcastConfiguration.describeBroadcastConfiguration(): String {
    // trimIndent strips the shared indentation and the blank first and last lines, so the result
    // ends with a single newline after the slot count.
    return """
        Broadcast configuration:
        Video.initialBitrate: ${video.initialBitrate}
        Video.minBitrate: ${video.minBitrate}
        Video.maxBitrate: ${video.maxBitrate}
        Video.isUseAutoBitrate: ${video.isUseAutoBitrate}
        Video.isUseBFrames: ${video.isUseBFrames}
        Video.keyframeInterval: ${video.keyframeInterval}
        Video.size: (${video.size.x}, ${video.size.y})
        Video.targetFramerate: ${video.targetFramerate}
        Mixer.slots.size: ${mixer.slots.size}

        """.trimIndent()
}
