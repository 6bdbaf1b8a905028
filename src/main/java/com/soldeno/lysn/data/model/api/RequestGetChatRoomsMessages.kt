/*
 * Request for a room's messages, where the two constructor flags become string fields that stay
 * null when off.
 */
package com.soldeno.lysn.data.model.api

class RequestGetChatRoomsMessages(val roomidx: String?, noVerify: Boolean, useGcm: Boolean) : BaseRequest() {
    var startdidx: String? = null
    var startidx: String? = null
    var mode: String? = null
    var gcm: String? = null

    /**
     * mode becomes "noVerify" only when noVerify is true, and gcm becomes "true" only when useGcm
     * is true.
     */
    init {
        mode = if (noVerify) "noVerify" else null
        gcm = if (useGcm) "true" else null
    }
}
