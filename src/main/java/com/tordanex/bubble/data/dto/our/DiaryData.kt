/*
 * Holds diary sync results and converts them into the domain DiarySyncData.
 */
package com.tordanex.bubble.data.dto.our

import com.tordanex.bubble.domain.entity.our.diary.DiarySyncData

data class DiaryData(
    val deleted: List<Long>?,
    val lastIdx: Long,
    val imageUrl: String
) {
    /**
     * Arguments are positional, so their order must match DiarySyncData's parameters; the last two
     * are always fixed as 0L and an empty string.
     */
    fun toDiarySyncData() = DiarySyncData(
        imageUrl,
        lastIdx,
        deleted,
        0L,
        "",
    )
}
