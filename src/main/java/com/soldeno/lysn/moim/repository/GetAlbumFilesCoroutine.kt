/*
 * Invoking it immediately reports true, two nulls and -1 to the callback, and nothing is fetched.
 */
package com.soldeno.lysn.moim.repository

internal class GetAlbumFilesCoroutine constructor(
        private val callback: MoimRepository.PostCallback
) {
    operator fun invoke() {
        callback.onResult(true, null, null, -1)
    }
}
