package com.soldeno.lysn.data.model.api

/**
 * Server time in the short timestamp format that AppPreferences.setServerTime takes.
 */
class ResponseGetServerTime : BaseResponse() {
    var time: String? = null
}
