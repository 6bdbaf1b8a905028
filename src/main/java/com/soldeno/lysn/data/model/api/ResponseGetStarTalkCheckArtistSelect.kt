/*
 * Two Boolean flags, firstSel and countFlag, both false by default.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetStarTalkCheckArtistSelect : BaseResponse() {
	var firstSel = false
	var countFlag = false
}
