/*
 * Carries a nullable confirmKey string and a nullable notiType string over BaseResponse.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostSendSignUpEmail : BaseResponse() {
    var confirmKey: String? = null
    var notiType: String? = null
}
