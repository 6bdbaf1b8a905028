/*
 * Holds a page descriptor and a list of untyped string-keyed maps, both null by default.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.moim.domain.PageInfo

class ResponseGetStarTalkList : BaseResponse() {
    var pageInfo: PageInfo? = null
    var starTalkList: List<Map<String, Any>>? = null
}
