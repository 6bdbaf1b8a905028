/*
 * Carries a nullable room index string and a nullable string-keyed map of values.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostOpenChatSubManager : BaseResponse() {
    var roomIdx: String? = null
    var roominfo: Map<String,Any>? = null
}
