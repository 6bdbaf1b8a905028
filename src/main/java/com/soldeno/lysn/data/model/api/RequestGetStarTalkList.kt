/*
 * useridx must be given but may be null. Count, cursor and team_useridx default to null.
 */
package com.soldeno.lysn.data.model.api

class RequestGetStarTalkList (
    val useridx : String ?,
    var count : Int ?= null,
    var cursor : Long ?= null,
    var team_useridx : String ?= null
) : BaseRequest() {
}
