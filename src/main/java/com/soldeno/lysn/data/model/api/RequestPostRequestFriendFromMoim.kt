/*
 * Friend request from a moim; moimIdx defaults to 0, requestType is fixed.
 */
package com.soldeno.lysn.data.model.api

class RequestPostRequestFriendFromMoim(
    val targetUseridxList: List<String>?,
    val requestName: String?,
    val moimIdx: Long = 0
) : BaseRequest() {

    val requestType = "moim"

}
