/*
 * Adds no fields, so only members inherited from BaseResponse are available.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetUserids : BaseResponse()
