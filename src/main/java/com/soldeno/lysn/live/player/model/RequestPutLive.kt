/*
 * Request body whose join agreement flag is true unless set otherwise.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.data.model.api.BaseRequest

data class RequestPutLive(val joinAgreeFlag: Boolean = true): BaseRequest()
