package com.soldeno.lysn.data.model.api

/**
 * @param users List of useridx
 */
class RequestPostChatRooms(
    val users: MutableList<String>?
) : BaseRequest() {
    /**
     * Optional flag that is null by default and not a constructor argument.
     */
    var isSelfChat: Boolean? = null
}
