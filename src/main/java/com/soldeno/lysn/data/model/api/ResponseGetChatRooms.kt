/*
 * Response mapping string keys to mutable room maps, so callers can change each room's entries in
 * place.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetChatRooms : BaseResponse() {
    var rooms: Map<String, MutableMap<String, Any>>? = null
}
