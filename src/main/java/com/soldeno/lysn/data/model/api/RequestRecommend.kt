/*
 * Holds a recommendation request; randomFlag is required, while searchType, cursor and count start
 * null.
 */
package com.soldeno.lysn.data.model.api

class RequestRecommend(
    val useridx: String,
    val randomFlag: Int,
    var searchType: String? = null,
    var cursor: Long? = null,
    var count: Int? = null
) : BaseRequest()
