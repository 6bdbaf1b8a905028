/*
 * Sign-up request body holding email, username, region, birthday, gender and a policy type list,
 * each nullable and copied unchanged from the constructor. Unlike RequestPostSignUp it carries no
 * password or phone number.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSignUpForForkVer(email: String?,
                                  username: String?,
                                  region: String?,
                                  birthday: String?,
                                  gender: String?,
                                  policyTypeList: ArrayList<String>?) : BaseRequest() {
    val email: String?
    val username: String?
    val region: String?
    val birthday: String?
    val gender: String?
    val policyTypeList: ArrayList<String>?

    init {
        this.email = email
        this.username = username
        this.region = region
        this.birthday = birthday
        this.gender = gender
        this.policyTypeList = policyTypeList
    }
}
