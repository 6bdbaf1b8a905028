/*
 * Request carrying only the email address, required and non-null.
 */
package com.soldeno.lysn.data.model.api

class RequestPostPasswordSendEmailCode(val email: String) : BaseRequest()
