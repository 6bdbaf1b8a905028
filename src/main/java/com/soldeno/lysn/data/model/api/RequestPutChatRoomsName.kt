package com.soldeno.lysn.data.model.api

/**
 *
 * @param roomIdx
 * 방 고유번호
 * @param roomname
 * 방 이름
 */
class RequestPutChatRoomsName(
    val roomIdx: String?,
    val roomname: String?,
) : BaseRequest() {
}
