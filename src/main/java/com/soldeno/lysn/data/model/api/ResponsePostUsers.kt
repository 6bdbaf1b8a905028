/*
 * Same two list fields as ResponsePostSyncContact, without myUserInfo.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponsePostUsers : BaseResponse() {
    var userIdxList: MutableList<String>? = null
    var userInfoList: List<UserInfo>? = null
}
