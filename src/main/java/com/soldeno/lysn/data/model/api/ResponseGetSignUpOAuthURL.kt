/*
 * Has the same single nullable oAuthUrl field as the sign-in variant.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetSignUpOAuthURL : BaseResponse() {
	var oAuthUrl: String? = null
}
