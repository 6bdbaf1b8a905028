/*
 * email and emailCode may be null, and authType defaults to null when omitted.
 */
package com.soldeno.lysn.data.model.api

class RequestPostAuthConfirmEmailCode(
    val email: String?,
    val emailCode: String?,
    val authType: String? = null /* 활용 타입 */
) : BaseRequest()
