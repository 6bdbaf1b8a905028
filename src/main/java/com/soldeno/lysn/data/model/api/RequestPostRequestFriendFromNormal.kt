/*
 * Friend request with targets and a name, with no requestType field.
 */
package com.soldeno.lysn.data.model.api

class RequestPostRequestFriendFromNormal(
    val targetUseridxList: List<String>?,
    val requestName: String?
) : BaseRequest()
