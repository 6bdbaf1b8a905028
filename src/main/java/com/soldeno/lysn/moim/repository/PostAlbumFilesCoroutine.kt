package com.soldeno.lysn.moim.repository

/**
 * Always reports failure with a null response; no request is made.
 */
internal fun postAlbumFilesCoroutine(callback: MoimRepository.MoimResponseCallback) {
    callback.onResult(false, null)
}
