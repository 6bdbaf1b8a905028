/*
 * Takes a nullable email plus an optional authType, which defaults to null.
 */
package com.soldeno.lysn.data.model.api

class RequestPostAuthSendEmailCode(
    val email: String?,
    val authType: String? = null /* 활용 타입 */
) : BaseRequest()
