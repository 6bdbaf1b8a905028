/*
 * Response with one nullable Boolean, userInfoChangeFlag, fixed at construction, so absent, true
 * and false are distinct.
 */
package com.soldeno.lysn.data.model.api

class ResponseDeleteUserPolicyAgreement(val userInfoChangeFlag: Boolean?) : BaseResponse()
