package com.tordanex.bubble.domain.entity.our.box

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A saved box of artist bubbles, stored in the "boxes" table of the our database and sent in
 * the box detail response. The metadata comes only with the response and is not stored.
 */
@Entity(tableName = "boxes")
data class Box(
    @PrimaryKey val idx: String,
    val roomidx: String,
    val name: String,
    val totalChatCount: String,
    val chatIdxList: String? = null,
) {
    @Ignore
    var metaData: MetaData = MetaData()

    data class MetaData(
        val title: String = "",
        val category: String = "",
        val color: String = "",
        val shape: String = "",
        val typography: String = "",
    )
}
