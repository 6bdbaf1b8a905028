package com.soldeno.lysn.moim.repository

import kotlinx.coroutines.CoroutineScope

// Coroutine block that reports a failed profile request.
internal fun getProfilesCoroutine(success: MoimRepository.MoimResponseCallback): suspend CoroutineScope.() -> Unit = {

    success.onResult(false, null)

}
