/*
 * Holds a vote's id, end time and cache string, all nullable text.
 */
package com.soldeno.lysn.data.local.message

data class BubbleVoteInfo(
    var voteId: String? = null,
    var endDateTime: String? = null,
    var webCache: String? = null
)
