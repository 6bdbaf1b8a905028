/*
 * Request body pairing userid with the password as returned by AppUtils.sha512Hex, not the raw
 * value.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.tools.AppUtils

class RequestPostSignInValidate(userid: String?, password: String?)
    : BaseRequest() {
    val userid: String?
    val password: String

    init {
        this.userid = userid
        this.password =  AppUtils.sha512Hex(password)
    }
}
