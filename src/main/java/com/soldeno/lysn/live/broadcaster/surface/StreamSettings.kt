/*
 * Pairs an ingest URL and stream key with a BroadcastConfiguration that is built once, in the
 * constructor. Initializers and the init block run in declaration order, so videoConfig is set
 * before init reads its width and height. The mixer gets exactly one slot, the camera slot.
 */
package com.soldeno.lysn.live.broadcaster.surface

import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.soldeno.lysn.live.broadcaster.surface.model.Orientation
import com.soldeno.lysn.live.broadcaster.surface.model.VideoConfig

class StreamSettings(val ingestServerUrl: String, val streamKey: String) {
    val videoConfig = VideoConfig(
        width = 1080f,
        height = 1920f,
        orientationId = Orientation.PORTRAIT.id
    )

    var label: String? = null
        private set

    val configuration: BroadcastConfiguration = BroadcastConfiguration()

    private fun configureCameraSlot(slot: BroadcastConfiguration.Mixer.Slot): BroadcastConfiguration.Mixer.Slot {
        return slot.apply {
            setName("camera_slot")
            // FIT scales the source to fit inside the slot while keeping its aspect ratio.
            aspect = BroadcastConfiguration.AspectMode.FIT
        }
    }

    /**
     * Slot.with hands a fresh slot to configureCameraSlot and uses the slot it returns.
     */
    private fun createCameraSlot(): BroadcastConfiguration.Mixer.Slot =
        BroadcastConfiguration.Mixer.Slot.with(::configureCameraSlot)

    init {
        configuration.apply {
            video.apply {
                // The initial and maximum bitrates are both 4,000,000 and auto bitrate is off, so
                // the encoder starts at the top rate.
                initialBitrate = 4000000
                maxBitrate = 4000000
                minBitrate = 1500000

                setSize(BroadcastConfiguration.Vec2(videoConfig.width, videoConfig.height))
                targetFramerate = 30

                useAutoBitrate = false
            }

            audio.apply {
                // Mono audio at 64,000 bits per second.
                channels = 1
                bitrate = 64000
            }

            mixer.apply {
                slots = arrayOf(
                    createCameraSlot()
                )
            }
        }

    }

}
