/*
 * Request body for an invite-related action, identified by the required useridx and action
 * strings. The remaining profile, policy and guardian fields default to null and are mutable, so
 * callers set only those their action needs.
 */
package com.soldeno.lysn.data.model.api

/**
 * Apart from policyTypeList, which holds several policy type strings, every optional field here is
 * a single nullable string or Int.
 */
class RequestPostInvite(
    val useridx: String,
    val action: String,
    var targetUserIdx: String? = null,
    var pushFlag: Int? = null,
    var policyTypeList: MutableList<String>? = null,
    var policyType: Int? = null,
    var nickname: String? = null,
    var profileMessage: String? = null,
    var profileImg: String? = null,
    var profileThumbImg: String? = null,
    var profileBgImg: String? = null,
    var activeOpenFlag: Int? = null,
    var addFriendFlag: Int? = null,
    var gender: Int? = null,
    var countryCode: String? = null,
    var birthday: String? = null,
    var protectorName: String? = null,
    var protectorEmail: String? = null,
    var name: String? = null,
    var englishName: String? = null,
    var englishFamilyName: String? = null,
    var yes24PurchaseNo: String? = null
) : BaseRequest()
