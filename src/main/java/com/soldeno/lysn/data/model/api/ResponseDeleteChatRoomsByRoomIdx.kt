/*
 * Same shape as ResponseDeleteChatRooms: a nullable rooms string list starting null.
 */
package com.soldeno.lysn.data.model.api

class ResponseDeleteChatRoomsByRoomIdx : BaseResponse() {
    var rooms: List<String>? = null
}
