/*
 * Response with nullable item ids, then trace id; its constructor order differs from
 * ResponseBubbleVoteDetail.
 */
package com.tordanex.bubble.data.dto.bubblevote

import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteItemIds
import com.soldeno.lysn.data.model.api.BaseResponse

data class ResponseBubbleVoteItemId(
    val data: BubbleVoteItemIds?,
    val traceId:String?
) : BaseResponse()
