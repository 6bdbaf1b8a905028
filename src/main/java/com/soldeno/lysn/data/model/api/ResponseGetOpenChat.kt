/*
 * Keeps openChat as an untyped String-to-Any map, null until assigned.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetOpenChat : BaseResponse() {
	var openChat: Map<String, Any>? = null
}
