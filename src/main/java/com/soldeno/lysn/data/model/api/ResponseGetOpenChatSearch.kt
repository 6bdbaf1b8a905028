/*
 * Same shape as the by-order result: result maps plus PageInfo paging.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.moim.domain.PageInfo

class ResponseGetOpenChatSearch : BaseResponse() {
	var result: List<Map<String, Any>>? = null
	var paging: PageInfo? = null
}
