/*
 * The BaseResponse envelope plus the useridx that a decrypt call returns.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostDecrypt : BaseResponse() {
    var useridx: String? = null
}
