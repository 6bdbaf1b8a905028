package com.tordanex.bubble.presentation.box.overview

import androidx.lifecycle.SavedStateHandle

/**
 * Reads the "roomIdx" argument, or an empty string when it is absent.
 */
internal class RoomIdxGetter(
    private val savedStateHandle: SavedStateHandle,
) : () -> String {
    /**
     * As with boxIdx, a missing key or stored null gives the empty string.
     */
    override fun invoke(): String {
        return savedStateHandle.get<String>("roomIdx") ?: ""
    }
}
