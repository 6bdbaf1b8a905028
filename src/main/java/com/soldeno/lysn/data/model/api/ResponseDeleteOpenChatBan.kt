/*
 * Response carrying nullable room info as a string-keyed map plus a room index string.
 */
package com.soldeno.lysn.data.model.api

class ResponseDeleteOpenChatBan : BaseResponse() {
    //방장이 오픈채팅 강퇴
    var roominfo: Map<String, Any>? = null
    var roomIdx: String? = null
}
