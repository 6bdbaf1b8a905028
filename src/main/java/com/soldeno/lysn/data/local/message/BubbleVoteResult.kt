/*
 * Wraps a nullable list of vote items as one vote's result.
 */
package com.soldeno.lysn.data.local.message

import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteItem

data class BubbleVoteResult(
    var voteItems: List<BubbleVoteItem>? = null
)
