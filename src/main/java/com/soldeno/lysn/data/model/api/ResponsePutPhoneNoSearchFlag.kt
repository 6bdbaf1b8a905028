package com.soldeno.lysn.data.model.api

/**
 * mydata holds the updated flags as a map.
 */
class ResponsePutPhoneNoSearchFlag : BaseResponse() {
    var mydata: Any? = null
}
