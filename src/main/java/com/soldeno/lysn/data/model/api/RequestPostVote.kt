/*
 * Request body carrying the list of vote item indexes to submit.
 */
package com.soldeno.lysn.data.model.api

class RequestPostVote(
        val voteItemIdxList: List<Long>,
): BaseRequest() {
}
