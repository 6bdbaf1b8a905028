/*
 * OAuth sign-up request body bundling the OAuth id, email, username, access token and refresh
 * token, each copied unchanged into a read-only field.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSignUpWithOAuth(oAuthId: String?, email: String?, username: String?, accessToken: String?, refreshToken: String?) : BaseRequest() {

    val oAuthId: String?
    val email: String?
    val username: String?
    val accessToken: String?
    val refreshToken: String?

    init {
        this.oAuthId = oAuthId
        this.email = email
        this.username = username
        this.accessToken = accessToken
        this.refreshToken = refreshToken
    }
}
