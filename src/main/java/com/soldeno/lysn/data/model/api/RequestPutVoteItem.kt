/*
 * Wraps a reassignable list of vote items, each an untyped string-keyed map.
 */
package com.soldeno.lysn.data.model.api

class RequestPutVoteItem(
    var voteItemList: List<Map<String, Any>>
) : BaseRequest()
