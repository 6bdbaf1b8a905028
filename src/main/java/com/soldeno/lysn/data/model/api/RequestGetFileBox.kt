/*
 * Request with a user index and an optional room index that defaults to null.
 */
package com.soldeno.lysn.data.model.api

class RequestGetFileBox(val useridx: String?, val roomIdx: String? = null) : BaseRequest()
