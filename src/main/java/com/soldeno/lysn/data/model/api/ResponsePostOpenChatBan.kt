/*
 * Adds a nullable room index string and an untyped map, both starting null.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostOpenChatBan : BaseResponse() {
    var roomIdx: String? = null
    var roominfo: Map<String,Any>? = null
}
