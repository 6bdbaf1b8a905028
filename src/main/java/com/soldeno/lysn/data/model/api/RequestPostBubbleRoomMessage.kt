/*
 * Copies the constructor string unchanged into the read-only chat field during init.
 */
package com.soldeno.lysn.data.model.api

class RequestPostBubbleRoomMessage(talkInfoToJsonStr: String) : BaseRequest() {
    val chat: String
    init {
        chat = talkInfoToJsonStr
    }
}
