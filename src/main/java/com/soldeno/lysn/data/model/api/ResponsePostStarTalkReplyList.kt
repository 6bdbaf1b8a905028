/*
 * Carries one page of replies: paging info, user profiles, chats kept as untyped maps that callers
 * must cast, and Long indices.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.moim.domain.BubbleReplyPageInfo
import com.soldeno.lysn.moim.domain.BubbleReplyUserProfile

class ResponsePostStarTalkReplyList: BaseResponse() {
    var pageInfo: BubbleReplyPageInfo? = null
    var bubbleReplyUserProfileList: MutableList<BubbleReplyUserProfile>? = null
    var chats: List<Map<String, Any>>? = null
    var redbellIdxList: MutableList<Long>? = null
}
