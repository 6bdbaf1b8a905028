/*
 * Request body carrying the last chat index as a non-null Long.
 */
package com.soldeno.lysn.data.model.api

class RequestPostChatRoomsLastChatIdx(
    val lastChatidx: Long
) : BaseRequest()
