/*
 * Base body for live store requests, carrying the signed-in user's index and token.
 */
package com.soldeno.lysn.live.store.model

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.userobject.UserInfoManager

open class BaseLiveStoreRequest : BaseRequest() {
    /**
     * Both values are copied when the object is built, so reuse across logins carries stale
     * credentials.
     */
    val userIdx: String = UserInfoManager.inst().myUserInfo.useridx
    val userToken: String = UserInfoManager.inst().myUserInfo.userToken
    val isClientView: Boolean = true
}
