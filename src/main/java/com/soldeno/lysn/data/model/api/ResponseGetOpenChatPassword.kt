/*
 * Carries enterPassword as a nullable string, null until assigned.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetOpenChatPassword : BaseResponse() {
	var enterPassword: String? = null
}
