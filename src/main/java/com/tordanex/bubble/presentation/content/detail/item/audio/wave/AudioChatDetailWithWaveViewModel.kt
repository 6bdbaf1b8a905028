package com.tordanex.bubble.presentation.content.detail.item.audio.wave

import kotlinx.coroutines.flow.StateFlow

/** View model of the audio content detail item with a wave form. */
interface AudioChatDetailWithWaveViewModel {
    val isPlaying: StateFlow<Boolean>
    val duration: StateFlow<Long>
    val color: StateFlow<String>

    fun setUiState(uiState: UiState)

    fun togglePlayback()

    fun release()
}
