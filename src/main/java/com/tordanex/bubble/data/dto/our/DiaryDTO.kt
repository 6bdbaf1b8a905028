/*
 * Holds one diary entry, with diaryIdx defaulting to -1 and every other field to null.
 */
package com.tordanex.bubble.data.dto.our

data class DiaryDTO(
    val diaryIdx: Long = -1,
    val regDate: String? = null,
    val title: String? = null,
    val contents: String? = null,
    val contentImageUrl: String? = null
)
