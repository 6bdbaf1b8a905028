package com.soldeno.lysn.data.model.api

/**
 * Carries only roominfo, whose values are typed Any and need casts.
 */
class ResponseDeleteOpenChatBlock : BaseResponse() {
    //오픈채팅 나가기 처리
    var roominfo: Map<String, Any>? = null
}
