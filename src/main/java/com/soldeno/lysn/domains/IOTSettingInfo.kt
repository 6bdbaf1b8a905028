/*
 * Holds nullable IoT settings: SSL port, server, user topic and CID.
 */
package com.soldeno.lysn.domains

data class IOTSettingInfo(
    var IOT_PORT_SSL : Int? = null,
    var IOT_SERVER : String? = null,
    var IOT_USER_TOPIC: String? = null,
    var IOT_USER_CID : String? = null
)
