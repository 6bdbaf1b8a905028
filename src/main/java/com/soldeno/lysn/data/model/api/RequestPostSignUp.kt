/*
 * Sign-up request body gathering account, profile, protector and policy details. Every field is
 * copied unchanged from the constructor except password, which is replaced by its
 * AppUtils.sha512Hex result. Most fields are var, so callers can adjust them after construction,
 * but password is val and cannot be changed once hashed.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.tools.AppUtils

class RequestPostSignUp(userid: String? = null,
                        password: String? = null,
                        username: String? = null,
                        phoneNo: String? = null,
                        profileMessage: String? = null,
                        multiProfile: String? = null,
                        autoReqFriendFlag: Boolean,
                        idType: Int,
                        ageStatus: Int,
                        protectorName: String? = null,
                        protectorEmail: String? = null,
                        policyTypeList: MutableList<String>? = null
) : BaseRequest() {
    var userid: String?
    var username: String?
    var phoneNo: String?
    var profileMessage: String?
    var multiProfile: String?
    var autoReqFriendFlag: Boolean
    /**
     * idType and ageStatus have no defaults, so callers must supply them along with
     * autoReqFriendFlag.
     */
    var idType: Int
    var ageStatus: Int
    var protectorName: String?
    var protectorEmail: String?
    var policyTypeList: MutableList<String>?
    val password: String?


    init {
        this.userid = userid
        this.username = username
        this.phoneNo = phoneNo
        this.profileMessage = profileMessage
        this.multiProfile = multiProfile
        this.autoReqFriendFlag = autoReqFriendFlag
        this.idType = idType
        this.ageStatus = ageStatus
        this.protectorName = protectorName
        this.protectorEmail = protectorEmail
        this.policyTypeList = policyTypeList
        // Hashing is the last step in init, and the plain password parameter is not kept in any
        // field.
        this.password = AppUtils.sha512Hex(password)
    }
}
