package com.soldeno.lysn.moim.repository

/**
 * Always answers at once with null and code 0; nothing is requested.
 */
private suspend fun MoimRepository.putMembershipInfoCoroutine(callback: MoimRepository.MembershipCallback) {
    callback.onResult(null, 0)
}
