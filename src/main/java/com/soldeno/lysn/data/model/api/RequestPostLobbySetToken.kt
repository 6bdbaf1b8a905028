/*
 * Lobby request that copies AppUtils.deviceToken once, when the instance is built.
 */
package com.soldeno.lysn.data.model.api

import androidx.annotation.Keep

import com.soldeno.lysn.AppUtils

@Keep
class RequestPostLobbySetToken :BaseLobbyBaseRequest() {
    var deviceToken = AppUtils.deviceToken
}
