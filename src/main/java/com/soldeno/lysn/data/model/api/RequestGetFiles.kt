/*
 * Paging request with a string cursor and a count, both null by default.
 */
package com.soldeno.lysn.data.model.api

class RequestGetFiles(var cursor: String? = null, var count: Int? = null) : BaseRequest()
