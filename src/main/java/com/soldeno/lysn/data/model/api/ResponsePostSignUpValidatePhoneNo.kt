package com.soldeno.lysn.data.model.api

/**
 * An already registered phone number comes back with the sign-in data of its user.
 */
class ResponsePostSignUpValidatePhoneNo : ResponsePostSignIn() {
    var notiType: String? = null
}
