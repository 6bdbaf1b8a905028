/*
 * Request body that copies a Vote's settings and items into flat, nullable fields.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.Vote

class RequestPostChatRoomsVotes(
    vote: Vote?
) : BaseRequest() {
    val title: String? = vote?.title
    /**
     * The elvis binds before the comparison, so a null vote, zero or negative index sends null,
     * while 12 sends 12.
     */
    val voteIdx: Long? = if (vote?.voteIdx ?: 0L > 0L) vote?.voteIdx else null
    val endDate: String? = vote?.endDate
    val responseType: Int? = vote?.responseType
    val isAnonymity: Int? = vote?.isAnonymity
    val allowAddItem: Int? = vote?.allowAddItem
    val voteItemList: MutableList<HashMap<String, Any>>? = vote?.getItemListForRequest()
}
