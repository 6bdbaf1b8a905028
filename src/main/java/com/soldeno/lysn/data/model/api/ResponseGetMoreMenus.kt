/*
 * Bundles moreInfo entries, app version info, requested user ids and user infos; only
 * requestedUseridxList is mutable, so callers can edit it in place.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.AppVersionInfo
import com.soldeno.lysn.domains.MoreInfo
import com.soldeno.lysn.userobject.UserInfo

class ResponseGetMoreMenus : BaseResponse() {
	var moreInfo : List<MoreInfo>? = null
	var appVersion : AppVersionInfo? = null
	var requestedUseridxList : MutableList<String>? = null
	var userInfoList : List<UserInfo>? = null
}
