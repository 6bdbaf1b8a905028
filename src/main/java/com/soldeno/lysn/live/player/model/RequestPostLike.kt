/*
 * Request body carrying a like count, built on BaseRequest.
 */
package com.soldeno.lysn.live.player.model

import com.soldeno.lysn.data.model.api.BaseRequest

data class RequestPostLike(val likeCnt: Long): BaseRequest()
