package com.soldeno.lysn.moim.repository

/**
 * Reports an empty vote result with error code -1 to the callback.
 */
internal suspend fun postVoteComplete(voteCallback: MoimRepository.VoteCallback?) {
    // No request is made; the callback always gets a null result and -1.
    voteCallback?.onResult(null, -1)
}
