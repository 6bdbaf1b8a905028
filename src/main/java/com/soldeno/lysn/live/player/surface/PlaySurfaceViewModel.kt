/*
 * Declares what the surface fragment feeds a player: a URL, a requested PlayMode, a Surface and
 * lifecycle calls. It also declares what the fragment observes back, namely playback errors and
 * video width/height pairs.
 */
package com.soldeno.lysn.live.player.surface

import android.view.Surface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface PlaySurfaceViewModel {

    val surfaceEventLiveData: LiveData<PlaybackError>
    val videoSizeLiveData: MutableLiveData<Pair<Int, Int>>

    fun setPlaybackUrl(playbackUrl: String)
    fun setReqPlaySurfaceState(playMode: PlayMode)

    fun setSurface(surface: Surface?)
    fun start()

    fun release()
    fun pause()
}
