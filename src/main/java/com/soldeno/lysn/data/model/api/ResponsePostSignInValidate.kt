/*
 * Sign-in validation result; the ints default to 0, the flag to false and the strings to null.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostSignInValidate : BaseResponse() {
    var idType = 0
    var devicechanged = false
    var failTime: String? = null
    var oldPhoneNo: String? = null
    var verifyType = 0
}
