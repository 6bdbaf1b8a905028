/*
 * Wraps one nullable searchId string.
 */
package com.soldeno.lysn.data.model.api

class RequestGetUserids(
    val searchId: String?
) : BaseRequest()
