/*
 * Response holding an optional GetArtistQnADTO, null when absent, plus the BaseResponse fields.
 */
package com.tordanex.bubble.data.dto.our

import com.soldeno.lysn.data.model.api.BaseResponse

data class GetArtistQnAListResponse(
    val data:GetArtistQnADTO? = null
) : BaseResponse()
