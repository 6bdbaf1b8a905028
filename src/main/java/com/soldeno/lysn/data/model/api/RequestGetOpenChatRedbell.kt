/*
 * Request whose chat index stays null unless it is built through the secondary constructor.
 */
package com.soldeno.lysn.data.model.api

class RequestGetOpenChatRedbell() : BaseRequest() {
    var chatIdx: Long? = null

    constructor(chatIdx: Long) : this() {
        this.chatIdx = chatIdx
    }
}
