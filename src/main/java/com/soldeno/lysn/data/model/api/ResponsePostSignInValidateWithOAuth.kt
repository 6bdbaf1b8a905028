/*
 * Like ResponsePostSignInValidate, but without oldPhoneNo.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostSignInValidateWithOAuth : BaseResponse() {
    var idType = 0
    var devicechanged = false
    var failTime: String? = null
    var verifyType = 0
}
