/*
 * Request body that carries a single nullable userid field.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSendCertiEmail(
    val userid: String?
) : BaseRequest() {
}
