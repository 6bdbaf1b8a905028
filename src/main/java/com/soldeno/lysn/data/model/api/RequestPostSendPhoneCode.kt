/*
 * Request body with a phone number, an optional androidHash, an acsFlag fixed to "False" and a
 * callFlag kept as text.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSendPhoneCode(val phoneNo: String?, @PostSendPhoneCodeCallFlag callFlag: Int): BaseRequest() {
    var androidHash: String? = null
    var callFlag: String? = ""
    val acsFlag: String = "False"

    init {
        // The Int flag is stored as its decimal string, so 2 becomes "2".
        this.callFlag = callFlag.toString()
    }
}
