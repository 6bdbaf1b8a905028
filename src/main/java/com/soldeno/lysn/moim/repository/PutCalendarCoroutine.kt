package com.soldeno.lysn.moim.repository

import kotlinx.coroutines.CoroutineScope

// Coroutine block that reports a failed calendar update.
internal fun putCalendarCoroutine(success: MoimRepository.MoimResponseCallback): suspend CoroutineScope.() -> Unit = {
    success.onResult(false, null)
}
