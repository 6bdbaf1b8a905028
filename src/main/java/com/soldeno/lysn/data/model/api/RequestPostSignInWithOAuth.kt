/*
 * Request body holding the given oAuthId and oAuthGroup as read-only fields.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSignInWithOAuth(oAuthId: String?, oAuthGroup: String?) : BaseRequest() {
    val oAuthId: String?
    val oAuthGroup: String?

    init {
        this.oAuthId = oAuthId
        this.oAuthGroup = oAuthGroup
    }
}
