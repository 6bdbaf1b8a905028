/*
 * Voucher list plus artist-change data; artistChangeAvailableCnt defaults to 0 and isSKT to false.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.TordaNexVoucherInfo

class ResponseStarTalk: BaseResponse() {
    var starTalkInfoList: List<TordaNexVoucherInfo>? = null
    var artistChangeAvailableCnt = 0
    var isSKT = false
    var artistChangeDetailUrl: String? = null
}
