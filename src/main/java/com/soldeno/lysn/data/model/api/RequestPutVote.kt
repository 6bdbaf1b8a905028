/*
 * Holds a vote update request; title and voteIdx are non-null, while voteItemList alone defaults
 * to null and stays reassignable.
 */
package com.soldeno.lysn.data.model.api

class RequestPutVote(
    val title: String,
    val voteIdx: Long,
    val endDate: String?,
    val responseType: Int?,
    val isAnonymity: Int?,
    val allowAddItem: Int?,
    var voteItemList: List<Map<String, Any>>? = null
) : BaseRequest()
