package com.soldeno.lysn.moim.repository

import kotlinx.coroutines.CoroutineScope

// Coroutine block that reports a failed album deletion.
internal fun deleteAlbumsCoroutine(success: MoimRepository.AlbumCallback): suspend CoroutineScope.() -> Unit = {
    success.onResult(null, -1)
}
