/*
 * Request body carrying a single on/off status for a chat room's favorite flag.
 */
package com.soldeno.lysn.data.model.api

class RequestPostChatRoomsFavorite(
    val status: Boolean
) : BaseRequest()
