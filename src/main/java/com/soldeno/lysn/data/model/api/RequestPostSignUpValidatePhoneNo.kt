/*
 * Phone request body with an optional userid, a phone number and a nation code; acsFlag is always
 * sent as the string "False".
 */
package com.soldeno.lysn.data.model.api

class RequestPostSignUpValidatePhoneNo(userid: String? = null, phoneNo: String?, telNationCode: String?) : BaseRequest() {
    val userid: String?
    var phoneNo: String?
    val telNationCode: String?
    val acsFlag: String = "False"

    init {
        this.userid = userid
        this.phoneNo = phoneNo
        this.telNationCode = telNationCode
    }
}
