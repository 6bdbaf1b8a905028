package com.tordanex.bubble.domain.entity.our.diary

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The diary sync state of a bubble room: a row of the `diarySync` table (imageUrl, lastIdx,
 * deleted, localLastIdx, roomIdx), as OurDatabase creates it.
 */
@Entity(tableName = "diarySync", indices = [Index(value = ["roomIdx"], unique = true)])
data class DiarySyncData(
    val imageUrl: String,
    val lastIdx: Long,
    val deleted: List<Long>?,
    val localLastIdx: Long?,
    @PrimaryKey val roomIdx: String
)
