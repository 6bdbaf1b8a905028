/*
 * All six fields are optional and mutable, and the companion names three integer codes for
 * searchType.
 */
package com.soldeno.lysn.data.model.api

class RequestGetUsers(
    var keyword: String? = null,
    var cursor: Long?    = null,
    var searchType: Int? = null,
    var count: Int? = null,
    var searchIdx: Int? = null,
    var searchUserAuth : Int? = null
): BaseRequest() {
    /**
     * These are plain Ints, so searchType accepts any value, not only these three.
     */
    companion object {
        const val SEARCH_TYPE_ALL = 1
        const val SEARCH_TYPE_CHAT = 2
        const val SEARCH_TYPE_WITHOUT_SUSPEND = 3
    }
}
