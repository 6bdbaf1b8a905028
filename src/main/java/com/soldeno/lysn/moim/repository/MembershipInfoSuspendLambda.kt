/*
 * Calling invokeSuspend always hands the MembershipCallback a null result with 0.
 */
package com.soldeno.lysn.moim.repository

class MembershipInfoSuspendLambda(
    private val callback: MoimRepository.MembershipCallback
) {
    fun invokeSuspend() {
        callback.onResult(null, 0)
    }
}
