/*
 * Reply-list request body that flattens an optional BubbleReplyPageInfo into top-level paging
 * fields while also keeping the object itself in pageInfo.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.moim.domain.BubbleReplyPageInfo

class RequestPostStarTalkReplyList(msg_idx: Long, pageInfo: BubbleReplyPageInfo? = null, team_useridx: String? = null, replyType: Int = 0) : BaseRequest() {
    val msg_idx: Long
    val pageInfo: BubbleReplyPageInfo?
    val team_useridx: String?
    val replyType: Int
    /**
     * When pageInfo is null every paging field below is null; otherwise each copies the matching
     * pageInfo property at construction time.
     */
    val startDT: String?
    val endDT: String?
    val hasNextPage: Boolean?
    val totalPage: Long?
    val startPage: Long?
    val endCursor: Long?

    init {
        this.msg_idx = msg_idx
        this.pageInfo = pageInfo
        this.team_useridx = team_useridx
        this.replyType = replyType
        this.startDT = pageInfo?.startDT
        this.endDT = pageInfo?.endDT
        this.hasNextPage = pageInfo?.isHasNextPage
        this.totalPage = pageInfo?.totalPage
        this.startPage = pageInfo?.startPage
        this.endCursor = pageInfo?.endCursor
    }
}
