/*
 * Builds a request body from a list of BubbleManageTalkInfo, turning each entry into a map with
 * chatToMap and recording the list size as sendCnt.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.domains.BubbleManageTalkInfo

class RequestPostSaveStarTalk(useridx: String?, list: MutableList<BubbleManageTalkInfo>?, team_useridx: String? = null) : BaseRequest() {
    val useridx: String?
    val team_useridx: String?
    val sendCnt: Int?
    val chatList: MutableList<MutableMap<String, Any>>?

    init {
        this.useridx = useridx
        this.team_useridx = team_useridx
        this.sendCnt = list?.size
        // A null list leaves both sendCnt and chatList null, while an empty list gives sendCnt 0
        // and an empty chatList.
        this.chatList = list?.run {
            val result = ArrayList<MutableMap<String, Any>>(size)
            forEach {
                result.add(it.chatToMap())
            }
            result
        }
    }
}
