/*
 * Pairs a nullable list of string indexes with a nullable UserInfo list.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostPhoneBookUsers : BaseResponse() {
    var userIdxList: List<String>? = null
    var userInfoList: List<UserInfo>? = null
}
