/*
 * Request with a required user index and an optional auth type that defaults to null.
 */
package com.soldeno.lysn.data.model.api

class RequestGetMenu(val useridx: String, val authType: String? = null) : BaseRequest()
