/*
 * Adds only one nullable list of strings to the inherited BaseResponse members.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostChatRoomsInvite : BaseResponse() {
    var removeusers: List<String>? = null
}
