/*
 * Checks the given image Uri with ImageUtils and returns false if that check throws.
 */
package com.tordanex.bubble.presentation.reply

import android.net.Uri

import o.ImageUtils

internal class ImageUriLoader(
    private val uri: Uri
) {

    suspend fun run(): Any? {
        return runCatching {
            ImageUtils.checkUri(uri)
        }.getOrElse { false }
    }
}
