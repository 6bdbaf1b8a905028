/*
 * Groups the info, result, creation and detail parts of one vote, each optional, mutable and null
 * by default.
 */
package com.soldeno.lysn.data.local.message

import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteDetail

data class BubbleVote(
    var info: BubbleVoteInfo? = null,
    var result: BubbleVoteResult? = null,
    var create: BubbleVoteCreate? = null,
    var detail: BubbleVoteDetail? = null
)
