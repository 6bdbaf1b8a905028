/*
 * Exposes read-only nullable resultMsg, time and isUpdatable, all set through the constructor.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetCheckOptionProfile (val resultMsg: String?, val time: String?, val isUpdatable: Boolean?) : BaseResponse()
