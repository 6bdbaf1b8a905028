/*
 * Request body carrying only a Vote's item list, built by getItemListForRequest.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.Vote

class RequestPostChatRoomsVotesVoteItem(
    vote: Vote?
) : BaseRequest() {
    val voteItemList: MutableList<HashMap<String, Any>>? = vote?.getItemListForRequest()
}
