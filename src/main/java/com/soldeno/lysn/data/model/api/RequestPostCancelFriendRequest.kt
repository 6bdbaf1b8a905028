package com.soldeno.lysn.data.model.api

/**
 * @param targetUseridx : 취소하고자 하는 친구 요청자 useridx
 */
class RequestPostCancelFriendRequest(
    val targetUseridx: String?
) : BaseRequest()
