/*
 * Keeps a user id and only AppUtils.sha512Hex of the raw password, computed at construction.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.tools.AppUtils

class RequestPutPassword(
    val userid: String?,
    rawPassword: String?
) : BaseRequest() {
    val password: String? = AppUtils.sha512Hex(rawPassword)
}
