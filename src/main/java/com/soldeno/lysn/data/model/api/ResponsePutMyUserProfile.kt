/*
 * Holds an updated UserInfo list and a separate myUserInfo, both nullable.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePutMyUserProfile : BaseResponse() {
    var userInfoList: List<UserInfo>? = null
    var myUserInfo: UserInfo? = null
}
