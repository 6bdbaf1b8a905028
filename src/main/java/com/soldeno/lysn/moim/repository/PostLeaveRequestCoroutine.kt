package com.soldeno.lysn.moim.repository

/**
 * Always reports false, null and -1, without sending anything.
 */
private suspend fun MoimRepository.postLeaveRequestCoroutine(callback: MoimRepository.StringCallback) {
    callback.onResult(false, null, -1)
}
