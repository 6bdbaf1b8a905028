package com.soldeno.lysn.live.broadcaster.surface.common

import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import com.soldeno.lysn.live.broadcaster.surface.StreamSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * One broadcast session of the surface screen: its stream settings, the camera, microphone and
 * preview switches, and the broadcast status. The IVS broadcast SDK that encodes and sends the
 * stream is a device library that is not served here (stubs/ holds its stand-in), so starting and
 * stopping change the status only.
 */
class BroadcastManager(context: Context) {
    private var settings: StreamSettings? = null
    private var previewBitmap: Bitmap? = null
    private var previewing = false
    private val status = MutableStateFlow<BroadcastStatus?>(null)

    val videoOffFlow = MutableStateFlow(false)
    val audioOffFlow = MutableStateFlow(false)
    val cameraOffFlow = MutableStateFlow(false)
    val previewViewFlow: StateFlow<TextureView> = MutableStateFlow(TextureView(context))
    val captureSourceFlow: Flow<BroadcastStatus> = status.filterNotNull()

    fun configure(settings: StreamSettings) {
        this.settings = settings
    }

    fun setPreviewBitmap(bitmap: Bitmap) {
        previewBitmap = bitmap
    }

    fun isBroadcasting(): Boolean = status.value == BroadcastStatus.BROADCAST_STARTED

    fun isAudioMuted(): Boolean = audioOffFlow.value

    fun toggleAudio() {
        audioOffFlow.value = !audioOffFlow.value
    }

    fun isCameraOff(): Boolean = cameraOffFlow.value

    fun toggleCamera() {
        cameraOffFlow.value = !cameraOffFlow.value
        videoOffFlow.value = cameraOffFlow.value
    }

    fun isPreviewing(): Boolean = previewing

    fun showPreviewFrame(enabled: Boolean, bitmap: Bitmap) {
        previewing = enabled
        previewBitmap = bitmap
    }

    fun showThumbnail(bitmap: Bitmap) {
        previewBitmap = bitmap
        previewing = !previewing
    }

    fun stopPreview() {
        previewing = false
    }

    // Starts only once configured with an ingest server and stream key.
    fun start() {
        if (settings == null) return
        status.value = BroadcastStatus.BROADCAST_STARTED
    }

    fun pause() {
        if (isBroadcasting()) status.value = BroadcastStatus.BROADCAST_ENDED
    }

    fun stop() {
        status.value = BroadcastStatus.BROADCAST_ENDED
    }

    fun release() {
        stop()
        settings = null
        previewBitmap = null
    }
}
