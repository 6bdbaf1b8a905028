/*
 * Invoking it immediately hands the callback a null result and -1, doing no other work.
 */
package com.soldeno.lysn.moim.repository

internal class PutAlbumsCoroutine constructor(
    private val callback: MoimRepository.AlbumCallback
) {
    operator fun invoke() {
        callback.onResult(null, -1)
    }
}
