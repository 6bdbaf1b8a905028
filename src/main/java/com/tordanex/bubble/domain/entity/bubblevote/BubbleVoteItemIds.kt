/*
 * Wraps a list of vote item ids, and the list may be empty.
 */
package com.tordanex.bubble.domain.entity.bubblevote

data class BubbleVoteItemIds(
    val voteItemId: List<String>
)
