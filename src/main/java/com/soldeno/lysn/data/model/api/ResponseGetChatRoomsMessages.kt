/*
 * Response bundling chat strings, deleted chat strings, a Double-valued verifyrecv map, an
 * openPung map and three Long index fields.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetChatRoomsMessages : BaseResponse() {
    var chats: List<String>? = null
    var delchats: List<String>? = null
    var verifyrecv: Map<String, Double>? = null
    var openPung: Map<String, String>? = null
    /**
     * Defaults: lastdidx and lidx start at -1 and nextIdx at 0, yet each is nullable and can still
     * be set to null.
     */
    var lastdidx: Long? = -1
    var lidx: Long? = -1
    var nextIdx: Long? = 0
}
