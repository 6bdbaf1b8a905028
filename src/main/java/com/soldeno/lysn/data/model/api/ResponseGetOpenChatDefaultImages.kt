/*
 * Holds a nullable list of OpenChatDefaultImageItem entries in images.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.OpenChatDefaultImageItem

class ResponseGetOpenChatDefaultImages : BaseResponse() {
	var images: List<OpenChatDefaultImageItem>? = null
}
