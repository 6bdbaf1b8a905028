/*
 * Holds one status string alongside five STATUS_ string constants; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.soldeno.lysn.data.model.api

import androidx.annotation.Keep

@Keep
class ResponseGetLobbySignupableCheck {
    /**
     * Starts empty, which matches none of the STATUS_ constants.
     */
    var status = ""

    companion object {
        const val STATUS_OK                   : String = "OK"
        const val STATUS_EXCEED               : String = "EXCEED"
        const val STATUS_OPEN_YET             : String = "OPEN_YET"
        const val STATUS_READY                : String = "READY"
        const val STATUS_ERROR                : String = "ERROR"
    }
}
