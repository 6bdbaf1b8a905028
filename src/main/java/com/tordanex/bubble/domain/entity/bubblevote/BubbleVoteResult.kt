/*
 * Wraps the list of per-item results of one bubble vote as a single value.
 */
package com.tordanex.bubble.domain.entity.bubblevote

data class BubbleVoteResult(
    val voteItems: ArrayList<BubbleVoteResultItem>,
)
