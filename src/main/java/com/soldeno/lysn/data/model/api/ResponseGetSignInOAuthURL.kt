/*
 * Adds one nullable oAuthUrl string on top of BaseResponse.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetSignInOAuthURL : BaseResponse() {
	var oAuthUrl: String? = null
}
