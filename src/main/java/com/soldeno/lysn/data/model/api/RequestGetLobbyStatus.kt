/*
 * Lobby status request whose isCallByPush flag defaults to false, and @Keep stops shrinkers from
 * removing it.
 */
package com.soldeno.lysn.data.model.api

import androidx.annotation.Keep

@Keep
class RequestGetLobbyStatus(var isCallByPush: Boolean = false) : BaseLobbyBaseRequest() {
}
