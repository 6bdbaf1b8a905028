package com.soldeno.lysn.live.broadcaster.surface.common

import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.soldeno.lysn.live.broadcaster.surface.StreamSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * One broadcast session of the surface screen: its stream settings, the camera, microphone and
 * preview switches, and the broadcast status. The IVS broadcast SDK that encodes and sends the
 * stream is a device library that is not served here: its stand-in in stubs/ runs the session
 * (states only), and the status follows the session's states.
 */
class BroadcastManager(private val context: Context) {
    private var settings: StreamSettings? = null
    private var session: BroadcastSession? = null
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
        val settings = settings ?: return
        val current = session ?: BroadcastSession(context, object : BroadcastSession.Listener() {
            override fun onStateChanged(state: BroadcastSession.State) {
                when (state) {
                    BroadcastSession.State.CONNECTED -> status.value = BroadcastStatus.BROADCAST_STARTED
                    BroadcastSession.State.DISCONNECTED, BroadcastSession.State.ERROR ->
                        if (status.value != null) status.value = BroadcastStatus.BROADCAST_ENDED
                    else -> {}
                }
            }
        }, settings.configuration, BroadcastSession.listAvailableDevices(context)).also { session = it }
        current.start(settings.ingestServerUrl, settings.streamKey)
    }

    fun pause() {
        if (isBroadcasting()) session?.stop()
    }

    // Its one caller (the surface's stopBroadcast) calls it only while not broadcasting, when the
    // screen wants the stream up (waiting, on air, or after the stream dropped): it connects.
    fun stop() {
        if (!isBroadcasting()) start()
    }

    // Its one caller is the surface's onResume (after onStart's stopPreview): the screen is back,
    // so the camera preview shows again; the session and its settings stay.
    fun release() {
        previewing = true
    }
}
