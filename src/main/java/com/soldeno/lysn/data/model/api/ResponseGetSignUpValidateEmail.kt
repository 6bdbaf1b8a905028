/*
 * Declares no members beyond those inherited from BaseResponse.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetSignUpValidateEmail : BaseResponse()
