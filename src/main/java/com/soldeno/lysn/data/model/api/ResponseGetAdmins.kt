/*
 * Response holding two nullable lists, user index strings and UserInfo objects, both null by
 * default.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.userobject.UserInfo

class ResponseGetAdmins: BaseResponse() {
    var userIdxList: List<String>? = null
    var userInfoList: List<UserInfo>? = null
}
