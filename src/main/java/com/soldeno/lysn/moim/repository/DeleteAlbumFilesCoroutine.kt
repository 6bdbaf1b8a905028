package com.soldeno.lysn.moim.repository

import kotlinx.coroutines.CoroutineScope

// Coroutine block that reports a failed album file deletion.
internal fun deleteAlbumFilesCoroutine(success: MoimRepository.MoimResponseCallback): suspend CoroutineScope.() -> Unit = {
    success.onResult(false, null)
}
