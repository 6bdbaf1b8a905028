/*
 * Request body pairing an email with an emailCode, both copied unchanged.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSignUpConfirmEmailCode(email: String?, emailCode: String?) : BaseRequest() {
    val email: String?
    val emailCode: String?

    init {
        this.email = email
        this.emailCode = emailCode
    }
}
