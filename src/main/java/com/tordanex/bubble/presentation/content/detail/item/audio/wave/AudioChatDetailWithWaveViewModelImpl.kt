/*
 * Backs an audio detail screen: it keeps the screen's UiState in the SavedStateHandle, exposes
 * playing, remaining-time and color flows, and drives an AudioPlayer. setUiState, or the restore
 * in init, must run before togglePlayback, because the file path comes only from that state.
 * togglePlayback either stops playback or starts it with a listener whose callbacks update the
 * flows. stopPlayback puts the displayed duration back to the full length in seconds.
 */
package com.tordanex.bubble.presentation.content.detail.item.audio.wave

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.tools.FileDownloadTask
import com.tordanex.bubble.playm.R
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AudioChatDetailWithWaveViewModelImpl(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), AudioChatDetailWithWaveViewModel {
    private val playingState = MutableStateFlow(false)
    private val durationState = MutableStateFlow(0L)
    private val colorState = MutableStateFlow("#000000")

    private val player = AudioPlayer()
    private var filePath: String? = null
    private var durationSeconds = 0L

    override val isPlaying: StateFlow<Boolean> = playingState
    override val duration: StateFlow<Long> = durationState
    override val color: StateFlow<String> = colorState

    companion object {
        /**
         * Maps a path to its cached file via FileDownloadTask and returns that file URI's path; a
         * null path gives null.
         */
        fun toUriPath(filePath: String?): String? {
            return if (filePath == null) null
            else Uri.fromFile(
                FileDownloadTask.getCachedFile(MyApplication.getAppContext(), filePath)
            ).path
        }
    }

    init {
        // Reapplies the state saved by an earlier setUiState after the ViewModel is recreated.
        savedStateHandle.get<UiState>("uiState")?.let { state ->
            setUiState(state)
        }
    }

    override fun setUiState(uiState: UiState) {
        savedStateHandle["uiState"] = uiState

        // Integer division truncates, so 65400 ms becomes 65 seconds; this is the value restored
        // after stopping.
        durationSeconds = uiState.durationMs / 1000
        viewModelScope.launch {
            durationState.emit(durationSeconds)
            colorState.emit(uiState.color)
        }

        filePath = uiState.filePath
    }

    override fun togglePlayback() {
        viewModelScope.launch {
            // With no file path set yet, toggling does nothing.
            val file = filePath ?: return@launch
            val context = MyApplication.getAppContext()

            // The playingState value only becomes true in onStart, so a toggle before the player
            // starts launches another play call.
            if (playingState.value) {
                stopPlayback()
                player.stop()
            } else {
                player.play(
                    context = context,
                    uri = toUriPath(file),
                    filePath = file,
                    source = "audioChatDetail",
                    listener = object : AudioPlayer.Listener {
                        override fun onStart(totalDurationMs: Int) {
                            playingState.value = true
                            viewModelScope.launch { durationState.emit(durationSeconds) }
                        }

                        override fun onError(errCode: Int) {
                            stopPlayback()
                            // Codes outside -5 to -2 yield a null message, which is still passed
                            // to the toast helper.
                            val msg = when (errCode) {
                                -5 -> context.getString(R.string.error_upload_voice)
                                -4 -> context.getString(R.string.error_record_voice)
                                -3 -> context.getString(R.string.error_internal)

                                -2 -> context.getString(R.string.error_fail_to_load_audio_unknown)
                                else -> null
                            }
                            AppUtils.showToastMessage(context, msg, Toast.LENGTH_SHORT)
                        }

                        // Playing state is cleared by stopPlayback in togglePlayback, onComplete
                        // and onError, not here.
                        override fun onStop() {
                        }

                        override fun onComplete() {
                            stopPlayback()
                        }

                        override fun onProgress(curMs: Int, totalMs: Int) {
                            // Gives the remaining time as a non-positive count; curMs 20000 and
                            // totalMs 65500 give -45500 / 1000 = -45 (truncated toward zero).
                            durationState.value = (curMs - totalMs) / 1000L
                        }
                    },
                )
            }
        }
    }

    override fun release() {
        player.stop()
    }

    /**
     * Shared by togglePlayback, onError and onComplete to put the display back to its idle state.
     */
    private fun stopPlayback() {
        viewModelScope.launch { durationState.emit(durationSeconds) }
        playingState.value = false
    }
}
