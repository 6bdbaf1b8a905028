/*
 * Response extending BaseResponse. Its reassignable chats holds string-keyed maps with untyped
 * values, or null.
 */
package com.soldeno.lysn.data.model.api

data class ResponsePostLatestStarTalkReplyList(
    var chats: List<Map<String, Any>>? = null
): BaseResponse()
