/*
 * Request body carrying one chat message string, built on BaseRequest.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.data.model.api.BaseRequest

data class RequestPostMessage(val chat: String): BaseRequest()
