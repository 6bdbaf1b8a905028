/*
 * Describes one artist question with its id, title and choice list, each defaulting to null.
 */
package com.tordanex.bubble.data.dto.our

data class ArtistQnADTO(
    val choiceList: List<String>? = null,
    val qnaId: String? = null,
    val title: String? = null
)
