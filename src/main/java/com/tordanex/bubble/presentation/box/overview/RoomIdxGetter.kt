package com.tordanex.bubble.presentation.box.overview

import androidx.lifecycle.SavedStateHandle

/**
 * Reads the "roomIdx" argument, or an empty string when it is absent.
 */
internal class RoomIdxGetter(
    private val access: SavedStateHandle,
) : () -> String {
    /**
     * As with boxIdx, a missing key or stored null gives the empty string.
     */
    override fun invoke(): String {
        return access.get<String>("roomIdx") ?: ""
    }
}
