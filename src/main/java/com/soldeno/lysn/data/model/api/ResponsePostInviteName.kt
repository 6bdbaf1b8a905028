/*
 * The BaseResponse envelope plus an inviteMsg string, null until set.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostInviteName : BaseResponse() {
    var inviteMsg: String? = null
}
