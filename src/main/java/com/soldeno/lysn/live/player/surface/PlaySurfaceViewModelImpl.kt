/*
 * Wraps a player for a live video surface. Setting the URL, the play mode or a player state change
 * posts to refreshTrigger, whose observer reapplies the mode: it pauses the player, or tries to
 * start playback. Player callbacks publish the video size and errors to LiveData for the UI, and
 * most errors schedule a delayed retry. startPlayback loads and plays only when the player is not
 * paused, the mode is PLAY, a URL is set and the player is not already READY, PLAYING or
 * BUFFERING.
 */
package com.soldeno.lysn.live.player.surface

import android.net.Uri
import android.view.Surface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.ErrorType
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.Logger
import java.nio.ByteBuffer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlaySurfaceViewModelImpl(private val player: Player) : ViewModel(), PlaySurfaceViewModel {

    /**
     * Set by pause and cleared only by start; while true, refreshes and error retries cannot
     * restart playback even when the mode is PLAY.
     */
    private var paused = false

    private var surface: Surface? = null
    /**
     * postValue lets a refresh be requested from any thread, and applyPlayMode runs on the main
     * thread; several posts before dispatch collapse into one refresh.
     */
    private val refreshTrigger = MutableLiveData<Unit>()
    /**
     * Registered with observeForever, which has no lifecycle owner, so onCleared must remove it.
     */
    private val refreshObserver = Observer<Unit> { applyPlayMode() }

    private var playerListener: Player.Listener? = null

    private var playMode = PlayMode.NONE
    private val playerState = MutableLiveData<Player.State>()

    /**
     * Starts at NONE and returns to NONE whenever the player reaches READY, PLAYING or BUFFERING.
     */
    override val surfaceEventLiveData = MutableLiveData<PlaybackError>(PlaybackError.NONE)
    override val videoSizeLiveData = MutableLiveData<Pair<Int, Int>>()

    init {
        player.setAutoQualityMode(true)

        val listener = object : Player.Listener() {
            override fun onRebuffering() {
            }

            override fun onSeekCompleted(position: Long) {
            }

            override fun onVideoSizeChanged(x: Int, y: Int) {
                Logger.logInfo("live_qa", "player resolution width : ${x}, height : ${y}")
                videoSizeLiveData.value = Pair(x, y)
            }

            override fun onQualityChanged(quality: Quality) {

            }

            override fun onError(exception: PlayerException) {
                Logger.logInfo("live_qa", "player error : ${exception}")
                surfaceEventLiveData.value = when (exception.errorType) {
                    ErrorType.ERROR_AUTHORIZATION -> PlaybackError.URL_EXPIRE
                    ErrorType.ERROR_NOT_AVAILABLE -> PlaybackError.NOT_FOUND
                    ErrorType.ERROR_NETWORK, ErrorType.ERROR_NETWORK_IO -> PlaybackError.NETWORK
                    else -> PlaybackError.ETC
                }
                // The mapped error must be stored first, because retryByError reads it to skip
                // expired URLs.
                retryByError()
            }

            override fun onDurationChanged(duration: Long) {

            }

            override fun onStateChanged(playerState: Player.State) {
                Logger.logVerbose("IVS", "Player onStateChanged : ${playerState}")
                this@PlaySurfaceViewModelImpl.playerState.value = playerState
                // Refreshing on every state change lets a state such as IDLE restart playback
                // while the mode is still PLAY.
                refreshTrigger.postValue(Unit)

                // Cap automatic quality at 720x1280 when the stream offers it
                if (playerState == Player.State.READY) {
                    // With 360x640, 720x1280 and 1080x1920 on offer, auto quality stays at or
                    // below 720x1280; if no exact match exists, the cap is left unchanged.
                    val qualityList = player.qualities.filter { it.width == 720 && it.height == 1280 }
                    qualityList.firstOrNull()?.let { player.setAutoMaxQuality(it) }
                }
                when(playerState){
                    Player.State.READY, Player.State.PLAYING, Player.State.BUFFERING ->{
                        surfaceEventLiveData.value = PlaybackError.NONE
                    }
                    else ->{}
                }
            }

            override fun onAnalyticsEvent(key: String, value: String) {

            }

            override fun onMetadata(data: String, buffer: ByteBuffer) {


            }

            override fun onCue(cue: Cue) {

            }
        }
        player.addListener(listener)
        playerListener = listener

        refreshTrigger.observeForever(refreshObserver)
    }

    override fun setPlaybackUrl(url: String) {
        this.mediaUrl = url
        refreshTrigger.postValue(Unit)
    }

    override fun setReqPlaySurfaceState(mode: PlayMode) {
        playMode = mode
        refreshTrigger.postValue(Unit)
    }

    override fun pause() {
        Logger.logVerbose("IVS", "player pause")
        paused = true
        player.pause()
    }

    override fun release() {
        Logger.logVerbose("IVS", "player release")
        // Only detaches the listener; the player itself is released in onCleared.
        playerListener?.let { player.removeListener(it) }
    }

    override fun setSurface(surface: Surface?) {
        this.surface = surface
        player.setSurface(surface)
    }

    override fun start() {
        // Clearing the flag first lets startPlayback pass its paused guard.
        paused = false
        startPlayback()
    }

    private fun startPlayback() {
        if(paused){ return }
        if (playMode != PlayMode.PLAY) {
            return
        }
        if (mediaUrl.isEmpty()) {
            return
        }
        // A null state, before the first callback, passes this check, so the first call loads the
        // stream.
        if(playerState.value == Player.State.PLAYING || playerState.value == Player.State.READY || playerState.value == Player.State.BUFFERING){
            return
        }
        // Reports NETWORK to the UI but still attempts the load below.
        if(playerState.value == Player.State.IDLE && !AppUtils.isNetworkAvailable()){
            surfaceEventLiveData.value = PlaybackError.NETWORK
        }
        Logger.logVerbose("IVS", "player call play")
        player.setRebufferToLive(true)
        player.load(Uri.parse(mediaUrl))
        player.play()
    }

    private fun retryByError(){
        // An expired URL is not retried; playback resumes only after a new setPlaybackUrl.
        if(surfaceEventLiveData.value == PlaybackError.URL_EXPIRE){
            return
        }
        viewModelScope.launch {
            // Waits 500 ms with a network and 2000 ms without; the coroutine is cancelled with
            // viewModelScope when the model is cleared.
            delay(if(AppUtils.isNetworkAvailable()) 500L else 2000L)
            startPlayback()
        }
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
        // Removal is required, or the forever observer would keep calling into this model after it
        // is cleared.
        refreshTrigger.removeObserver(refreshObserver)
    }

    /**
     * Empty until setPlaybackUrl; startPlayback does nothing while it is empty.
     */
    private var mediaUrl: String = ""

    private fun applyPlayMode() {
        when (playMode) {
            // NONE and STOP only pause, so the loaded stream is kept for a later PLAY.
            PlayMode.NONE, PlayMode.STOP -> player.pause()
            PlayMode.PLAY -> startPlayback()
            else -> {
            }
        }
    }
}
