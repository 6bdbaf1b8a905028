/*
 * Holds a single read-only nullable flag, so null differs from an explicit false.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostUserPolicyAgreement(
    val userInfoChangeFlag: Boolean?
) : BaseResponse()
