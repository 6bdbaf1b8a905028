/*
 * notiType is the only added field, a nullable string.
 */
package com.soldeno.lysn.data.model.api

class ResponsePutPassword : BaseResponse() {
    var notiType: String? = null
}
