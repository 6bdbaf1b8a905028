package com.soldeno.lysn.moim.repository

/**
 * Reports false with a null response to the callback at once, doing no other work.
 */
private suspend fun MoimRepository.getCalendarCoroutine(callback: MoimRepository.MoimResponseCallback) {
    callback.onResult(false, null)
}
