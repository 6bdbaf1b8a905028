package com.tordanex.bubble.presentation.box.overview

import androidx.lifecycle.SavedStateHandle

/**
 * Reads the "boxIdx" argument, or an empty string when it is absent.
 */
internal class BoxIdxGetter(
    private val savedStateHandle: SavedStateHandle,
) : () -> String {
    /**
     * A missing key and a stored null both yield the empty string.
     */
    override fun invoke(): String {
        return savedStateHandle.get<String>("boxIdx") ?: ""
    }
}
