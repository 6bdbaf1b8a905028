/*
 * mydata is typed Any?, so callers must check its runtime type.
 */
package com.soldeno.lysn.data.model.api

class ResponsePutAgeStatus: BaseResponse() {
    var mydata: Any? = null
}
