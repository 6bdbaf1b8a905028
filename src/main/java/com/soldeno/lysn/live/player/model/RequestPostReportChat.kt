/*
 * Request body that reports a chat by its ckey value.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.data.model.api.BaseRequest

data class RequestPostReportChat(val ckey: String): BaseRequest()
