/*
 * Response with an optional DiaryDTO list and a required nextIdx, extending BaseResponse.
 */
package com.tordanex.bubble.data.dto.our

import com.soldeno.lysn.data.model.api.BaseResponse

data class ResponseGetDiaryList(
    val diaryList: List<DiaryDTO>? = null,
    val nextIdx: Long
) : BaseResponse()
