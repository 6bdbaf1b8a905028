/*
 * Holds myUserInfo alongside a nullable userInfoList, both null by default.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponseGetMyUser : BaseResponse() {
	var myUserInfo : UserInfo? = null
	var userInfoList : List<UserInfo>? = null
}
