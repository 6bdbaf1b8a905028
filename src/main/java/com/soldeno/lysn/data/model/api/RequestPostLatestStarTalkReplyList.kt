/*
 * Request extending BaseRequest. count has no default, so it must always be passed.
 */
package com.soldeno.lysn.data.model.api

data class RequestPostLatestStarTalkReplyList(
    val team_useridx: String? = null,
    val count: Int,
) : BaseRequest()
