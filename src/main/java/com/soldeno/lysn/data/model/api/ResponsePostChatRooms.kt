/*
 * Adds a nullable string list and a nullable untyped map keyed by strings.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostChatRooms : BaseResponse() {
    var removeusers: List<String>? = null
    var roominfo: Map<String,Any>? = null
}
