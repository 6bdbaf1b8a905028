/*
 * Declares the broadcast surface operations without any implementation. Observers read mute,
 * camera, microphone and status values through LiveData, and read the preview view through a
 * StateFlow.
 */
package com.soldeno.lysn.live.broadcaster.surface

import android.graphics.Bitmap
import android.view.TextureView
import androidx.lifecycle.LiveData
import com.soldeno.lysn.live.broadcaster.surface.common.BroadcastStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for managing the broadcast surface.
 */
interface BroadcastSurfaceController {

    fun setPreviewBitmap(bitmap: Bitmap)

    fun configure(endpoint: String, streamKey: String)

    fun isBroadcasting(): Boolean

    fun setMuted(isMuted: Boolean)

    fun release()

    val mutedState: LiveData<Boolean>

    /**
     * The thumbnail is required even when show is false.
     */
    fun showPreview(show: Boolean, thumbnail: Bitmap)

    val cameraState: LiveData<Boolean>

    /**
     * A StateFlow always holds a value, so collectors receive a TextureView at once on
     * subscribing.
     */
    val previewViewFlow: StateFlow<TextureView>

    val broadcastStatus: LiveData<BroadcastStatus>

    fun stopPreview()

    fun showThumbnail(show: Boolean, thumbnail: Bitmap)

    fun startBroadcast()

    fun pauseBroadcast()

    fun stopBroadcast()

    fun setCameraEnabled(enabled: Boolean)

    val microphoneState: LiveData<Boolean>
}
