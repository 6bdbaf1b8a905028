/*
 * Reports an album result at once: null album with code -1.
 */
package com.soldeno.lysn.moim.repository

internal fun getAlbumCoroutine(callback: MoimRepository.AlbumCallback) {
    callback.onResult(null, -1)
}
