/*
 * run makes no request; it always reports a null result with -1.
 */
package com.soldeno.lysn.moim.repository

class PutVoteItemCoroutine(private val callback: MoimRepository.VoteCallback?) {
    fun run() {
        callback?.onResult(null, -1)
    }
}
