/*
 * Wraps artist questions with a required totalCount; the question list and the mate question info
 * may be null.
 */
package com.tordanex.bubble.data.dto.our

data class GetArtistQnADTO(
    val totalCount: Int,
    val qnas: List<ArtistQnADTO>? = null,
    val mateQnaInfo: MateQnAInfoDTO? = null
)
