package com.tordanex.bubble.domain.entity.our.box

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved box of a bubble room: a row of the `boxes` table (idx, roomidx, name, totalChatCount,
 * chatIdxList), as OurDatabase creates it.
 */
@Entity(tableName = "boxes")
data class Box(
    @PrimaryKey val idx: String,
    val roomidx: String,
    val name: String,
    val totalChatCount: String,
    val chatIdxList: String? = null
)
