/*
 * Request body with no inputs; it always sends type as 1.
 */
package com.soldeno.lysn.data.model.api

class RequestPostEncrypt : BaseRequest() {
    val type: Int = 1
}
