/*
 * Holds user index strings, a UserInfo list and a separate myUserInfo, all nullable.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostSyncContact : BaseResponse() {
    var userIdxList: MutableList<String>? = null
    var userInfoList: List<UserInfo>? = null
    var myUserInfo: UserInfo? = null
}
