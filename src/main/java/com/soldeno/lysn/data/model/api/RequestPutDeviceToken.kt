package com.soldeno.lysn.data.model.api

/**
 * The token goes into BaseRequest's deviceToken, not a property here.
 */
class RequestPutDeviceToken(deviceToken: String?) : BaseRequest() {
    init {
        this.deviceToken = deviceToken
    }

    /**
     * Fixed to "android" for every instance.
     */
    val os: String = "android"
}
