/*
 * Declares nothing beyond BaseResponse; only its inherited fields are available.
 */
package com.soldeno.lysn.data.model.api

class ResponsePutDeviceToken : BaseResponse()
