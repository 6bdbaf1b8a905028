/*
 * Wraps a single email value, which may be null.
 */
package com.soldeno.lysn.data.model.api

class RequestGetSignUpValidateEmail(
    val email: String?
) : BaseRequest()
