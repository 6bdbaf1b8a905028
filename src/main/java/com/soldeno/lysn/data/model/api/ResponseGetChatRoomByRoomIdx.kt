/*
 * Response carrying a single room info map keyed by string, null by default.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetChatRoomByRoomIdx : BaseResponse() {
    var roominfo: Map<String, Any>? = null
}
