/*
 * Holds a nullable own UserInfo and two nullable string lists, one for failures and one for
 * successes.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostFriends : BaseResponse() {
    var myUserInfo: UserInfo? = null
    var userFailList: List<String>? = null
    var userSuccessList: List<String>? = null
}
