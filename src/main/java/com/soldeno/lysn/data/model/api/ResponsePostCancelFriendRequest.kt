/*
 * Pairs a nullable list of plain string identifiers with a nullable UserInfo list.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostCancelFriendRequest : BaseResponse() {
    var requestFriends: List<String>? = null
    var userInfoList: List<UserInfo>? = null
}
