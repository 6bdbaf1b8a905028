/*
 * Response whose nullable Boolean data gives three states: true, false or absent.
 */
package com.tordanex.bubble.data.dto.bubblevote

import com.soldeno.lysn.data.model.api.BaseResponse

data class ResponseCommonBubbleVote(
    val data: Boolean?,
    val traceId: String?
) : BaseResponse()
