/*
 * Read-only vote details that keep vote status and result-aggregation status as plain strings
 * rather than a BubbleVoteStatus, with no translation info.
 */
package com.tordanex.bubble.domain.entity.bubblevote

data class BubbleVoteDetailData(
    val voteId: String,
    val voteName: String,
    val startDateTime: String,
    val endDateTime: String,
    val votePeriod: Int,
    val turnout: String?,
    val voteStatus: String,
    val voteResultAggregateStatus: String,
    val voteNameCHash: String,
    val voteItems: List<BubbleVoteItem>
)
