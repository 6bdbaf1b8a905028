/*
 * Paging request whose cursor and count are both null unless supplied.
 */
package com.soldeno.lysn.data.model.api

class RequestGetAlarms(
    var cursor : Long? = null,
    var count : Int? = null) : BaseRequest() {

}
