package com.soldeno.lysn.data.model.api

/**
 * roominfo values are untyped; read them with explicit casts and null checks.
 */
class ResponseDeleteOpenChatStar : BaseResponse() {
    //오픈 채팅 star 取消
    var roominfo: Map<String, Any>? = null
}
