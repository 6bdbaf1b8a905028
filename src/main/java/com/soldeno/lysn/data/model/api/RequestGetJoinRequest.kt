/*
 * Paging request with a required user index and count, and an optional, changeable cursor.
 */
package com.soldeno.lysn.data.model.api

class RequestGetJoinRequest(val useridx: String, var cursor: Long? = null, val count: Int) : BaseRequest()
