package com.soldeno.lysn.moim.repository

/**
 * Reports false with no response; a null callback receives nothing.
 */
private suspend fun MoimRepository.putMenuCoroutine(callback: MoimRepository.MoimResponseCallback?) {
    callback?.onResult(false, null)
}
