/*
 * Request body carrying the nullable entered password for open chat validation.
 */
package com.soldeno.lysn.data.model.api

class RequestPutOpenChatPasswordValidate(
        val enterPassword: String?,
) : BaseRequest() {
}
