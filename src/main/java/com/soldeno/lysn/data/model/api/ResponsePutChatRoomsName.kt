/*
 * editedname is a mutable string-to-string map that stays null until assigned.
 */
package com.soldeno.lysn.data.model.api

class ResponsePutChatRoomsName: BaseResponse() {
    var editedname: MutableMap<String, String>? = null
}
