/*
 * Adds only a nullable untyped map and lacks the room index string field.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostOpenChatBlock : BaseResponse() {
    var roominfo: Map<String,Any>? = null
}
