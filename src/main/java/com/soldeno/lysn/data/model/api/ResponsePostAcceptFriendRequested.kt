/*
 * Carries three nullable UserInfo fields: two lists and one single own-user record.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostAcceptFriendRequested : BaseResponse() {
    var addFriendInfoList: List<UserInfo>? = null
    var myUserInfo: UserInfo? = null
    var userInfoList: List<UserInfo>? = null
}
