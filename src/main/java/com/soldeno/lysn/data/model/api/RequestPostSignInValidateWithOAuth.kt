/*
 * Request body that copies the given oAuthId and oAuthGroup into read-only fields.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSignInValidateWithOAuth(oAuthId: String?, oAuthGroup: String?) : BaseRequest() {
    val oAuthId: String?
    val oAuthGroup: String?

    init {
        this.oAuthId = oAuthId
        this.oAuthGroup = oAuthGroup
    }
}
