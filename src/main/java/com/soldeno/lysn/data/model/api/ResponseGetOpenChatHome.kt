/*
 * Three nullable lists of untyped maps: hashTags, recents and recommends.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetOpenChatHome : BaseResponse() {
	var hashTags: List<Map<String, Any>>? = null
	var recents: List<Map<String, Any>>? = null
	var recommends: List<Map<String, Any>>? = null
}
