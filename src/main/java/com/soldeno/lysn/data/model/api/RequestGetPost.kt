/*
 * Request holding a required useridx. Its filter and comment fields are mutable and default to
 * null.
 */
package com.soldeno.lysn.data.model.api

class RequestGetPost(
    val useridx: String,
    var writerFilterOpt: String? = null,
    var langFilterOpt: String? = null,
    var focCommentIdx: Long? = null
): BaseRequest()
