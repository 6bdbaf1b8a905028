/*
 * All five fields default to null and can be set after construction.
 */
package com.soldeno.lysn.data.model.api

class RequestGetPosts(
    var cursor: Long? = null,
    var count: Int? = null,
    var menuIdx: Long? = null,
    var writerFilterOpt: String? = null,
    var langFilterOpt: String? = null
): BaseRequest()
