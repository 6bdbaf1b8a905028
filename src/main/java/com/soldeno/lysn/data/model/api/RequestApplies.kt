/*
 * Paged request with a join-check view value, an optional cursor and a count.
 */
package com.soldeno.lysn.data.model.api

class RequestApplies(
    val joinCheckView : Int,
    var cursor : Long? = null,
    var count : Int) : BaseRequest()
