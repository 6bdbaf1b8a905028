/*
 * Request body with two integer flags, postDeleteFlag and inviteFlag, fixed at construction.
 */
package com.soldeno.lysn.data.model.api

class RequestPostLeaveRequest(postDeleteFlag: Int, inviteFlag: Int):BaseRequest() {
    val postDeleteFlag = postDeleteFlag
    val inviteFlag = inviteFlag
}
