/*
 * Adds one nullable string-to-Boolean map, null until assigned, to BaseResponse.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostChatRoomsFavorite : BaseResponse() {
    var roomfavorite: Map<String,Boolean>? = null
}
