/*
 * Adds a single nullable Vote field on top of BaseResponse's members.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.Vote

class ResponsePostChatRoomsVotes : BaseResponse() {
    var vote: Vote? = null
}
