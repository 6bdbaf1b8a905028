/*
 * Adds one nullable list of untyped string-keyed maps to BaseResponse.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostSaveStarTalk : BaseResponse() {
    var starTalkList: List<Map<String, Any>>? = null
}
