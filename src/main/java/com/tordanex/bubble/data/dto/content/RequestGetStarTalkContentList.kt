/*
 * Holds the parameters for requesting a page of star talk content and extends BaseRequest.
 */
package com.tordanex.bubble.data.dto.content

import com.soldeno.lysn.data.model.api.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Gson writes userIdx and teamUserIdx under the keys useridx and team_useridx, while the other
 * fields keep their property names.
 */
data class RequestGetStarTalkContentList(
    @SerializedName("useridx") val userIdx: String,
    @SerializedName("team_useridx") val teamUserIdx: String?,
    val count: Int,
    val cursor: Long?,
    val typeFilter: String?,
    val myContentFlag: String
) : BaseRequest()
