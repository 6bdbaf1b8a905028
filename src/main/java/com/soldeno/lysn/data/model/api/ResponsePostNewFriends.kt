/*
 * Holds a nullable own UserInfo record and a nullable UserInfo list.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostNewFriends : BaseResponse() {
    var myUserInfo: UserInfo? = null
    var userInfoList: List<UserInfo>? = null
}
