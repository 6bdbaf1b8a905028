/*
 * Holds one vote in mutable fields: name, optional translation, time window, period, nullable
 * turnout, a BubbleVoteStatus and its items.
 */
package com.tordanex.bubble.domain.entity.bubblevote

import com.soldeno.lysn.domains.TranslateInfo

data class BubbleVoteDetail(
    var voteId: String,
    var voteName: String,
    var voteTranslateInfo: TranslateInfo? = null,
    var startDateTime: String,
    var endDateTime: String,
    var votePeriod: Int,
    var turnout: String?,
    var status: BubbleVoteStatus,
    var voteNameCHash: String,
    var voteItems: List<BubbleVoteItem>
)
