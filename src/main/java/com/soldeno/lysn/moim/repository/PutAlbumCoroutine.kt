package com.soldeno.lysn.moim.repository

/**
 * Always reports a null album with code -1, the same result AlbumListener gives on failure.
 */
internal fun putAlbumCoroutine(callback: MoimRepository.AlbumCallback) {
    callback.onResult(null, -1)
}
