/*
 * Bulk request carrying the vote indexes to remove, as a list of Long.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteVotes(val voteIdxList : List<Long>) : BaseRequest()
