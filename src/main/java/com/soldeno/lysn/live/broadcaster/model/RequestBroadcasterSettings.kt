/*
 * Request model carrying a single chat flag, built on BaseRequest.
 */
package com.soldeno.lysn.live.broadcaster.model

import com.soldeno.lysn.data.model.api.BaseRequest

data class RequestBroadcasterSettings(val chatFlag: Boolean) : BaseRequest()
