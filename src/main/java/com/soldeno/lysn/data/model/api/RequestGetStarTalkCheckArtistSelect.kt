/*
 * Takes targetUserIdxList as one nullable String, not as a list.
 */
package com.soldeno.lysn.data.model.api

class RequestGetStarTalkCheckArtistSelect (
    val targetUserIdxList : String?
) : BaseRequest() {
}
