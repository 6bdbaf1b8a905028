/*
 * Holds a vote id plus an optional list of string-keyed maps with untyped values.
 */
package com.tordanex.bubble.data.dto.bubblevote

data class BubbleVoteShareData(
    val voteId: String,
    val starTalkList: List<Map<String, Any>>?
)
