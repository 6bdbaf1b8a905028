/*
 * Report request with description and chat; chatIdx starts null, assignable later.
 */
package com.soldeno.lysn.data.model.api

class RequestPostOpenChatRedbell(val description: String?, val chat: String?) : BaseRequest() {
    var chatIdx: Long? = null
}
