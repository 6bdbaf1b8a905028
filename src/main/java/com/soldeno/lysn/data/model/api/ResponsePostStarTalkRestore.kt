/*
 * All three fields default to null, and chats are held as plain strings.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostStarTalkRestore : BaseResponse() {
    var nextIdx: Long? = null
    var chats: MutableList<String>? = null
    var openPung: Map<String, Any>? = null
}
