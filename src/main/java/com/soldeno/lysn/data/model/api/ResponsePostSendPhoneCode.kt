/*
 * The BaseResponse envelope plus a notiType string, null until set.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostSendPhoneCode : BaseResponse() {
    var notiType: String? = null
}
