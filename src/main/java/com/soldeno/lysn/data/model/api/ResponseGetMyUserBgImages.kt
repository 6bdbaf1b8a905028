/*
 * Holds a mutable, nullable list of default BgImage entries.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.BgImage

class ResponseGetMyUserBgImages : BaseResponse() {
	var defaultBgImageList : MutableList<BgImage>? = null
}
