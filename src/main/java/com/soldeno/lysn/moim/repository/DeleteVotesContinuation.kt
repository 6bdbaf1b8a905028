package com.soldeno.lysn.moim.repository

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that reports a failed vote deletion to the callback. */
internal fun deleteVotesFailed(
    callback: MoimRepository.BooleanIntCallback?,
): suspend CoroutineScope.() -> Unit = {
    callback?.onResult(false, -1)
}
