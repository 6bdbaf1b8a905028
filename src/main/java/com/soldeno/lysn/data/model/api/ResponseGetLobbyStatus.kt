/*
 * Pairs a lobbyStatus string and a waitingMinutes count with six LOBBY_STATUS_ constants; @Keep
 * guards the class against code shrinking.
 */
package com.soldeno.lysn.data.model.api

import androidx.annotation.Keep

@Keep
class ResponseGetLobbyStatus {
    var lobbyStatus = ""
    /**
     * Long that defaults to 0 when unassigned; lobbyStatus starts empty, matching no constant.
     */
    var waitingMinutes : Long = 0

    companion object {
        const val LOBBY_STATUS_EXCEED         : String = "EXCEED"
        const val LOBBY_STATUS_WAIT           : String = "WAIT"
        const val LOBBY_STATUS_READY          : String = "READY"
        const val LOBBY_STATUS_EXPIRE         : String = "EXPIRE"
        const val LOBBY_STATUS_ERROR          : String = "ERROR"
        const val LOBBY_STATUS_NOT_REGISTERED : String = "NOT_REGISTERED"
    }
}
