/*
 * Request body whose password is hashed with sha512Hex on construction, so only the hash is kept.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.tools.AppUtils

class RequestPostDropOut(
    val userToken: String?,
    password: String?,
    val checkManager: Int
) : BaseRequest() {
    val passwd: String? = AppUtils.sha512Hex(password)
}
