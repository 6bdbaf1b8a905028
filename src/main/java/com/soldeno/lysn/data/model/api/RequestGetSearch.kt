/*
 * Requires useridx and count. Cursor, keyword and searchType are optional, mutable and start as
 * null.
 */
package com.soldeno.lysn.data.model.api

class RequestGetSearch(
    val useridx: String,
    val count: Int,
    var cursor: Long? = null,
    var keyword: String? = null,
    var searchType: String? = null
) : BaseRequest()
