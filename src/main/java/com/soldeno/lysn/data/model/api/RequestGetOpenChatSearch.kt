/*
 * Search request filled in field by field, where the boolean setters turn flags into fixed
 * strings.
 */
package com.soldeno.lysn.data.model.api

class RequestGetOpenChatSearch : BaseRequest() {
    var ordering: String? = null
        private set
    var keyword: String? = null
    var moimIdx: Long? = null
    var hashTagIdx: Int? = null
    /**
     * This is the only way to set ordering: true gives "recent" and false gives "popular".
     */
    fun setOrdering(recent: Boolean) {
        ordering = if (recent) "recent" else "popular"
    }

    var isHashTag: String? = null

    /**
     * Stores the flag as the string "true" or "false", never as a Boolean.
     */
    fun setIsHashTag(hashTag: Boolean) {
        isHashTag = if (hashTag) "true" else "false"
    }

    var cursor: Long? = null
    var count: Long? = null
}
