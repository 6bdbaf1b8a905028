/*
 * Request body copying sender, listener, room, ckey and file details out of a chat message. A null
 * message, or a message without fileInfo, leaves those fields null, and every field stays a var so
 * callers can adjust it after construction.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.ChatMessage

class RequestPostFileBox(
    m: ChatMessage?
) : BaseRequest() {
    var useridx: String? = m?.sender
    var listener: String? = m?.listener
    var roomIdx: String? = m?.roomIdx
    var ckey: String? = m?.ckey
    var fileStorageKey: String? = m?.fileInfo?.fileStorageKey
    var fileName: String? = m?.fileInfo?.fileName
    var fileSize: Long? = m?.fileInfo?.fileSize
    var sendType: Int? = m?.fileInfo?.sendType
}
