/*
 * Holds two nullable string lists and a nullable UserInfo list, all null by default.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostRequestFriend : BaseResponse() {
    var requestFriends: List<String>? = null
    var successUseridxList: List<String>? = null
    var userInfoList: List<UserInfo>? = null
}
