/*
 * Paging request with a Long cursor and an Int count, both optional.
 */
package com.soldeno.lysn.data.model.api

class RequestGetNotices(var cursor: Long? = null, var count: Int? = null) : BaseRequest()
