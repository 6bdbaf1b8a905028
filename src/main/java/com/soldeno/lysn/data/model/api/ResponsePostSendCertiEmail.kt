/*
 * Adds two nullable strings, a confirmation key and a notification type.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostSendCertiEmail : BaseResponse() {
    var confirmKey: String? = null
    var notiType: String? = null
}
