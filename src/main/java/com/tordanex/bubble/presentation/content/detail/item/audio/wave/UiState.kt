package com.tordanex.bubble.presentation.content.detail.item.audio.wave

import java.io.Serializable

/** What the audio item shows and plays; kept in the SavedStateHandle under "uiState". */
data class UiState(val durationMs: Long, val color: String, val filePath: String?) : Serializable
