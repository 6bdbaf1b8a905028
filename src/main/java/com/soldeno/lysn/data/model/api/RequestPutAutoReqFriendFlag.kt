/*
 * Request body carrying a nullable user index and the autoReqFriendFlag Boolean.
 */
package com.soldeno.lysn.data.model.api

class RequestPutAutoReqFriendFlag(
        val useridx: String?,
        val autoReqFriendFlag: Boolean,
): BaseRequest()
