/*
 * Holds a status string that is empty by default, so it matches none of the three companion
 * constants.
 */
package com.soldeno.lysn.data.model.api

import androidx.annotation.Keep

@Keep
class ResponsePostLobbySetToken {
    var status: String = ""

    companion object {
        const val STATUS_SUCCESS: String = "SUCCESS"
        const val STATUS_EXCEED: String = "EXCEED"
        const val STATUS_ERROR: String = "ERROR"
    }
}
