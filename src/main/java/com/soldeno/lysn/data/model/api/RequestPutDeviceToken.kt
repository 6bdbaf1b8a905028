package com.soldeno.lysn.data.model.api

/**
 * The token goes through BaseRequest's setDeviceToken, not a property here.
 */
class RequestPutDeviceToken(deviceToken: String?) : BaseRequest() {
    init {
        setDeviceToken(deviceToken)
    }

    /**
     * Fixed to "android" for every instance.
     */
    val os: String = "android"
}
