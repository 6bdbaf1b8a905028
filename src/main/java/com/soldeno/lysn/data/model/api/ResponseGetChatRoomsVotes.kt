/*
 * Holds two nullable Vote lists, voteList and completedVoteList, both null until set.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.Vote

class ResponseGetChatRoomsVotes : BaseResponse() {
    var voteList: List<Vote>? = null
    var completedVoteList: List<Vote>? = null
}
