/*
 * Carries a nullable list of target useridx strings.
 */
package com.soldeno.lysn.data.model.api

class RequestPostAcceptFriendRequested(
    val targetUseridxList: List<String>?
) : BaseRequest()
