/*
 * Request with a required moim index and user index, and an optional inviting user index.
 */
package com.soldeno.lysn.data.model.api

class RequestGetMoim(val moimIdx: Long, val useridx: String, val inviteUserIdx: String? = null) : BaseRequest()
