/*
 * Holds the state of one audio chat item and switches its playback on and off. restoreState saves
 * the given UiState in the SavedStateHandle and fills the path, the total seconds and the title
 * flows, and init runs it again after recreation. loadAudio reads the loading flag as a playing
 * switch. When it is false, the call starts AudioPlayer with an AudioChatDetailCallback, which
 * sets loading and counts the position down. When it is true, the call resets the position and
 * stops. When playback ends, position returns to the stored total.
 */
package com.tordanex.bubble.presentation.content.detail.item.audio.profile

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldeno.lysn.MyApplication
import common.AudioChatDetail
import common.AudioChatDetailWithProfileViewModel
import common.AudioPlayer
import com.soldeno.lysn.tools.FileDownloadTask
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AudioChatDetailWithProfileViewModelImpl @Inject constructor(
    private val savedState: SavedStateHandle
) : ViewModel(),
    AudioChatDetailWithProfileViewModel {

    private var audioPath: String? = null
    /**
     * Total length in whole seconds, used to reset position after playback; for example, 65400 ms
     * becomes 65.
     */
    internal var positionSeconds: Long = 0L

    internal val _loading = MutableStateFlow(false)
    override val loading: StateFlow<Boolean> = _loading.asStateFlow()

    internal val _position = MutableStateFlow(0L)
    override val position: StateFlow<Long> = _position.asStateFlow()

    private val _title = MutableStateFlow("")
    override val title: StateFlow<String> = _title.asStateFlow()

    private val _subtitle = MutableStateFlow("")
    override val subtitle: StateFlow<String> = _subtitle.asStateFlow()

    private val audioPlayer = AudioPlayer()

    init {
        savedState.get<AudioChatDetail.UiState>(UI_STATE_KEY)
            ?.let(::restoreState)
    }

    override fun restoreState(receiver: AudioChatDetail.UiState) {
        savedState[UI_STATE_KEY] = receiver
        audioPath = receiver.audioPath
        positionSeconds = receiver.durationMillis / 1000L
        _position.value = receiver.durationMillis / 1000L
        _title.value = receiver.title.orEmpty()
        _subtitle.value = receiver.subtitle.orEmpty()
    }

    override fun loadAudio() {
        // With no restored state there is no path, so the call does nothing.
        val path = audioPath ?: return
        // Stops a running playback, otherwise starts playing the file
        viewModelScope.launch {
            if (_loading.value) {
                emitPositionAndStop()
                audioPlayer.stop()
            } else {
                audioPlayer.play(
                    MyApplication.getAppContext(),
                    path.toFilePath(),
                    path,
                    "audioChatDetail",
                    AudioChatDetailCallback(this@AudioChatDetailWithProfileViewModelImpl)
                )
            }
        }
    }

    override fun stop() {
        audioPlayer.stop()
    }

    internal fun emitPositionAndStop() {
        viewModelScope.launch {
            _position.value = positionSeconds
        }
        // Loading is cleared at once, while the position reset runs later in viewModelScope.
        _loading.value = false
    }

    private companion object {
        const val UI_STATE_KEY = "uiState"

        /**
         * Turns the stored path into the path of its cached download file; a null receiver gives
         * null.
         */
        fun String?.toFilePath() =
            this?.let { Uri.fromFile(FileDownloadTask.getCachedFile(MyApplication.getAppContext(), it)).path }
    }
}
