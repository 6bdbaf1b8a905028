/*
 * Holds a profile update request: only useridx is required, and each profile field starts null and
 * can be assigned after construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPutProfile(
    val useridx: String,
    var nickname: String? = null,
    var profileMessage: String? = null,
    var profileImg: String? = null,
    var profileThumbImg: String? = null,
    var profileBgImg: String? = null,
    var activeOpenFlag: Int? = null,
    var addFriendFlag: Int? = null
) : BaseRequest()
