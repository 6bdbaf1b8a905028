/*
 * Immutable pair of a nullable id and an integer searchType.
 */
package com.soldeno.lysn.data.model.api

class RequestGetSearchUsers(
    val id: String?,
    val searchType: Int
) : BaseRequest()
