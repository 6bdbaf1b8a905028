/*
 * Wraps a BroadcastManager as a ViewModel that implements BroadcastSurfaceController for the
 * broadcast screen. Almost every call is passed straight to the manager. The one exception is
 * configure, which first wraps the URL and key in a StreamSettings whose constructor builds the
 * whole broadcast configuration. Manager state arrives as flows and is turned into LiveData with
 * asLiveData, while the preview TextureView flow is passed through as is. The class keeps no state
 * of its own beyond these derived streams.
 */
package com.soldeno.lysn.live.broadcaster.surface

import android.graphics.Bitmap
import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.soldeno.lysn.live.broadcaster.surface.common.BroadcastManager
import com.soldeno.lysn.live.broadcaster.surface.common.BroadcastStatus

class BroadcastSurfaceViewModelImpl(
    private val broadcastManager: BroadcastManager
) : ViewModel(), BroadcastSurfaceController {

    /**
     * asLiveData collects the flow only while the LiveData has active observers, and map negates
     * each emitted value before observers see it.
     */
    private val isVideoOff: LiveData<Boolean> = broadcastManager.videoOffFlow.asLiveData().map { !it }
    private val isAudioOff: LiveData<Boolean> = broadcastManager.audioOffFlow.asLiveData().map { !it }
    private val isCameraOff: LiveData<Boolean> = broadcastManager.cameraOffFlow.asLiveData().map { !it }
    private val previewSurface = broadcastManager.previewViewFlow

    override fun setPreviewBitmap(bitmap: Bitmap) {
        broadcastManager.setPreviewBitmap(bitmap)
    }

    override fun configure(streamUrl: String, streamKey: String) {
        // Building StreamSettings also runs its init block, so the manager gets a fixed 1080x1920
        // portrait, 30 fps configuration along with the URL and key.
        val settings = StreamSettings(streamUrl, streamKey)
        broadcastManager.configure(settings)
    }


    override fun isBroadcasting(): Boolean {
        return broadcastManager.isBroadcasting()
    }

    override fun setMuted(muted: Boolean) {
        if( broadcastManager.isAudioMuted() == muted ) {
            broadcastManager.toggleAudio()
        }
    }

    /**
     * The manager is released only through this call, since this class does not override
     * onCleared.
     */
    override fun release() {
        broadcastManager.release()
    }

    override val mutedState: LiveData<Boolean> get() {
        return isAudioOff
    }

    override fun showPreview(enabled: Boolean, bitmap: Bitmap) {
        broadcastManager.showPreviewFrame(enabled, bitmap)
    }

    override val cameraState: LiveData<Boolean> get() {
        return isVideoOff
    }

    /**
     * The manager's StateFlow is returned as is, so a new collector gets the current TextureView
     * at once and then every later replacement.
     */
    override val previewViewFlow: kotlinx.coroutines.flow.StateFlow<TextureView> get() = previewSurface

    /**
     * Each read of this getter calls asLiveData again and returns a new LiveData, so two reads
     * give two separate collections of the flow.
     */
    override val broadcastStatus: LiveData<BroadcastStatus> get() {
        return broadcastManager.captureSourceFlow.asLiveData()
    }

    override fun stopPreview() {
        broadcastManager.stopPreview()
    }

    override fun showThumbnail(enabled: Boolean, bitmap: Bitmap) {
        if( broadcastManager.isPreviewing() == enabled ) {
            broadcastManager.showThumbnail(bitmap)
        }
    }

    override fun startBroadcast() {
        broadcastManager.start()
    }

    override fun pauseBroadcast() {
        broadcastManager.pause()
    }

    override fun stopBroadcast() {
        if( !isBroadcasting() ) {
            runCatching {
                broadcastManager.stop()
            }
        }

    }

    override fun setCameraEnabled(enabled: Boolean) {
        if( broadcastManager.isCameraOff() == enabled ) {
            broadcastManager.toggleCamera()
        }
    }

    override val microphoneState: LiveData<Boolean> get() {
        return isAudioOff
    }
}
