/*
 * Request with a required user index plus an optional moim index and protector request type.
 */
package com.soldeno.lysn.data.model.api

class RequestGetMembershipInfo(val useridx: String, var moimIdx: Long? = null, var protectorReqType: String? = null) : BaseRequest()
