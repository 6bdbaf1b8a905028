/*
 * Store-call base that adds the current user's token and index, read at construction, to
 * everything BaseRequest sends.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.userobject.UserInfoManager

open class BaseStoreRequest : BaseRequest() {
    val userToken = UserInfoManager.inst().myUserInfo.userToken
    val externalID = UserInfoManager.inst().myUserInfo.useridx
    val appVersion: Int? =  AppUtils.getVersionCode()
}
