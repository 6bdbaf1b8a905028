/*
 * Adds hasAccount, false by default, and a nullable notiType string.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetConfirmPhoneCode : BaseResponse() {
    var hasAccount = false
    var notiType: String? = null
}
