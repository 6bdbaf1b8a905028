/*
 * Wraps one nullable TordaNexVoucherInfo on top of BaseResponse's fields.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.TordaNexVoucherInfo

class ResponsePostStarTalkByOrderId : BaseResponse() {
    var starTalkInfo: TordaNexVoucherInfo? = null
}
