/*
 * Request body wrapping a chat message as a map built by chatToMap.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.ChatMessage

class RequestPostChatRoomsMessages(
    m: ChatMessage?
) : BaseRequest() {
    val chat: Map<String, Any>? = m?.chatToMap()
}
