/*
 * Holds a nullable own UserInfo record plus a nullable list of UserInfo.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostFavoriteFriends : BaseResponse() {
    var myUserInfo: UserInfo? = null
    var userInfoList: List<UserInfo>? = null
}
