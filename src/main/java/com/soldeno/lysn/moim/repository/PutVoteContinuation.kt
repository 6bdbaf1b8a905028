package com.soldeno.lysn.moim.repository

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that reports a failed vote request to the callback. */
internal fun putVoteFailed(
    callback: MoimRepository.VoteCallback?,
): suspend CoroutineScope.() -> Unit = {
    callback?.onResult(null, -1)
}
