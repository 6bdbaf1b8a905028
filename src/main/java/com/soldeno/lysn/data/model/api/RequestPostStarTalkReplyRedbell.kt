/*
 * Request body with a message index, a send time and an index, all mutable after construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPostStarTalkReplyRedbell(msg_idx: Long, sendTime: String?, idx: Long) : BaseRequest() {
    var msg_idx: Long
    var sendTime: String?
    var idx: Long

    init {
        this.msg_idx = msg_idx
        this.sendTime = sendTime
        this.idx = idx
    }
}
