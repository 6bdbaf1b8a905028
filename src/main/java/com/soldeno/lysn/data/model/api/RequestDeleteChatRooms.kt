/*
 * Stores the room list as one comma-joined string from AppUtils.joinList, not as a list.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.tools.AppUtils

class RequestDeleteChatRooms(list: List<String>?) : BaseRequest() {
    var roomidxs: String? = AppUtils.joinList(list, ",")
}
