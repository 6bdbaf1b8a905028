/*
 * Request body listing the vote item indexes chosen in one cast.
 */
package com.soldeno.lysn.data.model.api

class RequestPostChatRoomsVotesCast(
    val voteItemIdxList: MutableList<Long>?
) : BaseRequest()
