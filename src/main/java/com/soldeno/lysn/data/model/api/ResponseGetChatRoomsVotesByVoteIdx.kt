/*
 * Carries a single nullable Vote, left null when none is assigned.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.Vote

class ResponseGetChatRoomsVotesByVoteIdx : BaseResponse() {
    var vote: Vote? = null
}
