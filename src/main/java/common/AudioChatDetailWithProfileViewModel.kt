package common

import kotlinx.coroutines.flow.StateFlow

/** View model of the audio content detail item with the sender profile. */
interface AudioChatDetailWithProfileViewModel {
    val loading: StateFlow<Boolean>
    val position: StateFlow<Long>
    val title: StateFlow<String>
    val subtitle: StateFlow<String>

    fun restoreState(receiver: AudioChatDetail.UiState)

    fun loadAudio()

    fun stop()
}
