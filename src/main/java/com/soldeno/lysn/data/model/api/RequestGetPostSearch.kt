/*
 * Request with a fixed keyword. Its cursor and count stay null unless a caller sets them.
 */
package com.soldeno.lysn.data.model.api

class RequestGetPostSearch (
    val keyword: String,
    var cursor : Long? = null,
    var count: Int? = null
) : BaseRequest() {
}
