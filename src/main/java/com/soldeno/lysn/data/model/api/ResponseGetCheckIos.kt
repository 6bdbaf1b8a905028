/*
 * Declares no members beyond BaseResponse, so only the type differs.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetCheckIos : BaseResponse()
