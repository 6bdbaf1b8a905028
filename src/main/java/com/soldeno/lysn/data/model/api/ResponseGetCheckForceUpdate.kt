/*
 * Adds no fields to BaseResponse, so only its type sets it apart.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetCheckForceUpdate : BaseResponse()
