/*
 * Sign-in request body carrying userid, idType and an optional phoneNo, with the password stored
 * only as the AppUtils.sha512Hex result of the given value.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.tools.AppUtils

class RequestPostSignIn(userid: String?, password: String?, idType: Int, phoneNo: String? = null)
    : BaseRequest() {
    val userid: String?
    val idType: Int
    val phoneNo: String?
    val password: String

    init {
        this.userid = userid
        this.idType = idType
        this.phoneNo = phoneNo
        this.password =  AppUtils.sha512Hex(password)
    }
}
