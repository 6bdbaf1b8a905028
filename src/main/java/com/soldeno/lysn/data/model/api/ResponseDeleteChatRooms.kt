/*
 * Response carrying a nullable list of room strings, null by default.
 */
package com.soldeno.lysn.data.model.api

class ResponseDeleteChatRooms : BaseResponse() {
    var rooms: List<String>? = null
}
