/*
 * Request body for posting a comment; everything but useridx and description is optional and
 * settable later.
 */
package com.soldeno.lysn.data.model.api

class RequestPostComment(
    val useridx: String,
    val description: String?,
    var emoticon: String? = null,
    var attachFile: String? = null,
    var commentUserTag: String? = null,
    var secretFlag: Int? = null
) : BaseRequest()
