package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.TordaNexVoucherInfo

class ResponseGetStarTalkByOrderId : BaseResponse() {
	/**
	 * Typed as TordaNexVoucherInfo; null when the response has none.
	 */
	var starTalkInfo: TordaNexVoucherInfo? = null
}
