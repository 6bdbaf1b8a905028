package com.soldeno.lysn.moim.repository

/**
 * Reports an empty vote result with error code -1 to the callback.
 */
internal suspend fun postVotes(voteCallback: MoimRepository.VoteCallback?) {
    // The callback always receives a null result with code -1; nothing else runs.
    voteCallback?.onResult(null, -1)
}
