/*
 * Requests the artist question list for a given mateIdx and extends BaseRequest.
 */
package com.tordanex.bubble.data.dto.our

import com.soldeno.lysn.data.model.api.BaseRequest

data class GetArtistQnAListRequest(val mateIdx: String): BaseRequest()
