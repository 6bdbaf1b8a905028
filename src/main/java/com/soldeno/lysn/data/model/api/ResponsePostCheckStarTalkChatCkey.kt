/*
 * Adds one nullable ArrayList of strings, named for duplicate keys, to BaseResponse.
 */
package com.soldeno.lysn.data.model.api

import java.util.ArrayList

class ResponsePostCheckStarTalkChatCkey : BaseResponse() {
    var duplicateKeyList: ArrayList<String>? = null
}
