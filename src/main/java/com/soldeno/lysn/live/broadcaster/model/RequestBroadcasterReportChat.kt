/*
 * Request extending BaseRequest that carries the ckey of the chat being reported.
 */
package com.soldeno.lysn.live.broadcaster.model

import com.soldeno.lysn.data.model.api.BaseRequest

data class RequestBroadcasterReportChat(
    val ckey: String
): BaseRequest()
