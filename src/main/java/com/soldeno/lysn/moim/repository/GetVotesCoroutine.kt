package com.soldeno.lysn.moim.repository

/**
 * Reports an empty vote result with error code -1 to the callback.
 */
internal fun getVotes(callback: MoimRepository.VoteCallback?) { callback?.onResult(null, -1) }
