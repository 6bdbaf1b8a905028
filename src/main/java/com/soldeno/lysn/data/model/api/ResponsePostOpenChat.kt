/*
 * Adds a nullable room index string and a nullable untyped room map.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostOpenChat : BaseResponse() {
    var roomIdx: String? = null
    var roominfo: Map<String,Any>? = null
}
