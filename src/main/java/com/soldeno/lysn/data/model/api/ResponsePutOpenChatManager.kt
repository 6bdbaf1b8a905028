/*
 * Same two fields as ResponsePutOpenChatJoin; roominfo values need casting.
 */
package com.soldeno.lysn.data.model.api

class ResponsePutOpenChatManager : BaseResponse() {
    var roomIdx: String? = null
    var roominfo: Map<String, Any>? = null
}
