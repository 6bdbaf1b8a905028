package common

import java.io.Serializable

/** The audio content detail item. */
interface AudioChatDetail {
    /** What the audio item shows and plays; kept in the SavedStateHandle under "uiState". */
    data class UiState(
        val audioPath: String?,
        val durationMillis: Long,
        val title: String?,
        val subtitle: String?,
    ) : Serializable
}
