/*
 * Pairs untyped result maps with PageInfo paging; both start null.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.moim.domain.PageInfo

class ResponseGetOpenChatByOrder : BaseResponse() {
	var result: List<Map<String, Any>>? = null
	var paging: PageInfo? = null
}
