/*
 * Response pairing a nullable trace id with nullable vote detail, so callers must handle either
 * being missing.
 */
package com.tordanex.bubble.data.dto.bubblevote

import com.tordanex.bubble.domain.entity.bubblevote.BubbleVoteDetailData
import com.soldeno.lysn.data.model.api.BaseResponse

data class ResponseBubbleVoteDetail(
    val traceId: String?,
    val data: BubbleVoteDetailData?
) : BaseResponse()
