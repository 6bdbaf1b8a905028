/*
 * Calling invokeSuspend always reports failure, false with no response, to the
 * MoimResponseCallback.
 */
package com.soldeno.lysn.moim.repository

class SaveCalendarSuspendLambda(
    private val callback: MoimRepository.MoimResponseCallback
) {
    fun invokeSuspend() {
        callback.onResult(false, null)
    }
}
