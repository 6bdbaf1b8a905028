/*
 * Friend request from a room, carrying roomIdx; requestType is always "openChat".
 */
package com.soldeno.lysn.data.model.api

class RequestPostRequestFriendFromRoom(
    val targetUseridxList: List<String>?,
    val requestName: String?,
    val roomIdx: String?
) : BaseRequest() {

    val requestType = "openChat"

}
