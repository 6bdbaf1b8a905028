/*
 * Calling invokeSuspend always hands the VoteCallback a null result with code -1.
 */
package com.soldeno.lysn.moim.repository

class GetVotesSuspendLambda(
    private val callback: MoimRepository.VoteCallback
) {
    fun invokeSuspend() {
        callback.onResult(null, -1)
    }
}
