/*
 * A response that carries only the BaseResponse envelope fields.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostMyUserid : BaseResponse()
