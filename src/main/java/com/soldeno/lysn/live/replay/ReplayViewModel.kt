/*
 * Drives replay playback of one live item through an IVS MediaPlayer and exposes everything a
 * player screen shows as LiveData. The replay address is fetched by live ID through
 * ReplayPrepareHelperImpl. Playback itself reads its stream address from the saved "liveUrl"
 * entry, or from a later changeStream call. A single player listener turns player callbacks into
 * LiveData values. A main-thread Handler runs positionUpdater to refresh position and buffer
 * values. startPlayer rebuilds the player from scratch on each call, and releasePlayer tears it
 * down and stops the position updates.
 */
package com.soldeno.lysn.live.replay

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.MediaPlayer
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.TextMetadataCue
import com.soldeno.lysn.Logger
import com.soldeno.lysn.live.replay.data.OptionDataItem
import com.soldeno.lysn.live.replay.data.PlaybackState
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Locale

class ReplayViewModel(
    private val context: Application,
    private val stateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once from the saved-state key "liveID" on first use; it falls back to "" when the key
     * is absent.
     */
    private val liveId: String by lazy {
        stateHandle.get<String>("liveID") ?: ""
    }

    private val repository: ReplayPrepareHelperImpl by lazy {
        ReplayPrepareHelperImpl()
    }

    /**
     * The player is replaced by startPlayer and nulled by releasePlayer, so every use goes through
     * a safe call and is skipped while it is null.
     */
    private var player: MediaPlayer? = null
    private var playerListener: Player.Listener? = null
    private val handler = Handler(Looper.getMainLooper())

    private val urlLiveData = MutableLiveData<String>()
    private val playbackSpeedLiveData = MutableLiveData<String>()

    val playerStateLiveData = MutableLiveData<Player.State>()
    val playbackStatusLiveData = MutableLiveData<PlaybackState>()
    val qualityLiveData = MutableLiveData<String>()
    val durationTextLiveData = MutableLiveData<String>()
    val positionTextLiveData = MutableLiveData<String>()

    val isLoadedLiveData = MutableLiveData<Boolean>()
    val isPlayableLiveData = MutableLiveData<Boolean>()
    val controlsVisibleLiveData = MutableLiveData<Boolean>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val hasErrorLiveData = MutableLiveData<Boolean>()
    val isPlayingLiveData = MutableLiveData<Boolean>()

    val durationSecondsLiveData = MutableLiveData<Int>()
    val positionSecondsLiveData = MutableLiveData<Int>()
    val bufferedSecondsLiveData = MutableLiveData<Int>()
    val videoSizeLiveData = MutableLiveData<Pair<Int, Int>>()
    val errorLiveData = MutableLiveData<Pair<String, String>>()
    val qualityOptionsLiveData = MutableLiveData<List<OptionDataItem>>()

    init {
        createPlayer()
        attachListener()
        setInitialState()
    }

    private fun setInitialState() {
        playbackStatusLiveData.value = PlaybackState.PLAYING
        // Seeds the stream address from the "liveUrl" key. startPlayer later parses it, so the
        // player loads an empty Uri when the key is missing.
        urlLiveData.value = stateHandle.get<String>("liveUrl") ?: ""
        playbackSpeedLiveData.value = "1.0"
        qualityLiveData.value = "Auto"
    }

    private fun createPlayer() {
        player = MediaPlayer(context)
    }

    private fun attachListener() {
        // The listener is bound only when a player exists; with no player, playerListener stays
        // null and releasePlayer has nothing to remove.
        playerListener = player?.let { currentPlayer ->
            val listener = object : Player.Listener() {
                override fun onStateChanged(state: Player.State) {
                    Logger.logVerbose("CustomUI", "State changed: $state")
                    // On READY, the first rendition of exactly 720×1280 becomes the ceiling for
                    // automatic quality; with no such rendition, auto mode stays unlimited.
                    if (state == Player.State.READY) {
                        val qualities = player?.qualities?.filter {
                            it.width == 720 && it.height == 1280
                        }?.firstOrNull()
                        qualities?.let {
                            player?.setAutoMaxQuality(it)
                        }
                    }
                    playerStateLiveData.value = state
                }

                override fun onDurationChanged(durationMs: Long) {
                    Logger.logVerbose("CustomUI", "Duration changed: $durationMs")
                    // The check reads player.duration rather than the callback argument. A
                    // positive duration marks the item loaded and playable and starts the position
                    // updates.
                    if (player?.duration != null && player!!.duration > 0) {
                        // Holds durationMs unchanged, so the value is in milliseconds, on the same
                        // scale as the position values from positionUpdater.
                        durationSecondsLiveData.value = durationMs.toInt()
                        durationTextLiveData.value = formatTime(durationMs)
                        isLoadedLiveData.value = true
                        isPlayableLiveData.value = true
                        positionUpdater.run()
                    } else {
                        isLoadedLiveData.value = false
                        isPlayableLiveData.value = false
                    }
                }

                override fun onRebuffering() {
                }

                override fun onSeekCompleted(position: Long) {
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                    Logger.logVerbose("CustomUI", "Video size changed: $width $height")
                    videoSizeLiveData.value = Pair(width, height)
                }

                override fun onError(exception: PlayerException) {
                    Logger.logVerbose("CustomUI", "Error happened: $exception")
                    // Observers receive the numeric error code as a string, paired with the
                    // player's message.
                    errorLiveData.value = Pair(exception.code.toString(), exception.errorMessage)
                    hasErrorLiveData.value = true
                }

                override fun onQualityChanged(quality: Quality) {
                    // do nothing
                }

                override fun onCue(cue: Cue) {
                    if (cue is TextMetadataCue) {
                        Logger.logVerbose("CustomUI", "Received Text Metadata: " + cue.text)
                    }
                }

                override fun onAnalyticsEvent(key: String, value: String) {
                }

                override fun onMetadata(data: String, buffer: ByteBuffer) {
                    when (data) {
                        "text/plain" -> {
                            Logger.logVerbose(
                                "CustomUI",
                                "Received Timed Metadata: " + StandardCharsets.UTF_8.decode(buffer)
                            )
                        }
                    }
                }
            }
            currentPlayer.addListener(listener)
            listener
        }
    }

    suspend fun getLiveReplayUrl(): String {
        // postValue is used because this suspend function may run off the main thread. A null
        // result from the repository comes back as "".
        loadingLiveData.postValue(true)
        val url = repository.getReplayUrl(liveId)
        loadingLiveData.postValue(false)
        return url ?: ""
    }

    fun updateQualityOptions() {
        val options = mutableListOf(
            OptionDataItem(
                "Auto", qualityLiveData.value == "Auto" || qualityLiveData.value == null
            )
        )
        // Only renditions with width in 1..720 and height in 1..1280 are offered. Each is marked
        // selected when its name equals the stored choice.
        val items = player?.qualities?.filter { it.width > 0 && it.width <= 720 && it.height > 0 && it.height <= 1280 }?.map {
            OptionDataItem(it.name, qualityLiveData.value == it.name)
        }
        items?.let {
            options.addAll(it)
        }
        qualityOptionsLiveData.value = options
    }

    fun pause() {
        Logger.logVerbose("CustomUI", "Pausing playback")
        player?.pause()
    }

    fun startPlayback() {
        Logger.logVerbose("CustomUI", "Starting playback")
        player?.play()
    }

    fun loadUri(uri: Uri) {
        Logger.logVerbose("CustomUI", "Loading stream URI: $uri")
        player?.load(uri)
    }

    fun releasePlayer() {
        Logger.logVerbose("CustomUI", "Releasing player")
        // The listener is removed before release so no callbacks reach LiveData from a player that
        // is being discarded.
        playerListener?.let { player?.removeListener(it) }
        player?.release()
        player = null

        // stop position updates
        handler.removeCallbacks(positionUpdater)
    }

    fun seekTo(positionMs: Long) {
        Logger.logVerbose("CustomUI", "Updating player position: $positionMs")
        player?.seekTo(positionMs)
        positionTextLiveData.value = formatTime(player?.position)
    }

    fun startPlayer(surface: Surface) {
        Logger.logVerbose("CustomUI", "Starting player")

        // The order matters: release any old player, create a fresh one, attach the surface,
        // attach the listener, then load and play. So each call starts clean even if a player
        // already exists.
        releasePlayer()
        createPlayer()
        setSurface(surface)
        attachListener()
        loadUri(Uri.parse(urlLiveData.value))
        startPlayback()
    }

    fun changeStream(newLiveUrl: String) {
        Logger.logVerbose("CustomUI", "Starting playback")
        // The new address is stored first, so a later startPlayer reloads this stream rather than
        // the original one.
        urlLiveData.value = newLiveUrl
        loadUri(Uri.parse(urlLiveData.value))
        startPlayback()
    }

    fun resetQualityToAuto() {
        player?.setAutoQualityMode(true)
        qualityLiveData.value = "Auto"
    }

    fun setQuality(option: String) {
        Logger.logVerbose("CustomUI", "Set player quality: $option")
        // The choice is published before the lookup. When no rendition has that name, the method
        // returns early and the player's quality is left as it was, while observers still see the
        // new name.
        qualityLiveData.value = option
        val quality =
            player?.qualities?.filter { it.name == option }?.firstOrNull() ?: return
        player?.quality = quality
    }

    /**
     * While isPlayingLiveData is true, the position is reported as the full duration and the
     * runnable does not reschedule itself. Otherwise it publishes position and buffered position
     * and repeats every 500 ms.
     */
    private val positionUpdater = object : Runnable {
        override fun run() {
            if (isPlayingLiveData.value == true) {
                val isLiveDuration: Long = player?.duration ?: 0
                positionTextLiveData.value = formatTime(isLiveDuration)
                positionSecondsLiveData.value = isLiveDuration.toInt()

            } else {
                positionTextLiveData.value = formatTime(player?.position)
                positionSecondsLiveData.value = player?.position?.toInt();
                bufferedSecondsLiveData.value = player?.bufferedPosition?.toInt()
                // update every 500ms
                handler.postDelayed(this, 500)

            }
        }
    }

    fun formatTime(ms: Long?): String {
        if (ms == null) {
            return ""
        }
        // Milliseconds are truncated to whole seconds. For example, 3,725,000 ms gives 3725 s,
        // which is 1 h, 2 min and 5 s, formatted as "1:02:05". 125,000 ms gives "2:05". A null
        // input returns "".
        val totalSeconds = ms.toInt() / 1000 // ms → seconds
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds)
        }
    }

    fun setControlsVisible(visible: Boolean) {
        Logger.logVerbose("CustomUI", "Toggling controls: $visible")
        // Setting the same value again is skipped, so observers are not notified for a toggle that
        // changes nothing.
        if (controlsVisibleLiveData.value == visible) return
        controlsVisibleLiveData.value = visible
    }

    fun setSurface(surface: Surface?) {
        Logger.logVerbose("CustomUI", "Updating player surface: $surface")
        player?.setSurface(surface)
    }

}
