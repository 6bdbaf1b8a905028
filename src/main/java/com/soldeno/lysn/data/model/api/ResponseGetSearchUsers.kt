/*
 * Holds a single nullable UserInfo named userInfo, null by default.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponseGetSearchUsers : BaseResponse() {
	var userInfo: UserInfo? = null
}
