/*
 * Request with cursor type, cursor, count, writer filter and language filter, all optional and
 * mutable.
 */
package com.soldeno.lysn.data.model.api

class RequestGetComments(var cursorType: String? = null, var cursor: Long? = null, var count: Int? = null, var writerFilterOpt: String? = null, var langFilterOpt: String? = null) : BaseRequest()
