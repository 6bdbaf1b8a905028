/*
 * Request carrying the selected item index strings, built on BubbleVoteBaseRequest.
 */
package com.tordanex.bubble.data.dto.bubblevote

data class RequestPostBubbleVote(
    val selectedItemIdxList: List<String>
) : BubbleVoteBaseRequest()
