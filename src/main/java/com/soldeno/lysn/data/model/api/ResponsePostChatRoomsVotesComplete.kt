/*
 * Adds one nullable Vote field, null by default, to BaseResponse's inherited members.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.Vote

class ResponsePostChatRoomsVotesComplete : BaseResponse() {
    var vote: Vote? = null
}
