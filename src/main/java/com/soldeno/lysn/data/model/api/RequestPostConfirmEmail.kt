/*
 * Request body carrying the email confirmation code entered by the user.
 */
package com.soldeno.lysn.data.model.api

class RequestPostConfirmEmail(
    val emailCode: String
) : BaseRequest()
